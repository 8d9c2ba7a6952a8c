/*
 * Root of the region picker data: a list of SelectProvinceBean entries.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class ProvinceCityCountyBean {
    private List<SelectProvinceBean> list;

    public List<SelectProvinceBean> getList() {
        return list;
    }
}
