/*
 * Tests the ad zone, which plays a rewarded video through AdSdkReward and claims points when it
 * pays out, and the points explanation screen. Each test logs in on a fresh stub server and keeps
 * the user record, which the server updates in place, so assertions read it directly. The test
 * reward is switched on through a static call on AdSdkReward, so @After switches it off again to
 * keep it from carrying into later tests.
 */
package com.qualanex.ext.ui.main.shop;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.dxys.ad.AdSdkReward;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 21: the ad zone (rewarded video; Lottery/1005, 1010) and the points explanation. */
@RunWith(RobolectricTestRunner.class)
public class GuangGaoActivityTest {
    private JsonObject user;

    @Before
    public void login() {
        StubServer server = Backend.start();
        Backend.login("13800000000");
        user = server.state().userByAccount("13800000000");
    }

    @After
    public void noReward() {
        AdSdkReward.setTestReward(false);
    }

    @Test
    public void adWithoutRewardClosesAndGrantsNothing() {
        GuangGaoActivity ad = Robolectric.buildActivity(GuangGaoActivity.class).setup().get();
        assertNull(ad.getSupportActionBar()); // its own header sits under the translucent status bar
        // With no reward the screen finishes by itself, shows no toast, and leaves the user with 3
        // videos left and 500.00 points.
        Backend.waitFor(ad::isFinishing);
        layout();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("3", s(user, "videoLeft"));
        assertEquals("500.00", s(user, "credit_2"));
    }

    @Test
    public void watchedVideoClaimsItsPoints() {
        AdSdkReward.setTestReward(true);
        Robolectric.buildActivity(GuangGaoActivity.class).setup();
        // One watched video adds 5.00 points, from 500.00 to 505.00, and uses one of the three
        // remaining videos.
        Backend.waitFor(() -> s(user, "credit_2").equals("505.00"));
        assertEquals("2", s(user, "videoLeft"));
    }

    @Test
    public void pointsRefreshFollowsTheClaim() {
        AdSdkReward.setTestReward(true);
        List<String> seen = new ArrayList<>();
        // The observer records the stored points at each "jifen" event, so seeing 505.00 shows
        // that a refresh fired after the claim had landed.
        Observer<Boolean> refresh = b -> seen.add(s(user, "credit_2"));
        LiveEventBus.get("jifen", Boolean.class).observeForever(refresh);
        Robolectric.buildActivity(GuangGaoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a claim slower than half a second
        Backend.waitFor(() -> seen.contains("505.00"));
        // An observeForever observer is not tied to any lifecycle, so it has to be removed by
        // hand.
        LiveEventBus.get("jifen", Boolean.class).removeObserver(refresh);
    }

    @Test
    public void integralTipShowsTheExplanation() {
        IntegralTipActivity tip = Robolectric.buildActivity(IntegralTipActivity.class).setup().get();
        // The text comes from the server, so the test waits until it is non-empty, then trims it
        // before comparing.
        Backend.waitFor(() -> text(tip, R.id.info).length() > 0);
        assertEquals("积分可在积分商城兑换商品，1积分抵1元。", text(tip, R.id.info).trim());
        assertEquals("积分说明", text(tip, R.id.user_top_view_title));
    }
}
