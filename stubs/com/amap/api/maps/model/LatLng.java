// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): a map coordinate.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
