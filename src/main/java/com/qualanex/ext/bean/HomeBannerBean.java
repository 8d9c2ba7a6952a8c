/*
 * The banner answer: a list of ListBean entries, each holding one src string.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class HomeBannerBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
