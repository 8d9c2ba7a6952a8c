// Stand-in for the AMap search SDK (com.amap.api:search) geocoder: a point's address is that of the nearest
// place in the place file (see core.Place); with no places the result holds no address. Results arrive on
// the main looper with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Place;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Place p = Place.nearest(query.point.getLatitude(), query.point.getLongitude());
            RegeocodeAddress address = null;
            if (p != null) {
                address = new RegeocodeAddress();
                address.formatAddress = p.formatAddress();
                address.province = p.province;
                address.city = p.city;
                address.cityCode = p.cityCode;
                address.district = p.district;
                address.township = p.township;
            }
            listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
        });
    }
}
