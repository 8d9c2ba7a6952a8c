/*
 * Wraps every server reply: a status code, its message and the typed payload under data, all read
 * through getters only.
 */
package com.qualanex.toolslibrary.net.basbean;

/**
 * The server's answer: {"code":0,"msg":"ok","data":...}; code 0 is success.
 */
public class BaseResultBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
