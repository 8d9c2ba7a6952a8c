/*
 * Checks that the agreement and privacy links reach RichTextActivity with extras that make it load
 * the right page from the stub server. Each test takes the intent its caller started and hands it
 * to assertShows, which builds the page, polls until the server's title appears and checks the
 * WebView's HTML. setUp starts the backend and grants start permissions before any activity is
 * built. The login test reuses LoginActivityTest's openLogin and click; the other test drives
 * SplashActivity's first-start dialog.
 */
package com.qualanex.ext.ui.common;

import static com.qualanex.ext.ui.login.LoginActivityTest.click;
import static com.qualanex.ext.ui.login.LoginActivityTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: agreement and privacy pages, with the type/name extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class RichTextActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.grantStartPermissions();
    }

    /** Opens the page the intent names and waits for the server's title and text. */
    private static void assertShows(Intent intent, String title, String text) {
        // Fails early if the caller started some other screen, instead of building
        // RichTextActivity from an intent meant elsewhere.
        assertEquals(RichTextActivity.class.getName(), intent.getComponent().getClassName());
        RichTextActivity page = Robolectric.buildActivity(RichTextActivity.class, intent).setup().get();
        TextView titleView = page.findViewById(R.id.user_top_view_title);
        // The title arrives from the stub server after setup, so it is polled rather than read
        // once.
        Backend.waitFor(() -> title.equals(titleView.getText().toString()));
        WebView web = page.findViewById(R.id.rich_text_webView);
        // The text goes in through loadDataWithBaseURL, so the shadow's last such call holds the
        // HTML; the assertion message prints it on failure.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(text));
    }

    @Test
    public void loginLinksShowUserAgreementAndPrivacyPolicy() {
        LoginActivity login = openLogin();
        click(login, R.id.user_agreement_tv);
        assertShows(shadowOf(login).getNextStartedActivity(), "用户协议", "欢迎使用YM净水");
        click(login, R.id.privacy_policy_tv);
        assertShows(shadowOf(login).getNextStartedActivity(), "隐私政策", "我们仅在提供服务所需的范围内");
    }

    @Test
    public void firstStartDialogLinkShowsRegisterAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.privacy_tv)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // With no agreement stored the splash shows its privacy dialog, and the first clickable
        // span in it must cover exactly the register-agreement label.
        assertEquals("注册协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(null);
        assertShows(shadowOf(splash).getNextStartedActivity(), "用户注册协议", "欢迎注册YM净水");
    }
}
