// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): the map model behind the MapView stand-in - camera,
// markers, my-location layer fed by the app's LocationSource (LOCATION_TYPE_LOCATE centres the map on the
// first fix). Camera moves report onCameraChange at once and one onCameraChangeFinish per main-looper turn.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AMap {
    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Projection projection;
    private final UiSettings uiSettings;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled, sourceActive, located, finishPending;
    private Location myLocation;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    AMap(View view, View zoomControls, View myLocationButton) {
        this.view = view;
        projection = new Projection(this, view);
        uiSettings = new UiSettings(zoomControls, myLocationButton);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.position);
        finishCamera();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(projection, view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        activateSource(enabled);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    void setCamera(CameraPosition position) {
        camera = position;
        view.invalidate();
        if (cameraListener != null) cameraListener.onCameraChange(position);
    }

    void finishCamera() {
        if (finishPending) return;
        finishPending = true;
        main.post(() -> {
            finishPending = false;
            if (cameraListener != null) cameraListener.onCameraChangeFinish(camera);
        });
    }

    void panBy(float dx, float dy) {
        Point centre = new Point((int) (view.getWidth() / 2f + dx), (int) (view.getHeight() / 2f + dy));
        setCamera(new CameraPosition(projection.fromScreenLocation(centre), camera.zoom));
    }

    void zoomBy(float delta) {
        moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, Math.max(3, Math.min(20, camera.zoom + delta))));
    }

    void moveToMyLocation() {
        if (myLocation != null) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), camera.zoom));
        }
    }

    void activateSource(boolean on) {
        if (locationSource == null || on == sourceActive) return;
        sourceActive = on;
        if (!on) {
            locationSource.deactivate();
            return;
        }
        locationSource.activate(location -> {
            myLocation = location;
            if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE && !located) {
                located = true;
                moveToMyLocation();
            }
            view.invalidate();
        });
    }

    void onResume() {
        if (myLocationEnabled) activateSource(true);
    }

    void onPause() {
        activateSource(false);
    }

    void loaded() {
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    /**
     * Draws only the my-location dot and the markers over the view's background. There are no map
     * tiles, and only the style's location type is read, so none of the SDK's my-location styling
     * is drawn.
     */
    void draw(Canvas canvas) {
        if (myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF3B7CFF);
            canvas.drawCircle(p.x, p.y, 8 * view.getResources().getDisplayMetrics().density, paint);
        }
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort(Comparator.comparingDouble(Marker::getZIndex));
        for (Marker m : sorted) m.draw(canvas, view.getContext());
    }
}
