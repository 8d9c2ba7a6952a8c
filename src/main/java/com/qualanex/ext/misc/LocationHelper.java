/*
 * Gets one AMap location fix and hands it to a LocationCallback as a flattened LocationResult
 * along with the raw AMapLocation. The constructor builds the client on the application context,
 * applies a single-fix high-accuracy option and registers the listener. startLocation then starts
 * the request. release detaches the callback and destroys the client, so startLocation is only
 * valid before release. A fix that arrives after release is dropped because the listener finds the
 * callback null.
 */
package com.qualanex.ext.misc;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qualanex.ext.App;
import com.qualanex.toolslibrary.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class LocationHelper {

    /**
     * Set to null by release; the listener reads it on every fix and returns early when it is
     * null.
     */
    private LocationCallback callback;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    public LocationHelper(@NonNull LocationCallback callback) {
        this.callback = callback;
        //初始化定位
        locationClient = new AMapLocationClient(App.getAppContext());
        locationClient.setLocationOption(createLocationOption());
        // locationListener is a field initializer, which runs before the constructor body, so it
        // is already non-null here.
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 初始化定位参数配置
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(2000);
        // Needed for the address fields (street, province, city, district, POI) that the listener
        // copies.
        locationOption.setNeedAddress(true);
        // Requests one fix per startLocation call rather than periodic updates.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it sets the protocol for every
        // AMapLocationClientOption in the process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        return locationOption;
    }


    /**
     * Can be called more than once: a second call finds locationClient null and only nulls
     * callback again.
     */
    public void release() {
        callback = null;
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null == callback) {
                return;
            }
            // Error code 0 means success; a null location or any nonzero code goes to
            // onLocationFailed.
            if (null != location && location.getErrorCode() == 0) {
                LocationResult locationResult = new LocationResult();
                StringBuilder sb = new StringBuilder();
                // StringBuilder.append writes "null" for a null String, so street "Main St", a
                // null number and POI "Park" give "Main StnullPark".
                sb.append(location.getStreet()).append(location.getStreetNum()).append(location.getPoiName());
                locationResult.setStreet(sb.toString());
                locationResult.setLatitude(location.getLatitude());
                locationResult.setLongitude(location.getLongitude());
                locationResult.setProvince(location.getProvince());
                locationResult.setDistrict(location.getDistrict());
                locationResult.setCity(location.getCity());
                locationResult.setCityCode(location.getCityCode());
                locationResult.setPoiName(location.getPoiName());
                // The callback runs before the log line, so if it throws, nothing is logged.
                callback.onLocationResult(locationResult, location);
                LogUtils.log("address", sb.toString());
                if (AppPrefs.isLoggedIn()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("lng", location.getLongitude() + "");
                    params.put("lat", location.getLatitude() + "");
                }
            } else {
                callback.onLocationFailed();
            }
        }
    };


    /**
     * Filled only by the listener; only city, cityCode, latitude and longitude have getters, and
     * cityCode, district and city are also public fields.
     */
    public static class LocationResult {
        private String street;

        private double latitude;
        private double longitude;

        private String province;
        private String poiName;
        public String cityCode;
        public String district;
        public String city;

        public String getCityCode() {
            return cityCode;
        }

        public String getCity() {
            return city;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setPoiName(String poiName) {
            this.poiName = poiName;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * onLocationResult gets both the summary and the raw SDK object; onLocationFailed carries no
     * error detail.
     */
    public interface LocationCallback {
        void onLocationResult(LocationResult result, AMapLocation location);

        void onLocationFailed();
    }
}
