/*
 * Opens the in-app browser with the extras it reads and drives the WebView's clients by hand,
 * since the shadow WebView loads nothing. Type 0 treats the url extra as an address to load, and
 * type 1 treats it as inline HTML. The first test plays page start and finish, a title, a share
 * tap, a location prompt and a back tap. The second feeds link schemes to
 * shouldOverrideUrlLoading.
 */
package com.qualanex.ext.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the in-app browser. Nothing in the app starts it; the extras are the ones it reads (type, url, title). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Builds the activity from an explicit intent carrying type, url and a fixed title.
     */
    private static WebViewActivity open(int type, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", type).putExtra("url", url).putExtra("title", "活动详情");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsPageAndTalksToIt() {
        // Any address on the stub server will do, since the shadow WebView never fetches it.
        String page = "http://127.0.0.1:" + Backend.start().getPort() + "/files/banner_home1.png";
        WebViewActivity activity = open(0, page);
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("活动详情", ((TextView) activity.findViewById(R.id.user_top_view_title)).getText().toString());

        // Page finished: the app calls the page's "callNative" handler.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted comes first, in the order a real load sends them, before onPageFinished
        // triggers the script call.
        client.onPageStarted(web, page, null);
        client.onPageFinished(web, page);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("callNative"));
        // Share sends the page shown.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "抽奖");
        activity.findViewById(R.id.share_news_iv).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(page + " 抽奖", share.getStringExtra("url") + " " + share.getStringExtra("title"));
        // The page asks for the location: the user is asked and says no.
        List<Boolean> grants = new ArrayList<>();
        // The callback records whether location was allowed or remembered, so a single false entry
        // means exactly one refusal.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(page, (o, allow, retain) -> grants.add(allow || retain));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertEquals(List.of(false), grants);
        // Back with no history closes the page.
        activity.findViewById(R.id.user_top_view_back_ll).performClick();
        // Closing is polled for rather than asserted at once.
        Backend.waitFor(activity::isFinishing);
    }

    @Test
    public void inlineHtmlAndLinksTheAppHandles() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WebViewActivity activity = open(1, "<p>客服电话</p>");
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("<p>客服电话</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4008001234"), call.getData());

        // Custom-scheme links go to the system with the link as data and the browsable category.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("weixin://dl/business/?t=abc"), wx.getData());
        assertTrue(wx.hasCategory(Intent.CATEGORY_BROWSABLE));
        // On a device without WeChat, and for the reward link, no app answers: nothing happens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        assertTrue(client.shouldOverrideUrlLoading(web, "award://direct"));
    }
}
