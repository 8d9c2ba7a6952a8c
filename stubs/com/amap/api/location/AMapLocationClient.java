// Stand-in for the AMap location SDK (com.amap.api:location): a fix is the last known GPS location held by
// Android's LocationManager (under Robolectric: its shadow), with the address of the nearest place in the
// place file (see services.core.Place); with no such location the fix has error code 12 and no position.
// Fixes arrive on the main looper: one per startLocation in once mode, else one per interval until onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Place;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else main.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(fix());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void onDestroy() {
        started = false;
        main.removeCallbacks(locate);
        listener = null;
    }

    private AMapLocation fix() {
        Location last = null;
        try {
            last = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        if (last == null) {
            AMapLocation none = new AMapLocation(LocationManager.GPS_PROVIDER);
            none.errorCode = 12;
            return none;
        }
        AMapLocation fix = new AMapLocation(last);
        Place p = option.isNeedAddress() ? Place.nearest(last.getLatitude(), last.getLongitude()) : null;
        if (p != null) {
            fix.province = p.province;
            fix.city = p.city;
            fix.cityCode = p.cityCode;
            fix.district = p.district;
            fix.street = p.address;
            fix.streetNum = "";
            fix.poiName = p.name;
        }
        return fix;
    }
}
