// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): how the my-location layer behaves.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private int type = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
