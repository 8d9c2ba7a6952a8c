// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): a marker drawn by the MapView stand-in; one set by
// pixels stays at that screen point while the map moves. A TranslateAnimation moves its drawing towards the
// target along the animation's interpolator.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {
    private final Projection projection;
    private final View mapView;
    private final MarkerOptions options;
    private Point pixels;
    private float zIndex, animFraction;
    private Animation animation;
    private Point animFrom, animTo;

    /** Made by AMap.addMarker. */
    public Marker(Projection projection, View mapView, MarkerOptions options) {
        this.projection = projection;
        this.mapView = mapView;
        this.options = options;
    }

    public LatLng getPosition() {
        return pixels == null ? null : projection.fromScreenLocation(pixels);
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
        mapView.invalidate();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        mapView.invalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (!(animation instanceof TranslateAnimation) || pixels == null) return false;
        animFrom = pixels;
        animTo = projection.toScreenLocation(((TranslateAnimation) animation).getTarget());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.getDuration());
        animator.setInterpolator(animation.getInterpolator());
        animator.addUpdateListener(a -> {
            animFraction = (float) a.getAnimatedValue();
            mapView.invalidate();
        });
        animator.start();
        return true;
    }

    /** Draws the icon at its screen point (MapView stand-in). */
    public void draw(Canvas canvas, Context context) {
        if (pixels == null || options.icon == null) return;
        Bitmap icon = options.icon.getBitmap(context);
        if (icon == null) return;
        float x = pixels.x, y = pixels.y;
        if (animTo != null) {
            x = animFrom.x + (animTo.x - animFrom.x) * animFraction;
            y = animFrom.y + (animTo.y - animFrom.y) * animFraction;
        }
        canvas.drawBitmap(icon, x - icon.getWidth() * options.anchorU, y - icon.getHeight() * options.anchorV, null);
    }
}
