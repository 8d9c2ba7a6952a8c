/*
 * Wraps one list of GoodsCategory1Bean entries; getList returns null until setList runs.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class GoodsCategoryBean {


    private List<GoodsCategory1Bean> list;

    public List<GoodsCategory1Bean> getList() {
        return list;
    }

    public void setList(List<GoodsCategory1Bean> list) {
        this.list = list;
    }

}
