// Stand-in for the AMap location SDK (com.amap.api:location): location request settings.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    /**
     * Only the interval, address and once-location settings are read here; the other setters just
     * store values nothing reads, while the SDK's client acts on them.
     */
    private boolean gpsFirst, needAddress = true, onceLocation, onceLocationLatest, sensorEnable, wifiScan = true, locationCacheEnable = true;
    private long httpTimeOut = 30000, interval = 2000;

    public static void setLocationProtocol(AMapLocationProtocol p) { protocol = p; }
    public void setLocationMode(AMapLocationMode mode) { locationMode = mode; }
    public void setGpsFirst(boolean b) { gpsFirst = b; }
    public void setHttpTimeOut(long ms) { httpTimeOut = ms; }
    public void setInterval(long ms) { interval = ms; }
    public void setNeedAddress(boolean b) { needAddress = b; }
    public void setOnceLocation(boolean b) { onceLocation = b; }
    public void setOnceLocationLatest(boolean b) { onceLocationLatest = b; }
    public void setSensorEnable(boolean b) { sensorEnable = b; }
    public void setWifiScan(boolean b) { wifiScan = b; }
    public void setLocationCacheEnable(boolean b) { locationCacheEnable = b; }

    public long getInterval() { return interval; }
    public boolean isNeedAddress() { return needAddress; }
    public boolean isOnceLocation() { return onceLocation; }
}
