package com.qualanex.ext.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualanex.ext.Backend;
import com.qualanex.ext.bean.RegionsBean;
import com.qualanex.toolslibrary.utils.PreferenceUtils;
import com.qsystem.ym.water.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 38: the city list from the regions call, and the located city. */
@RunWith(RobolectricTestRunner.class)
public class ChoseCityListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static String chosenCity() {
        return new Gson().fromJson(PreferenceUtils.getString("citylocation"), RegionsBean.class).getName();
    }

    private static ChoseCityListActivity open() {
        ChoseCityListActivity screen = Robolectric.buildActivity(ChoseCityListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getCount());
        return screen;
    }

    @Test
    public void locatedCityIsOfferedAndChosen() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5432);
        here.setLongitude(114.0578);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ChoseCityListActivity screen = open();
        TextView now = screen.findViewById(R.id.city_tv_now);
        Backend.waitFor(() -> "深圳市".equals(now.getText().toString()));
        now.performClick();
        assertEquals("深圳市", chosenCity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutFixListRowIsChosen() {
        ChoseCityListActivity screen = open();
        screen.findViewById(R.id.city_tv_now).performClick();
        assertEquals("暂无定位信息!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ListView list = screen.findViewById(R.id.listview);
        list.performItemClick(null, 3, 3);
        assertEquals("南京市", chosenCity());
        assertTrue(screen.isFinishing());
    }
}
