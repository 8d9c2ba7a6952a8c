/*
 * Holds one address as Gson decodes it from getAddressDetail, and it can only be read through its
 * getters.
 */
package com.qualanex.ext.bean;

public class AddressDetailBean {
    private String id;
    private String name;
    /**
     * idNumber and mobile are strings, so any leading zeros or letters the server sends are kept
     * as sent.
     */
    private String idNumber;
    private String mobile;
    /**
     * Each region level comes as a pair of strings: the plain field and a matching ...Name field.
     */
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String county;
    private String countyName;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }
}
