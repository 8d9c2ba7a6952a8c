// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): a marker image (a drawable resource).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Bitmap getBitmap(Context context) {
        if (bitmap == null) bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return bitmap;
    }
}
