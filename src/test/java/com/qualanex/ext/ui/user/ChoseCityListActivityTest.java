/*
 * Robolectric tests of the city chooser: each test opens the screen with a faked last-known GPS
 * location and waits for the seven-row city list. It then checks that picking either the located
 * city or a list row closes the screen and saves that city in the citylocation preference.
 */
package com.qualanex.ext.ui.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.*;
import android.widget.*;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.toolslibrary.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Job 38: the city list from the regions call, and the located city. */
@RunWith(RobolectricTestRunner.class)
public class ChoseCityListActivityTest {

    /** Opens the list with the location service holding (lat, lng), or no fix when lat is 0. */
    static ChoseCityListActivity open(double lat, double lng) {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A latitude of exactly 0 means "no fix": the provider is given null instead of the
        // location, so open(0, 0) drives the screen's no-location path.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, lat == 0 ? null : here);
        ChoseCityListActivity screen = Robolectric.buildActivity(ChoseCityListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // The adapter is set only after the list loads, so this waits for it before counting rows.
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getCount());
        return screen;
    }

    @Test
    public void locatedCityIsOfferedAndChosen() {
        // These coordinates lie in 深圳市, which the screen must show as the located city.
        ChoseCityListActivity screen = open(22.5432, 114.0578);
        TextView now = screen.findViewById(R.id.city_tv_now);
        Backend.waitFor(() -> "深圳市".equals(now.getText().toString()));
        now.performClick();
        // One click must both finish the screen and save a preference string that holds the city
        // name in quotes.
        assertTrue(screen.isFinishing() && PreferenceUtils.getString("citylocation").contains("\"深圳市\""));
    }

    @Test
    public void withoutFixListRowIsChosen() {
        ChoseCityListActivity screen = open(0, 0);
        screen.findViewById(R.id.city_tv_now).performClick();
        // With no fix, clicking the located-city view only shows this toast and leaves the screen
        // open.
        assertEquals("暂无定位信息!", ShadowToast.getTextOfLatestToast());
        ((ListView) screen.findViewById(R.id.listview)).performItemClick(null, 3, 3);
        // Row 3 must be 南京市; choosing it saves that city and finishes the screen, as the
        // located-city path does.
        assertTrue(screen.isFinishing() && PreferenceUtils.getString("citylocation").contains("\"南京市\""));
    }
}
