/*
 * Shows a web page, or a block of inline HTML, in a JS-bridge WebView under a toolbar with back,
 * close and share controls. initData binds the views, configures the WebView through initWebView
 * and loads the content named by the intent's type and url extras. CustomWebViewClient hands
 * intent, weixin and tel links to other apps, tracks load errors with a counter kept in the error
 * view's tag, and keeps the progress bar and close button in step. The WebChromeClient handles
 * titles, geolocation prompts, file choosers and full-screen video. A back press leaves
 * full-screen first, then goes back in page history, then closes the activity.
 */
package com.qualanex.ext.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.toolslibrary.widget.MyLinearLayout;

import java.net.URISyntaxException;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class WebViewActivity extends BaseActivity {

    BridgeWebView webView;
    @BindView(R.id.error_ll)
    MyLinearLayout errorLl;
    @BindView(R.id.to_top)
    LinearLayout to_top;
    @BindView(R.id.user_top_view_right)
    ImageView userTopViewRight;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.user_close_ll)
    ImageView user_close_ll;
    @BindView(R.id.top_ll)
    LinearLayout top_ll;
    @BindView(R.id.share_news_iv)
    ImageView shareNews;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * File-chooser callback used below Lollipop; onActivityResult completes it when the request
     * code equals fileChooserRequestCode.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Pending chooser callback for Lollipop and later; each one is given exactly one value and
     * then cleared.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    private String shareUrl, shareImageUrl, shareTitle, shareDesc;
    private Context context = this;
    int fileChooserRequestCode = 0;
    /**
     * 0 loads url as an address; any other value treats url as HTML text. It comes from the
     * intent's type extra.
     */
    private int loadType;
    private String url, title;
    /**
     * Copy of the error view's tag taken when a page starts; onPageFinished compares against it to
     * tell whether an error came in between.
     */
    private int errorTag = 0;
    /**
     * True from page start until finish or error; while it is false, onProgressChanged keeps the
     * progress bar hidden.
     */
    private boolean progressEnabled = true;
    /**
     * Shared match-parent params, reused for both views added in showCustomView.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    /**
     * Used only to post the delayed orientation reset in exitFullScreen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Runs once the CALL_PHONE permission requested with code 10001 is granted, and dials the tel
     * link that shouldOverrideUrlLoading stored in url.
     */
    @SuppressLint("MissingPermission")
    @AfterPermissionGranted(10001)
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Undoes showCustomView. It forces portrait, and 2000 ms later returns to sensor rotation so
     * the device can turn again; it also clears FLAG_FULLSCREEN and removes the black container
     * from the decor view.
     */
    private void exitFullScreen() {

        // Note this can be null, so we will test it.
        if (customView == null) {
            return;
        }
        // hide custom view. and resume portrait mode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }, 2000);

        // untoggle FullScreen flag.
        setFullScreenFlag(true);

        ((FrameLayout) getWindow().getDecorView()).removeView(customViewContainer);
        // The fields are cleared before the callback runs, so any call back into exitFullScreen
        // that the callback triggers stops at the null check.
        customViewContainer = null;
        customView = null;

        // Tells the WebView that the host has dismissed its full-screen view.
        customViewCallback.onCustomViewHidden();

        // show WebView.
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after each page finishes; it sends the bridge handler callNative a fixed string and
     * ignores the reply.
     */
    private void callNativeHandler() {
        // call javascript handler
        webView.callHandler("callNative", "i am a user", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }

        });
    }


    /**
     * Any URL it does not intercept goes to BridgeWebViewClient through super, so the bridge's own
     * handling still runs.
     */
    class CustomWebViewClient extends BridgeWebViewClient {

        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Intent URIs are parsed and launched as browsable activities with component and
            // selector cleared, so only action, data and categories choose the target. Returning
            // true keeps the WebView from loading the link itself, even when parsing or launch
            // fails.
            if (url.startsWith("intent")) {
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // weixin links take the same path as intent links.
            if (url.startsWith("weixin")) {
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            if ("award://direct".equals(url)) {
                Intent intent = new Intent();
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // The check is contains, not startsWith, so any URL with tel: anywhere in it counts as
            // a phone link; the URL replaces the url field for callPhone to read.
            if (url.contains("tel:")) {
                WebViewActivity.this.url = url;
                requestPermission(10001, Manifest.permission.CALL_PHONE);
                return true;
            }


            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the error counter as the page starts. The tag must already hold a number,
            // which initData sets before loading, because parsing a null tag here would throw.
            progressEnabled = true;
            errorTag = Integer.parseInt(errorLl.getTag().toString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            callNativeHandler();
            updateCloseButton();
            progressEnabled = false;
            // The shared link is the page shown; inline HTML has none, so the sheet's own link is used.
            if (loadType == 0) {
                shareUrl = url;
            }
            // hide the error view only if no error was reported since the page started loading
            if (errorLl.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt(errorLl.getTag().toString()) == errorTag)
                    errorLl.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressEnabled = false;
            // Moves the tag one past the recorded value to mark that an error came since the last
            // start; several errors in one load still leave it at that value plus one.
            errorLl.setTag(errorTag + 1);
            errorLl.setVisibility(View.VISIBLE);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            progressEnabled = false;
            progressEnabled = false;

            // Only main-frame failures show the error view, so a failed image or script inside a
            // working page does not cover it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.isForMainFrame()) {
                    errorLl.setTag(errorTag + 1);
                    errorLl.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than going ahead.
            handler.cancel();
        }
    }


    /**
     * The close button appears only when there is page history; with none, the back button already
     * finishes the activity.
     */
    private void updateCloseButton() {
        if (webView.canGoBack()) {
            user_close_ll.setVisibility(View.VISIBLE);
        } else {
            user_close_ll.setVisibility(View.GONE);
        }
    }

    private void initWebViewHook() {
    }

    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;


    private void initWebView() {

        WebChromeClient client = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while video loads.
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The user decides for this origin, once.
                new ConfirmDialog(WebViewActivity.this, origin + "请求获取您的位置,是否允许?") {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        callback.invoke(origin, false, false);
                    }
                }.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                exitFullScreen();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //newProgress的值是在 0 -100 之间
                if (progressEnabled) {
                    if (newProgress == 100) {
                        myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (View.GONE == myProgressBar.getVisibility()) {//开始加载网页时显示进度条
                            myProgressBar.setVisibility(View.VISIBLE);
                        }
                        //更新进度
                        myProgressBar.setProgress(newProgress);
                    }
                } else {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // The page title replaces the intent's title in the fields used for sharing; the
                // toolbar text set in initData does not change here.
                title = receivedTitle;
                shareTitle = receivedTitle;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            // android 5.0+
            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser still waiting is answered with null first, so the page is not left
                // holding a callback that never fires.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // onActivityResult matches request code 100 to deliver the picked files.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // When no app can pick files, the callback is dropped and false reports that
                    // no chooser was shown.
                    uploadMessageAboveL = null;

                    return false;
                }
                return true;
            }


        };

        webView = findViewById(R.id.webView);
        webView.setDefaultHandler(new DefaultHandler());
        initWebViewHook();
        final WebSettings webSetting = webView.getSettings();
        webView.setWebViewClient(new CustomWebViewClient(webView));

        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(client);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
    }

    private void setFullScreenFlag(boolean disable) {
        // disable true writes 0 under the FLAG_FULLSCREEN mask, clearing the flag, and false sets
        // it; other window flags stay as they are because the mask covers only this one.
        int bits = disable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // show the custom view full screen in landscape
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();

        // A black container that takes any touch the video view leaves unhandled, so nothing
        // beneath it reacts.
        customViewContainer = new VideoContainer(this);

        customViewContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(customViewContainer, FULL_SCREEN_PARAMS);

        customView = view;
        setFullScreenFlag(false);
        // Saved so exitFullScreen can tell the WebView when the view is dismissed.
        customViewCallback = callback;
    }

    @Override
    protected void initData() {
        context = this;
        // Binding must come before any page load, because the WebView callbacks read errorLl,
        // myProgressBar and user_close_ll.
        ButterKnife.bind(this);
        initWebView();
        // Sets the error counter before the first load, since onPageStarted parses this tag.
        errorLl.setTag(0);
        loadType = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        userTopViewTitle.setText(title);
        to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.scrollTo(0, 0);
            }
        });
        if (loadType == 0)
            webView.loadUrl(url);
        else {
            // Here url holds HTML text, not an address, and the base URL is null.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }

        shareNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the share fields as they stand at click time, after received titles and the
                // finished page URL have updated them.
                ShareActivity.startShare(context, shareTitle, shareDesc, shareImageUrl, shareUrl);
            }
        });


    }

    @Override
    public void finish() {
        if (webView != null) {
            webView.destroy();
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 200 with result 400 reloads the page; this check comes before both file-chooser
        // branches.
        if (requestCode == 200 && resultCode == 400) {
            webView.reload();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (null == uploadMessageAboveL)
                    return;
                // parseResult turns the chooser's result into a Uri array, or null when cancelled;
                // the callback gets it once and is cleared so a later chooser starts fresh.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            }
        }//5.0以下
        else {
            if (requestCode == fileChooserRequestCode) {
                if (null == uploadMessage) return;
                // A cancelled or empty result is passed as null so the page's callback still
                // completes.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @OnClick({R.id.user_top_view_back_ll, R.id.user_top_view_right, R.id.user_close_ll, R.id.re_load})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_close_ll:
                finish();
                break;
            case R.id.re_load:
                webView.reload();
                break;
            case R.id.user_top_view_back_ll:
                // The toolbar back button steps through page history and updates the close button;
                // it finishes only when there is nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateCloseButton();
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving full-screen video is checked before page history, so back never moves through
        // history while the video covers the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (customView != null)) {
            exitFullScreen();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            updateCloseButton();
            return true;
        }
        // When neither case applies, the default handling runs, which closes the activity on back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's pause and resume in step with the activity's.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    static class VideoContainer extends FrameLayout {

        public VideoContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that reaches it, so none passes through to the WebView or
            // toolbar beneath it in the decor view.
            return true;
        }

    }
}
