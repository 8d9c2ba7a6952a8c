/*
 * Holds one device's reported values: five string fields and three boxed Integer fields, each with
 * a plain getter and setter. No field is checked or derived from another.
 */
package com.qualanex.ext.bean;

public class DeviceInfoBean {

    private String atds;
    /**
     * did is a String here, as in DeviceListBean and EarlyWarnBean.
     */
    private String did;
    private String fl;
    private String machine;
    private String ptds;
    /**
     * status, time and wifi are boxed, so each is null until set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer status;
    private Integer time;
    private Integer wifi;

    public String getAtds() {
        return atds;
    }

    public String getDid() {
        return did;
    }

    public String getFl() {
        return fl;
    }

    public String getMachine() {
        return machine;
    }

    public String getPtds() {
        return ptds;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getWifi() {
        return wifi;
    }

    public void setAtds(String atds) {
        this.atds = atds;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public void setPtds(String ptds) {
        this.ptds = ptds;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setWifi(Integer wifi) {
        this.wifi = wifi;
    }
}
