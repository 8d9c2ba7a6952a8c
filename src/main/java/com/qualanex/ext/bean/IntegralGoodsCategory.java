/*
 * The getIntegralGoodsCategory answer: a flat list of Category entries, each an id and a title,
 * unlike the nested GoodsCategory tree.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class IntegralGoodsCategory {
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }

    public static class Category {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
