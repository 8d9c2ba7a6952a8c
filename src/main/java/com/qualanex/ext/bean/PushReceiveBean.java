/*
 * Holds the toid and yid strings, filled through setters; it has no getters.
 */
package com.qualanex.ext.bean;

public class PushReceiveBean {
    private String toid;
    private String yid;

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }
}
