/*
 * Fixes the device's last known GPS location before each test. openMap starts the address picker
 * and waits until more than two rows are listed. The tests check that the pin marker sits at the
 * camera centre, the order of the rows, and that confirming a picked row returns code 400 with the
 * chosen PoiItem. A keyword search is run on a separate screen, and its result is fed back into
 * the picker; a pick outside the city given in the intent is refused with a toast. A nearby search
 * with no location fix is expected to show a toast.
 */
package com.qualanex.ext.ui.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Job 38: pick an address on the map around the located point, or through the keyword search. */
@RunWith(RobolectricTestRunner.class)
public class ChoseAddressByMapActivityTest {

    @Before
    public void setUp() {
        // Location access is granted first, so the screen can read the last known fix set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Every map test starts from this fixed point at 22.5431, 114.0579.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A RecyclerView creates holders only after measure and layout; 0 is the UNSPECIFIED spec,
        // and 8000 pixels of height leave room for the rows used here. A row not laid out gives a
        // null holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.poiname)).getText().toString();
    }

    private static ChoseAddressByMapActivity openMap(Intent intent) {
        ChoseAddressByMapActivity map = Robolectric.buildActivity(ChoseAddressByMapActivity.class, intent).setup().get();
        RecyclerView list = map.findViewById(R.id.recyclerView);
        // More than two rows are needed because the tests read rows 0, 1 and 2.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 2);
        return map;
    }

    @Test
    public void picksNearbyPlaceOnMap() throws Exception {
        ChoseAddressByMapActivity map = openMap(new Intent());
        // the pin stands at the centre of the laid-out map
        java.lang.reflect.Field pin = ChoseAddressByMapActivity.class.getDeclaredField("screenMarker");
        pin.setAccessible(true);
        LatLng centre = map.mapView.getMap().getCameraPosition().target, pinned = ((Marker) pin.get(map)).getPosition();
        // Allows 1e-4 degrees between the camera target and the pin, in each axis.
        assertEquals(centre.latitude, pinned.latitude, 1e-4);
        assertEquals(centre.longitude, pinned.longitude, 1e-4);
        // row 0 is the reverse-geocoded centre, then the places around it, nearest first
        assertEquals("福中三路", title(row(map, 0)));
        assertEquals("深圳市民中心", title(row(map, 1)));
        // Row 2 is picked and then confirmed with the title bar's right-hand button.
        row(map, 2).performClick();
        map.findViewById(R.id.user_top_view_right).performClick();
        assertEquals(400, shadowOf(map).getResultCode());
        PoiItem picked = shadowOf(map).getResultIntent().getParcelableExtra("poiitem");
        assertEquals(title(row(map, 2)), picked.getTitle());
        assertEquals("深圳市", picked.getCityName());
    }

    @Test
    public void keywordSearchPickBecomesTheSelection() {
        ChoseAddressByMapActivity map = openMap(new Intent().putExtra("city", "广州市"));
        map.findViewById(R.id.search_ll).performClick();
        // Robolectric records the start instead of running it, so the search screen is built here
        // from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
        SearchAddressByMapActivity search = Robolectric.buildActivity(SearchAddressByMapActivity.class, started.intent).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("公园");
        // Sending the search action is what starts the keyword query; text alone starts nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("莲花山公园", title(row(search, 0)));
        row(search, 0).performClick();
        assertTrue(search.isFinishing());
        // Passes the search screen's result code and data back to the map screen, as the system
        // would on return.
        shadowOf(map).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The returned place must become row 0 of the picker's list.
        Backend.waitFor(() -> "莲花山公园".equals(title(row(map, 0))));
        // the screen was opened for another city: the pick is refused
        map.findViewById(R.id.user_top_view_right).performClick();
        assertEquals("请选择广州市内的区域", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
    }

    @Test
    public void searchNearbyWithoutFixSaysSo() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last-known location leaves the screen with no fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // needlimit asks for a search limited to the area around the user, which needs a fix.
        SearchAddressByMapActivity search = Robolectric.buildActivity(SearchAddressByMapActivity.class, new Intent().putExtra("needlimit", true)).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("公园");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("暂无定位信息!", ShadowToast.getTextOfLatestToast());
    }
}
