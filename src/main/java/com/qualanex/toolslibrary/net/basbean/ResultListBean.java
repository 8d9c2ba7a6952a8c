package com.qualanex.toolslibrary.net.basbean;

import java.util.List;

/**
 * An answer whose data is a plain list: {"code":0,"msg":"ok","data":[...]}.
 */
public class ResultListBean<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
