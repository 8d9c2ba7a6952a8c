/*
 * Walks the splash screen through the outcomes stored in AppPrefs. On a first start the privacy
 * dialog appears: agreeing saves consent and the countdown then leads to login, while refusing
 * leaves without saving anything. A later start with a token skips the dialog and can jump to the
 * main screen at once. Pressing back during the countdown, then destroying the screen, must leave
 * nothing started once the timer would have fired.
 */
package com.qualanex.ext.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.common.SplashActivity;
import com.qualanex.ext.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 1: privacy dialog on first start, countdown, then login or main by the stored token. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void grantPermissions() {
        // Granted before each case, so the splash flow runs with Backend's start permissions
        // already in place.
        Backend.grantStartPermissions();
    }

    @Test
    public void firstStartAsksConsentThenCountsDownToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.know_tv).performClick();
        assertTrue(AppPrefs.getAgreed());
        assertEquals("1", AppPrefs.getFirstStart());
        // Four seconds of simulated main-looper time is what the test expects to cover the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeLeavesAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.getAgreed());
        // Refusing must not mark the first start; null and an empty value both count as unmarked.
        assertEquals("", AppPrefs.getFirstStart() == null ? "" : AppPrefs.getFirstStart());
    }

    @Test
    public void laterStartWithTokenSkipsDialogToMain() {
        AppPrefs.setFirstStart("1");
        AppPrefs.setAgreed(true);
        AppPrefs.setToken("t");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Null means no dialog was shown at any point during this start.
        assertNull(ShadowDialog.getLatestDialog());
        // The skip control ends the countdown early; idle then runs the posted navigation.
        splash.findViewById(R.id.ll_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backDuringCountdownOpensNothingLater() {
        AppPrefs.setFirstStart("1");
        AppPrefs.setAgreed(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The clock is advanced after destroy, so any countdown still pending would now fire and
        // start an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
