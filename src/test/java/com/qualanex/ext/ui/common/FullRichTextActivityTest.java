package com.qualanex.ext.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the lottery page (X5) gets the token and plays the rewarded video it asks for. Nothing in the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FullRichTextActivityTest.ScriptLog.class)
public class FullRichTextActivityTest {
    /** Keeps every script the app runs in the page, in order. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    @After
    public void clear() {
        ScriptLog.scripts.clear();
    }

    @Test
    public void pageGetsTokenAndAdReportsNoReward() throws Exception {
        String token = Backend.login("13800000000");
        String url = "http://127.0.0.1:" + Backend.start().getPort() + "/files/banner_home1.png";
        FullRichTextActivity activity = Robolectric.buildActivity(FullRichTextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullRichTextActivity.class).putExtra("lottery_url", url)).setup().get();
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(R.id.webView);
        WebView web = (WebView) x5.getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://elsewhere.example/"); // a link away: no token
        assertEquals(List.of("javascript:window.saveToken('" + token + "')"), ScriptLog.scripts);

        // The page's "play" button calls android.playAd(); with no reward set the ad closes unrewarded.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("playAd").invoke(bridge);
        Backend.waitFor(() -> ScriptLog.scripts.size() > 1);
        assertEquals(List.of("javascript:adPlayCallBack('onAdClose')"), ScriptLog.scripts.subList(1, ScriptLog.scripts.size()));

        // The page asks for the location: the user is asked and says no. A link to an app not installed does nothing.
        List<Boolean> grants = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(url, (o, allow, retain) -> grants.add(allow || retain));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertEquals(List.of(false), grants);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://pay#Intent;scheme=alipays;end"));
    }

    @Test
    public void noAddressSaysInvalidLink() {
        Robolectric.buildActivity(FullRichTextActivity.class).setup();
        assertEquals("无效链接", ShadowToast.getTextOfLatestToast());
    }
}
