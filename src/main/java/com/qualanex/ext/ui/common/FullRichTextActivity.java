/*
 * Hosts a web page, given by the "lottery_url" intent extra, in an X5 WebView and lets that page
 * drive a rewarded ad. initView binds the views, configures the WebView through initWebView, then
 * loads the URL or shows a toast when the URL is empty. The page calls into the activity through
 * the JavaScriptBridge registered as "android": playAd loads an ad and goback closes the screen.
 * Ad events flow back from adListener to the page through callAdPlayCallback. Once a page from the
 * starting host finishes loading, the stored token is pushed into it by injectToken. The single
 * adSdkReward field is shared by loadAd and the listener and is cleared when an ad closes or
 * fails.
 */
package com.qualanex.ext.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

import pro.dxys.ad.AdSdkReward;
import pro.dxys.ad.listener.OnAdSdkRewardListener;

public class FullRichTextActivity extends BaseActivity {
    /**
     * Current rewarded ad instance, created lazily by loadAd or onAdLoad and set back to null on
     * close or error, so the next playAd builds a fresh one.
     */
    private AdSdkReward adSdkReward;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Relays ad lifecycle events to the page. Show, click and cache events are ignored; only
     * completion, close, error and reward reach JavaScript.
     */
    OnAdSdkRewardListener adListener = new OnAdSdkRewardListener() {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onVideoComplete() {
            callAdPlayCallback("onVideoComplete");
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onAdClose(boolean b) {
            // Clearing the field makes the next loadAd create a new AdSdkReward instead of reusing
            // the finished one.
            adSdkReward = null;
            callAdPlayCallback("onAdClose");
        }

        @Override
        public void onAdLoad() {
            // Covers the field having been cleared since load() was called; in that case show() is
            // called on a freshly built instance.
            if (adSdkReward == null) {
                adSdkReward = new AdSdkReward(FullRichTextActivity.this, adListener);
            }
            adSdkReward.show();
        }

        @Override
        public void onError(String s) {
            // The page is told about the failure before the toast appears, and the cleared field
            // lets a later playAd start over.
            adSdkReward = null;
            callAdPlayCallback("onError");
            Toast.makeText(getBaseContext(), "广告加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReward() {
            callAdPlayCallback("onReward");
        }
    };

    /**
     * Wires up the chrome client, the URL-intercepting WebClient, JavaScript, DOM storage and the
     * "android" bridge. It also assigns webView through findViewById, so it must run before
     * initView loads the URL.
     */
    private void initWebView() {
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame as the placeholder shown while a video loads.
                FrameLayout frameLayout = new FrameLayout(FullRichTextActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // The user decides for this origin, once; the default would grant and keep it for every origin.
                new ConfirmDialog(FullRichTextActivity.this, s + "请求获取您的位置,是否允许?") {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        geolocationPermissionsCallback.invoke(s, true, false);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // The denial is not retained either, so the page can ask again on a later
                        // request.
                        geolocationPermissionsCallback.invoke(s, false, false);
                    }
                }.show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }
        };
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new WebClient());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on, or the bridge, saveToken and adPlayCallBack calls do nothing.
        settings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network and never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport combined with overview mode scales pages laid out for a larger width
        // down to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(mWebChromeClient);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Exposes JavaScriptBridge to page scripts as window.android, so the page can call, for
        // example, android.playAd().
        webView.addJavascriptInterface(new JavaScriptBridge(), "android");
    }

    /**
     * Creates the ad on first use and reuses an existing instance while one is pending. The
     * listener's onAdLoad then shows it.
     */
    private void loadAd() {
        if (adSdkReward == null) {
            adSdkReward = new AdSdkReward(this, adListener);
        }
        adSdkReward.load();
    }

    /**
     * Interface methods are called on a WebView background thread, so each one posts to the UI
     * thread before touching the activity.
     */
    public class JavaScriptBridge {
        @JavascriptInterface
        public void goback() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void playAd() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_rich_text_activity;
    }

    /**
     * 注入token值
     */
    private void injectToken() {
        // evaluateJavascript is asynchronous; the ValueCallback only logs that the call was made
        // and ignores the returned value.
        if (webView != null) {
            String token = AppPrefs.getToken();
            // The token is inserted between single quotes as the argument of the page's global
            // saveToken function.
            webView.evaluateJavascript("javascript:window.saveToken('" + token + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("acmesoft", "saveToken（）");
                }
            });
        }
    }

    /**
     * 把广告事件回调给网页
     */
    private void callAdPlayCallback(String msg) {
        if (webView != null) {
            // Every caller passes one of onVideoComplete, onAdClose, onError or onReward, and each
            // is delivered as a string argument to the page's global adPlayCallBack.
            webView.evaluateJavascript("javascript:adPlayCallBack('" + msg + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("acmesoft", "toJsForAdComplete ---- adPlayCallBack ---");
                }
            });
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Both the load here and the host check in onPageFinished read this same extra.
        String lottery_url = getIntent().getStringExtra("lottery_url");

        // Must come before loadUrl so the clients and the bridge are in place for the first page.
        initWebView();
        if (TextUtils.isEmpty(lottery_url)) {
            showToast("无效链接");
        } else {
            LogUtils.log("acmesoft", "Url = " + lottery_url);
            webView.loadUrl(lottery_url);
        }
    }


    /**
     * Keeps ordinary navigation inside the WebView but hands intent and weixin URLs to other apps.
     */
    class WebClient extends WebViewClient {
        public WebClient() {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The token goes only to the host of the page this screen was opened with.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("lottery_url")).getHost())) {
                // Runs after every finished load from that host, so a reload or in-site navigation
                // sends the token again.
                injectToken();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("acmesoft", "拦截 url = " + url);
            // Any URL beginning with "intent" is parsed as an intent URI. Both special branches
            // return true, so the WebView never tries to load these schemes itself.
            if (url.startsWith("intent")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Requiring BROWSABLE and clearing the component and selector stop the URI
                    // from naming a specific activity; it resolves only to activities that accept
                    // browser links.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // weixin links get the same handling as intent links.
            if (url.startsWith("weixin")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // All other URLs fall back to the default WebViewClient behaviour.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
