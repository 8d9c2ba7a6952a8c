// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): shows or hides the MapView's own buttons.
package com.amap.api.maps;

import android.view.View;

public class UiSettings {
    private final View zoomControls, myLocationButton;

    UiSettings(View zoomControls, View myLocationButton) {
        this.zoomControls = zoomControls;
        this.myLocationButton = myLocationButton;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
