// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): Web-Mercator conversion between coordinates and the
// MapView's pixels (256 px world at zoom 0, the camera target at the view's centre).
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;
    private final View view;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
    }

    /**
     * Only the camera's target and zoom enter the conversion; the SDK's projection also accounts
     * for map rotation and tilt.
     */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double world = 256 * Math.pow(2, c.zoom);
        return new Point((int) Math.round((x(latLng) - x(c.target)) * world + view.getWidth() / 2.0),
                (int) Math.round((y(latLng) - y(c.target)) * world + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double world = 256 * Math.pow(2, c.zoom);
        double x = x(c.target) + (point.x - view.getWidth() / 2.0) / world;
        double y = y(c.target) + (point.y - view.getHeight() / 2.0) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
