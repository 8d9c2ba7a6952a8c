// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap) map view (the real one needs native libraries): a plain
// drawn map (background, my-location dot, markers) that pans by dragging, with zoom and my-location buttons.
// The map counts as loaded at its first layout after onCreate (so projections have its size); the camera is kept across onSaveInstanceState.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String CAMERA_KEY = "amap_camera";
    private final AMap map;
    private float lastX, lastY;

    /**
     * Only the inflation constructor exists here; the SDK's view can also be built in code from a
     * context.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.VERTICAL);
        TextView locate = button("◎");
        locate.setOnClickListener(v -> getMap().moveToMyLocation());
        locate.setVisibility(GONE);
        LinearLayout zoom = new LinearLayout(context);
        zoom.setOrientation(LinearLayout.VERTICAL);
        TextView in = button("+"), out = button("−");
        in.setOnClickListener(v -> getMap().zoomBy(1));
        out.setOnClickListener(v -> getMap().zoomBy(-1));
        zoom.addView(in);
        zoom.addView(out);
        controls.addView(locate);
        controls.addView(zoom);
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        map = new AMap(this, zoom, locate);
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(20);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(Color.DKGRAY);
        b.setBackgroundColor(Color.WHITE);
        b.setPadding(24, 8, 24, 8);
        return b;
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
        if (c != null) map.setCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]));
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                removeOnLayoutChangeListener(this);
                map.loaded();
            }
        });
    }

    public void onResume() {
        map.onResume();
    }

    public void onPause() {
        map.onPause();
    }

    /**
     * Only pauses the location source, as onPause does; the SDK's view also frees its native map
     * here.
     */
    public void onDestroy() {
        map.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(CAMERA_KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger drags pan the map; pinch zoom and multi-touch gestures reach super,
        // unlike the SDK's gesture handling.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                map.panBy(lastX - e.getX(), lastY - e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.finishCamera();
                break;
            default:
                return super.onTouchEvent(e);
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }
}
