/*
 * Shows one block of HTML in a WebView, chosen by intent extras: "type" 1 or 2 fetches a notice or
 * a question by "id", 3 fetches an article by "name", and a "content" extra is rendered directly.
 * Each fetch posts a RequestBean and ties the call to the activity's lifetime. On a result it sets
 * the title bar from the returned title and passes the returned content through AppPrefs.wrapHtml
 * into showHtmlContent. The bound webView and the inherited title view are the only state the
 * loaders share, and each render replaces the page shown before it.
 */
package com.qualanex.ext.ui.common;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.CommonQuestionDetailBean;
import com.qualanex.ext.bean.NoticeDetailBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.SystemArticleBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class RichTextActivity extends BaseActivity {

    /**
     * Filled by RichTextActivity_ViewBinding when ButterKnife.bind runs in initView; it is null
     * before that and after unbind, which is why showHtmlContent checks it.
     */
    @BindView(R.id.rich_text_webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.rich_text_activity;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because the requests and showHtmlContent below read webView.
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        // A missing title extra leaves the title empty until a fetched title replaces it.
        setTopTitle(TextUtils.isEmpty(title) ? "" : title);

        String id = getIntent().getStringExtra("id");

        // The default 0 matches no branch, so without a "type" extra no request is made and only
        // "content" can fill the page.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            if (!TextUtils.isEmpty(id))
                loadNoticeDetail(id);
        } else if (type == 2) {
            if (!TextUtils.isEmpty(id))
                loadQuestionDetail(id);
        }else if(type == 3) {
            String name = getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(name))
                loadArticle(name);
        }

        // Rendered whatever the type is; if a request above also renders, whichever render happens
        // last is what stays on screen.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content))
            showHtmlContent(AppPrefs.wrapHtml(content));
    }

    /**
     * Posts "Content"/"2001" with the id. bindUntilEvent(DESTROY) disposes the subscription when
     * the activity is destroyed, so onResult does not run against a destroyed screen. Null data,
     * an empty title or empty content each leave that part of the screen as it was.
     */
    private void loadQuestionDetail(String id) {
        RequestBean bean = new RequestBean("Content", "2001");
        bean.put("id", id);
        RequestBody body = bean.getRequestBody();
        ApiManager.getApiService().getQuestionDetail(body).compose(ApiManager.<BaseResultBean<CommonQuestionDetailBean>>applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<CommonQuestionDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<CommonQuestionDetailBean> bean) {
                        if (bean.getData() != null) {
                            String title = bean.getData().getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                if (titleView != null)
                                    titleView.setText(title);
                            }
                            String content = bean.getData().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                showHtmlContent(AppPrefs.wrapHtml(content));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as loadQuestionDetail, with request code "3001" and a NoticeDetailBean result.
     */
    private void loadNoticeDetail(String id) {
        RequestBean bean = new RequestBean("Content", "3001");
        bean.put("id", id);
        RequestBody body = bean.getRequestBody();
        ApiManager.getApiService().getNoticeDetail(body).compose(ApiManager.<BaseResultBean<NoticeDetailBean>>applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<NoticeDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<NoticeDetailBean> bean) {
                        if (bean.getData() != null) {
                            String title = bean.getData().getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                if (titleView != null)
                                    titleView.setText(title);
                            }
                            String content = bean.getData().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                showHtmlContent(AppPrefs.wrapHtml(content));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow keyed by "name" instead of an id, with request code "4003"; this loader also
     * overrides onError.
     */
    private void loadArticle(String name) {
        RequestBean bean = new RequestBean("Content", "4003");
        bean.put("name", name);
        RequestBody body = bean.getRequestBody();
        ApiManager.getApiService().getSystemArticle(body).compose(ApiManager.<BaseResultBean<SystemArticleBean>>applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SystemArticleBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SystemArticleBean> bean) {
                        if (bean.getData() != null) {
                            String title = bean.getData().getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                if (titleView != null)
                                    titleView.setText(title);
                            }
                            String content = bean.getData().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                showHtmlContent(AppPrefs.wrapHtml(content));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle converts the throwable into an object whose message is
                        // toasted; the page keeps whatever it already showed.
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    /**
     * Reapplies all WebView settings on every render. It then loads html as a UTF-8 HTML string with
     * a null base URL, so relative links and resources have nothing to resolve against.
     */
    private void showHtmlContent(String html) {
        // Returns silently when called before binding or after unbind.
        if (webView == null)
            return;
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        final WebSettings webSettings = webView.getSettings();
        // 支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 此处把内容大小进行了适配
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // Images are blocked here and unblocked again just before loading, so the loaded page does
        // show network images.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 设置可以打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Each setLayoutAlgorithm call overwrites the previous one, so SINGLE_COLUMN is the
        // algorithm in effect whichever SDK branch ran above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView follow every link itself rather than passing
                // it to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS content load HTTP subresources; the test is strictly greater than
            // LOLLIPOP, so API 21 keeps its default mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // The third-party cookie setting exists from LOLLIPOP and applies per WebView, so it is
        // set on this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cm.setAcceptThirdPartyCookies(webView, true);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
