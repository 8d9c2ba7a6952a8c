/*
 * Shows the amount owed for the order ids passed in the intent, along with the wallet balance, and
 * lets the user pay by WeChat (200), Alipay (100) or balance (300). The save button either pays
 * from the balance directly or fetches a signed payment payload from the server and hands it to
 * the Alipay or WeChat SDK. When the "paytype" extra is true, a stored signature is fetched
 * instead of a per-order one, and the balance row is hidden. Alipay results return through an Rx
 * observer on the main thread and WeChat results through an EventBus MessageEvent. Both end in
 * handlePayResult, which on success broadcasts order_pay_success and a finish flag, then closes
 * the screen. A separate path asks for permissions, lets the user pick a payment certificate
 * photo, shows it and uploads it.
 */
package com.qualanex.ext.ui.main.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.PayResult;
import com.qualanex.ext.bean.PayResultBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UploadPicBean;
import com.qualanex.ext.bean.WalletSummaryBean;
import com.qualanex.ext.bean.WxPayBean;
import com.qualanex.ext.ui.common.PhotoDialogActivity;
import com.qualanex.ext.ui.main.mine.CompanyAccountActivity;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PayOrderActivity extends BaseActivity {
    /**
     * The activity itself, set in initView. It is used for intents, Glide, the loading dialog and
     * the WeChat API.
     */
    private Context context;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.explain_tv)
    TextView explainTv;
    @BindView(R.id.wx_iv)
    ImageView wxIv;
    @BindView(R.id.zfb_iv)
    ImageView zhbIv;
    @BindView(R.id.certificate_iv)
    ImageView certificateIv;

    /**
     * Selected method code: 200 WeChat, 100 Alipay, 300 balance. It is changed only through
     * selectPayType. Note that requestPayment is sent 110 and 220 rather than these values.
     */
    private int payType = 0;
    @BindView(R.id.amount)
    TextView amount;
    /**
     * Read from the "ids" extra. Callers must supply it, because purchaseOrder and requestPayment
     * iterate it without a null check.
     */
    private ArrayList<String> orderIds;
    /**
     * Server-side file path returned by the certificate upload.
     */
    private String uploadedFilePath;
    /**
     * Storage and fine-location permissions, requested together under code 10001 when the
     * certificate image is tapped.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    @BindView(R.id.yhk_ll)
    LinearLayout yeLL;
    @BindView(R.id.yhk_iv)
    ImageView yhkIv;
    /**
     * From the "paytype" extra. When true, the balance row is hidden and both WeChat and Alipay go
     * through payWithStoredSign instead of requestPayment.
     */
    private boolean payTypeExtra =false;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_order_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("支付订单");
        // Needed so onEvent receives the WeChat result. onDestroy unregisters, so each register is
        // paired with one unregister.
        EventBus.getDefault().register(this);
        String money = getIntent().getStringExtra("money");
        orderIds = getIntent().getStringArrayListExtra("ids");
        // A missing or empty "money" extra shows "0.00".
        priceTv.setText(TextUtils.isEmpty(money) ? "0.00" : money);
        payTypeExtra = getIntent().getBooleanExtra("paytype",false);
        initExplainText();
        //付款的默认类型设置成微信
        selectPayType(200);
        // INVISIBLE hides the balance row but keeps its space in the layout.
        if (payTypeExtra) {
            yeLL.setVisibility(View.INVISIBLE);
        }else {
            yeLL.setVisibility(View.VISIBLE);
        }
        loadWalletBalance();
    }

    /**
     * 支付
     * 余额
     */
    private void purchaseOrder() {
        // Balance payment is request "Order"/"1101" carrying the order ids as a JSON array.
        RequestBean bean = new RequestBean("Order", "1101");
        JSONArray orderIdArray = new JSONArray();
        for (String orderId : orderIds) {
            // Null or empty ids are sent as "" rather than skipped, so the array keeps one entry
            // per list element.
            if (TextUtils.isEmpty(orderId)) {
                orderId = "";
            }
            orderIdArray.put(orderId);
        }
        bean.put("ids",orderIdArray);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().payByBalance(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        // Only code 0 counts as success. Any other code returns silently, with no
                        // toast and the screen left open.
                        if (baseResultBean.getCode() == 0) {
                            EventBusHelper.post("order_pay_success");
                            showToast("购买成功");
                            // Posts true on the "finish" LiveEventBus channel for any other screen
                            // observing it, before this one finishes itself.
                            LiveEventBus.get("finish", Boolean.class).post(true);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        showToast(errorMsg);
                    }
                });
    }


    /**
     * Runs once requestPermission(10001, ...) has the permissions. Request code 1001 is the one
     * matched in onActivityResult.
     */
    @AfterPermissionGranted(10001)
    private void pickCertificateImage() {
        Intent intent = new Intent(context, PhotoDialogActivity.class);

        // The result comes back to onActivityResult, which acts only on resultCode 400 with this
        // request code and reads a "photo_path" extra.
        startActivityForResult(intent, 1001);
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(final String alipayOrderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. observeOn
        // then moves the result to the main thread before any toast or finish.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask payTask = new PayTask(PayOrderActivity.this);
                Map<String, String> payResultMap = payTask.payV2(alipayOrderInfo, true);
                // Emits the single result map. onNext is the only observer callback that does
                // anything.
                emitter.onNext(payResultMap);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Map<String, String> payResult) {

                // PayResult splits the SDK map into a status code and a result message.
                PayResult alipayResult = new PayResult(payResult);
                String resultInfo = alipayResult.getResult();

                String resultStatus = alipayResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    handlePayResult(100);
                } else {

                    // A non-9000 status with a message only toasts that message and leaves the
                    // screen open. With an empty message, for example status "6001" and result "",
                    // it maps to handlePayResult(6001), which shows the cancel toast.
                    if (!TextUtils.isEmpty(resultInfo)) {
                        ToastUtil.show(resultInfo);
                    } else {
                        handlePayResult(6001);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 通过后台获取支付信息
     */
    private void requestPayment(final int payType) {
        // Request "Order"/"1102" asks the server for a signed payload. It is called with 110 for
        // Alipay or 220 for WeChat, and the code is sent as a string.
        RequestBean bean = new RequestBean("Order", "1102");
        bean.put("payType",String.valueOf(payType));
        JSONArray orderIdArray = new JSONArray();
        // An empty list sends an empty "ids" array.
        if (orderIds.size() > 0) {
            for (String orderId : orderIds) {
                if (TextUtils.isEmpty(orderId)) {
                    orderId = "";
                }
                orderIdArray.put(orderId);
            }
        }
        bean.put("ids",orderIdArray);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().getPayInfo(requestBody).compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> payResultBeanBaseResultBean) {
                        // Here payType is the parameter (110/220), not the field of the same name.
                        if (payType == 110) { //alipay
                            // Alipay needs a non-empty order string. WeChat needs a non-null
                            // payload whose sign is non-empty; otherwise a "no payment info" toast
                            // is shown and no SDK is called.
                            String payResult = payResultBeanBaseResultBean.getData().getAlipay_sign();
                            if (TextUtils.isEmpty(payResult)) {
                                showToast("未获取支付宝支付信息");
                            } else {
                                payWithAlipay(payResult);
                            }
                        } else if (payType == 220) {//wechat
                            WxPayBean wxPay = payResultBeanBaseResultBean.getData().getWxpay_sign();
                            if (wxPay == null) {
                                showToast("未获取微信支付信息");
                            } else {
                                if (TextUtils.isEmpty(wxPay.getSign())) {
                                    showToast("未获取微信支付信息");
                                } else {
                                    sendWechatPay(wxPay);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });

    }

    /**
     * Fetches a stored signature with request "User"/"6001", which carries no order ids. Unlike
     * requestPayment, it branches on the field payType (100/200) and passes each sign on without
     * checking it. It has no onError of its own, so failures go to BaseObserver's default.
     */
    private void payWithStoredSign() {
        RequestBean bean = new RequestBean("User", "6001");

        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().getStoredPaySign(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> payResultBeanBaseResultBean) {
                        if (payResultBeanBaseResultBean.getData() != null) {
                            Log.e("--", com.alibaba.fastjson.JSON.toJSONString(payResultBeanBaseResultBean));
                            if (payType == 100) {//alipay
                                payWithAlipay(payResultBeanBaseResultBean.getData().getAlipay_sign());
                            }
                            if (payType == 200) {//wechat
                                sendWechatPay(payResultBeanBaseResultBean.getData().getWxpay_sign());
                            }
                        }
                    }
                });
    }

    /**
     * 获取可用余额
     */
    private void loadWalletBalance() {
        // Request "Finance"/"1000". When the response has no data, the amount view keeps whatever
        // text it had.
        RequestBean userInfoRequest = new RequestBean("Finance", "1000");
        RequestBody requestBody = userInfoRequest.getRequestBody();
        ApiManager.getApiService().getWalletInfo(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<WalletSummaryBean>>() {
                    @Override
                    public void onResult(BaseResultBean<WalletSummaryBean> walletInfoBeanBaseResultBean) {
                        if (walletInfoBeanBaseResultBean.getData() != null) {
                            WalletSummaryBean walletInfo = walletInfoBeanBaseResultBean.getData();
                            amount.setText(walletInfo.getBalance());
                        }
                    }
                });
    }

    /**
     * Builds the explanation text with a blue, tappable range that opens CompanyAccountActivity.
     */
    private void initExplainText() {
        String positionText = "如需付款请点击公司账户向公司转款后保存转款信息并上传支付凭证。如已转款请直接上传支付凭证。";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(positionText);

        // 设置部分字体颜色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, CompanyAccountActivity.class);
                startActivity(intent);
            }
        };
        // Characters 7 to 10 (end index 11 is exclusive) are the four that name the company
        // account, counting from the first character at 0. Only that span is clickable.
        builder.setSpan(clickableSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        explainTv.setText(builder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(foregroundColorSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan. Without
        // it the text would look coloured but do nothing.
        explainTv.setMovementMethod(LinkMovementMethod.getInstance());
        explainTv.setText(builder);


    }

    /**
     * Records the choice and sets check_on on the icon whose code matches (200 WeChat, 100 Alipay,
     * 300 balance). Any other code leaves all three icons off.
     */
    private void selectPayType(int payType) {
        this.payType = payType;
        wxIv.setImageResource(payType == 200 ? R.drawable.check_on : R.drawable.check_off);
        zhbIv.setImageResource(payType == 100 ? R.drawable.check_on : R.drawable.check_off);
        yhkIv.setImageResource(payType == 300 ? R.drawable.check_on : R.drawable.check_off);
    }

    /**
     * Maps SDK outcomes: -2 (any non-zero WeChat code) and 6001 (Alipay with no message) show the
     * cancel toast. 200 (WeChat) and 100 (Alipay) both run the success path. Any other value does
     * nothing.
     */
    private void handlePayResult(int resultStatus) {
        if (resultStatus == -2) {//取消
            showToast("取消支付");
        } else if (resultStatus == 6001) {//取消
            showToast("取消支付");
        } else if (resultStatus == 200 || resultStatus == 100) {
            EventBusHelper.post("order_pay_success");
            showToast("购买成功");
            LiveEventBus.get("finish", Boolean.class).post(true);
            finish();
        }
    }

    /**
     * 上传支付凭证
     */
    private void uploadCertificate(String filePath) {
        // A new dialog is created only when none is showing, so a second upload reuses the visible
        // one. The dialog is cancelable, which hides it without stopping the request.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context, "正在上传文件...");
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
        File file = new File(filePath);
        // Sends the local file as one multipart part named "file", keeping its original file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiManager.getApiService().uploadFile(part).compose(ApiManager.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>() {

                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> uploadPicBeanBaseResultBean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The dialog is dismissed before the result is read. The stored path is
                        // whatever file value the server returns.
                        uploadedFilePath = uploadPicBeanBaseResultBean.getData().getFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog, then defers to BaseObserver's default error
                        // handling.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoDialogActivity is expected to return resultCode 400, not RESULT_OK. Both this and
        // request code 1001 must match.
        if (resultCode == 400) {
            if (requestCode == 1001) {
                String uri = data.getStringExtra("photo_path");

                if (!TextUtils.isEmpty(uri)) {
                    RequestOptions placeholderOf = RequestOptions.placeholderOf(R.drawable.default_image_circle);
                    // The same drawable serves as placeholder and error image. The picture is
                    // centre-cropped and then given 4dp rounded corners.
                    placeholderOf.error(R.drawable.default_image_circle).transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(4.0F)));
                    Glide.with(context)
                            .load(uri)
                            .apply(placeholderOf)
                            .into(certificateIv);

                    // Uploads the same local path that was just displayed.
                    uploadCertificate(uri);
                }
            }
        }
    }

    /**
     * 通过微信sdk进行微信支付
     */
    private void sendWechatPay(WxPayBean wxPayInfo) {
        // The API is created with a null app id and then registered with the appid from the server
        // payload, so the payload decides which app is used.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(wxPayInfo.getAppid());
        // The request is built and sent on a new thread. The payment outcome does not return here;
        // it arrives later through onEvent.
        Runnable payRunnable = () -> {
            PayReq req = new PayReq();
            req.appId = wxPayInfo.getAppid();
            req.partnerId = wxPayInfo.getPartnerid();
            req.prepayId = wxPayInfo.getPrepayid();
            // The payload's getPackageX value fills the SDK's packageValue field.
            req.packageValue = wxPayInfo.getPackageX();
            req.nonceStr = wxPayInfo.getNoncestr();
            req.timeStamp = wxPayInfo.getTimestamp();
            req.sign = wxPayInfo.getSign();
            api.sendReq(req);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so handlePayResult can toast and finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("WEIXIN_PAY".equals(event.action)) {
            // event.data must be a numeric string; otherwise parseInt throws
            // NumberFormatException. Code 0 maps to 200 (success), and any other value maps to -2
            // (cancel toast).
            int errCode = Integer.parseInt(event.data.toString());
            if (errCode == 0) {
                //支付成功
                handlePayResult(200);
            } else {
                //支付失败
                handlePayResult(-2);
            }
        }
    }

    @OnClick({R.id.certificate_iv, R.id.wx_ll, R.id.yhk_ll, R.id.zfb_ll, R.id.save_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.wx_ll:
                selectPayType(200);
                break;
            case R.id.zfb_ll:
                selectPayType(100);
                break;
            case R.id.yhk_ll:
                selectPayType(300);
                break;
            case R.id.save_tv:
                // 生成订单，调用支付接口
                if (payType == 100) {
                    if (payTypeExtra) {
                        payWithStoredSign();
                    }else {
                        requestPayment(110);
                    }
                } else if (payType == 200) {
                    if (payTypeExtra) {
                        payWithStoredSign();
                    }else {
                        requestPayment(220);
                    }
                } else if (this.payType == 300) {
                    purchaseOrder();
                }
                break;

            case R.id.certificate_iv:
                //上传图片
                requestPermission(10001, permissions);
            default:
                break;
        }
    }
}
