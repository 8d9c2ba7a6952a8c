// Stand-in for the AMap search SDK (com.amap.api:search): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    String formatAddress, province, city, cityCode, district, township;

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getTownship() { return township; }
}
