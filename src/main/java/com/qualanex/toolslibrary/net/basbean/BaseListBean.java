/*
 * Holds one page of a list parsed from the server. lastId, currentPage and lastPage stay as the
 * strings sent, so callers must parse them before comparing pages.
 */
package com.qualanex.toolslibrary.net.basbean;

import java.util.List;

/**
 * One page of a list: {"list":[...],"lastId":"..","currentPage":"2","lastPage":"3"}.
 */
public class BaseListBean<T> {

    private List<T> list;
    private String lastId;
    private String currentPage;
    private String lastPage;

    public List<T> getList() {
        return list;
    }

    public String getLastId() {
        return lastId;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getLastPage() {
        return lastPage;
    }
}
