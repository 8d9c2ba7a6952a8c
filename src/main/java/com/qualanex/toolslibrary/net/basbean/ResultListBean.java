package com.qualanex.toolslibrary.net.basbean;

import java.util.List;

/**
 * A plain list under "data": {"data":[...]}.
 */
public class ResultListBean<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
