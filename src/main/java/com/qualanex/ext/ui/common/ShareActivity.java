/*
 * Shows a full-screen share panel that sends a link with a title, summary and thumbnail to QQ,
 * Qzone, Weibo or WeChat, or copies the link to the clipboard. Callers open it through startShare
 * or startShareWithType, which pass the title, content, image, url and type extras. onCreate lays
 * out the panel and wires the clicks, then initData turns the extras into the share fields and
 * creates the three SDK handles that the share methods read. Each platform reports back by its own
 * route: QQ through onActivityResult to the two listeners, Weibo through onNewIntent to the
 * onWbShare callbacks, and WeChat through an EventBus MessageEvent that reaches onEvent.
 */
package com.qualanex.ext.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.qsystem.ym.water.R;
import com.qualanex.ext.misc.BitmapUtils;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.utils.ClipboardUtil;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends Activity implements WbShareCallback, View.OnClickListener {


    private View rootView;   //根布局
    private LinearLayout inviteQqLayout;   //qq布局
    private LinearLayout inviteQzoneLayout;   //qq空间布局
    private LinearLayout inviteSinaLayout;  //新浪微博布局
    private LinearLayout inviteWeixinLayout;  //微信布局
    private LinearLayout inviteWeixinCircleLayout; //微信朋友圈布局
    private LinearLayout inviteCopyLayout;   //复制路径布局
    private TextView cancelTextView;    //取消的TextView布局

    /**
     * Created in initData; it stays null until onCreate has run.
     */
    public Tencent tencent; //tencent接口对象
    private IWXAPI wxApi;  //指定指定微信SDK的接口
    private WbShareHandler weiboShareHandler;  //新浪微博分享的接口对象

    private Context context;
    /**
     * These defaults are overwritten in initData. Title and summary are always replaced, while
     * imageUrl and targetUrl are replaced only when the matching extra is non-empty.
     */
    private String shareTitle = "助富宝"; //分享内容的标题
    private String shareSummary = "助富宝"; //分享的内容
    private String appName = "助富宝";    //app应用名称
    private String imageUrl = "http://share.example/template/wap/default/public/images/logo.png";   //分享的图片url地址
    private String targetUrl = "http://share.example/";    //分享的目标连接地址
    /**
     * Keeps the raw title extra so shareToWeixin can tell whether the caller supplied a title,
     * even after shareTitle has been filled with the generated default.
     */
    private String extraTitle; //分享内容的标题
    /**
     * Nothing reassigns these three values. They are passed unchanged as req_type and cflag in
     * shareToQq, and as req_type in shareToQzone.
     */
    private int qqReqType = 1;
    private int qzoneReqType = 0;
    private int qqFlag = 0;


    //分享回调接口 qq
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtil.show("取消分享");
        }

        // Only a completed share closes the panel. On cancel or error it stays open, so another
        // target can still be picked.
        @Override
        public void onComplete(Object o) {
            ToastUtil.show("分享成功");
            finishShare();
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.show(error.errorMessage);
        }
    };

    //分享回调接口 qq空间
    IUiListener qzoneListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtil.show("取消分享");
        }

        @Override
        public void onComplete(Object o) {
            ToastUtil.show("分享成功");
            finishShare();
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.show(error.errorMessage);
        }
    };


    //分享到qq
    private void shareToQq() {
        // The QQ SDK reports the result to qqListener only after onActivityResult forwards request
        // code 10103.
        final Bundle params = new Bundle();
        params.putString("title", shareTitle);
        params.putString("appName", appName);
        params.putInt("req_type", qqReqType);
        params.putString("imageUrl", imageUrl);
        params.putInt("cflag", qqFlag);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", shareSummary);
        tencent.shareToQQ(this, params, qqListener);

    }


    //分享到qq空间
    private void shareToQzone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", qzoneReqType);
        params.putString("title", shareTitle);
        params.putString("summary", shareSummary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(imageUrl);
        // The Qzone request takes its image under "imageUrl" as a list, even though there is only
        // one image.
        params.putStringArrayList("imageUrl", imgUrlList);
        tencent.shareToQzone(this, params, qzoneListener);
    }

    private void finishShare() {
        finish();
    }

    public static void startShare(Context context, String title, String content, String image, String url) {
        // Type 0 makes startShareWithType use a plain startActivity.
        startShareWithType(context, title, content, image, url, 0);
    }

    public static void startShareWithType(Context context, String title, String content, String image, String url, int type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("image", image);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        // For any non-zero type, context must be an Activity or the cast throws
        // ClassCastException. That Activity then receives the result in its own onActivityResult
        // under request code 200.
        if (type == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 200);
        }
    }

    /**
     * Every close path goes through here, including cancel, copy, a finished share and a WeChat
     * success event, so each one plays R.anim.exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.exit, 0);
    }

    //分享到微博
    private void shareToWeibo() {
        // The image is downloaded on a new thread because Android forbids network I/O on the main
        // thread. The message is then built and sent on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                InputStream in = new URL(imageUrl).openStream();
                Bitmap thumb = BitmapFactory.decodeStream(in);
                in.close();
                emitter.onNext(thumb);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();  //初始化微博的分享消息
                WebpageObject mediaObject = new WebpageObject();
                // Each share gets a fresh GUID as the identifier of its webpage object.
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = shareTitle;
                mediaObject.description = shareSummary;
                mediaObject.setThumbImage(bitmap);
                mediaObject.actionUrl = targetUrl;
                mediaObject.defaultText = "Webpage 默认文案";
                weiboMultiMessage.mediaObject = mediaObject;
                // The result comes back through onNewIntent, which calls doResultIntent, which in
                // turn calls one of the three onWbShare methods.
                weiboShareHandler.shareMessage(weiboMultiMessage, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // No network, a bad address or no image: the share fails instead of the screen.
                ToastUtil.show("分享失败");
            }
        });
    }

    //分享到微信或朋友圈
    private void shareToWeixin(boolean isCircle) {
        // If WeChat is not installed, only a toast is shown and no download starts.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            Observable.create(new ObservableOnSubscribe<SendMessageToWX.Req>() {
                @Override
                public void subscribe(ObservableEmitter<SendMessageToWX.Req> emitter) throws Exception {
                    final WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = targetUrl;
                    final WXMediaMessage msg = new WXMediaMessage(webpage);
                    // Example: a timeline share launched with an empty title extra and content
                    // "abc" gets the title "abc". A session share, or any share with a title
                    // extra, uses shareTitle.
                    if (isCircle && TextUtils.isEmpty(extraTitle)) {
                        msg.title = shareSummary;
                    }else {
                        msg.title = shareTitle;
                    }
                    msg.description = shareSummary;
                    InputStream in = new URL(imageUrl).openStream();
                    Bitmap thumb = BitmapFactory.decodeStream(in);
                    in.close();

                    // The downloaded bitmap is scaled to 60 by 60 and the original is recycled, so
                    // thumbData holds only the small copy.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 60, 60, true);
                    thumb.recycle();
                    msg.thumbData = BitmapUtils.compressToPng(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id of the
                    // request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = isCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    emitter.onNext(req);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SendMessageToWX.Req>() {
                @Override
                public void accept(SendMessageToWX.Req req) throws Exception {
                    // The request is sent on the main thread; the WeChat outcome later arrives as
                    // a WEIXIN_SHARE MessageEvent in onEvent.
                    wxApi.sendReq(req);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // No network, a bad address or no image: the share fails instead of the screen.
                    ToastUtil.show("分享失败");
                }
            });
        }

    }

    /*------------------------------------------------------------------*/
    /**
     * 第三部分：捆绑生命周期与初始化等非流程事件
     */

    /**
     * 本活动中需要绑定的view
     */
    protected void bindViews() {
        // This must run after setupContent; before setContentView these lookups would return null
        // and bindClickListeners would fail.
        rootView = findViewById(R.id.view);   //根布局
        inviteQqLayout = findViewById(R.id.invite_qq);   //qq布局
        inviteQzoneLayout = findViewById(R.id.invite_qq_zone);   //qq空间布局
        inviteSinaLayout = findViewById(R.id.invite_sina);  //新浪微博布局
        inviteWeixinLayout = findViewById(R.id.invite_weixin);  //微信布局
        inviteWeixinCircleLayout = findViewById(R.id.invite_weixin_circle); //微信朋友圈布局
        inviteCopyLayout = findViewById(R.id.invite_copy);   //复制路径布局
        cancelTextView = findViewById(R.id.cancel_tv);    //取消的TextView布局
    }

    /**
     * 本活动默认的视图
     */
    protected void setupContent() {
        setContentView(R.layout.common_share_activity);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Between the two, onEvent
        // can receive the WEIXIN_SHARE result.
        EventBus.getDefault().register(this);
    }

    /**
     * 数据初始化等操作
     */
    protected void initData() {
        context = this;

        // The window is sized to the full display, so the panel covers the whole screen.
        Display display = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = display.getWidth();
        params.height = display.getHeight();

        setFinishOnTouchOutside(true);  //点击外部让其最短结束
        window.setAttributes(params);
        // appName from resources replaces the field default before it is used in the fallback
        // texts below.
        appName = getResources().getString(R.string.app_name);
        String content = getIntent().getStringExtra("content");
        extraTitle = getIntent().getStringExtra("title");
        String image = getIntent().getStringExtra("image");
        String url = getIntent().getStringExtra("url");
        // Example: if the app name is "X" and content is empty or missing, the summary becomes
        // "来自XAPP的分享". The title below follows the same rule.
        if (!TextUtils.isEmpty(content)) {
            shareSummary = content;
        } else {
            shareSummary = "来自" + appName + "APP的分享";
        }

        if (!TextUtils.isEmpty(extraTitle)) {
            shareTitle = extraTitle;
        } else {
            shareTitle = "来自" + appName + "APP的分享";
        }

        if (!TextUtils.isEmpty(image)) {
            imageUrl = image;
        }

        if (!TextUtils.isEmpty(url)) {
            targetUrl = url;
        }

        //qq分享
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        //新浪微博分享
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read," +
                "direct_messages_write," +
                "friendships_groups_read," +
                "friendships_groups_write," +
                "statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write");
        // The SDK is installed with the auth info before the share handler is created and
        // registered.
        WbSdk.install(context, authInfo);
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();

        //微信分享
        String wexinAppId = "YOUR_WECHAT_APP_ID"; //替换应用id
        // The same app id is used both to create the API and to register it, and shareToWeixin
        // depends on this handle.
        wxApi = WXAPIFactory.createWXAPI(this, wexinAppId, false);
        wxApi.registerApp(wexinAppId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ分享, 10104: QQ空间分享
        if (requestCode == 10103) {
            // Each QQ request code is routed to its own listener. Any other request code, such as
            // one with no matching branch, is ignored.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qzoneListener);
        }
    }

    /**
     * 设置点击监听事件
     */
    protected void bindClickListeners() {
        // The root view has no case in onClick, so tapping it does nothing beyond consuming the
        // touch.
        rootView.setOnClickListener(this);
        inviteQqLayout.setOnClickListener(this);
        inviteQzoneLayout.setOnClickListener(this);
        inviteSinaLayout.setOnClickListener(this);
        inviteWeixinLayout.setOnClickListener(this);
        inviteWeixinCircleLayout.setOnClickListener(this);
        inviteCopyLayout.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    /*------------------------------------------------------------------*/
    /**
     * 第四部分：点击事件入口
     */

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel is handled before the switch, so it closes the panel without touching any share
        // state.
        if (id == R.id.cancel_tv) {
            finish();
            return;
        }
        switch (id) {
            case R.id.invite_qq:
                shareToQq();
                break;
            case R.id.invite_qq_zone:
                shareToQzone();
                break;
            case R.id.invite_sina:
                shareToWeibo();
                break;
            case R.id.invite_weixin:
                shareToWeixin(false);
                // The session share closes the panel right away. The timeline share below waits
                // for a success event in onEvent instead.
                finish();
                break;
            case R.id.invite_weixin_circle:
                shareToWeixin(true);
                break;
            case R.id.invite_copy:
                // Copies the final target URL, which may be the caller's url extra or the default.
                ClipboardUtil.copy(targetUrl);
                ToastUtil.show("已复制到剪贴板");
                finish();
                break;
        }
    }


    /*------------------------------------------------------------------*/
    /**
     * 第一部分：复写基础流程函数
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout comes first, then the views and listeners that need it,
        // then the data and SDK handles that the click handlers read. Share options are hidden
        // last, once the views exist.
        super.onCreate(savedInstanceState);

        setupContent();
        bindViews();
        bindClickListeners();
        initData();

        hideShareOptions();
    }


    @Override
    protected void onDestroy() {
        // Matches the register call in setupContent, so after destruction no further WEIXIN_SHARE
        // events reach this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only a WEIXIN_SHARE event whose data is the String "0" closes the panel. Any other code
        // leaves it open.
        if ("WEIXIN_SHARE".equals(event.action)) {
            String error_code = (String) event.data;
            if ("0".equals(error_code)) {
                finishShare();
            }
        }
    }

    /*------------------------------------------------------------------*/
    /**
     * 第二部分：处理分享结果
     */

    /**
     * 隐藏一些分享平台的分享图标按钮
     */
    private void hideShareOptions() {
        // After this only the WeChat, timeline and cancel entries stay visible.
        inviteQqLayout.setVisibility(View.GONE);
        inviteQzoneLayout.setVisibility(View.GONE);
        inviteSinaLayout.setVisibility(View.GONE);
        inviteCopyLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the returned intent to the Weibo handler, which then calls one of the onWbShare
        // methods on this activity.
        weiboShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        // A Weibo success only shows a toast and leaves the panel open, unlike the QQ listeners,
        // which close it.
        ToastUtil.show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show("取消分享");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
    }
}
