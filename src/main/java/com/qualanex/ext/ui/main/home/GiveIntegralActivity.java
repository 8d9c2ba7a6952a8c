/*
 * Lets the user transfer "credit_2" points to another account after confirming with an SMS
 * captcha. initView binds the views and requests the wallet summary to show the available balance.
 * The get-code button requests a captcha for the phone stored in AppPrefs and, on success, starts
 * a 60-second countdown that disables that button. Submit sends amount, target account and captcha
 * in one request; success shows the server message, posts true on the "jifen" LiveEventBus key and
 * closes the screen. All three requests are bound to the DESTROY event, and the countdown lives in
 * the timer field so onDestroy can cancel it.
 */
package com.qualanex.ext.ui.main.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.WalletSummaryBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class GiveIntegralActivity extends BaseActivity {
    @BindView(R.id.jifen_tv)
    TextView jifenTv;//积分
    @BindView(R.id.edit_num)
    EditText editNum;//数量
    @BindView(R.id.edit_phone)
    EditText editPhone;//手机
    @BindView(R.id.edit_code)
    EditText editCode;//验证码
    @BindView(R.id.getcode)
    TextView getCode;
    /**
     * Most recent countdown started after a captcha was sent; it stays null until the first
     * successful send, which is why onDestroy checks it before cancelling.
     */
    private SendCodeTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_integral;
    }

    @Override
    protected void initView() {
        // Binding has to come before loadWalletInfo, because that request's callback writes to
        // jifenTv.
        ButterKnife.bind(this);
        loadWalletInfo();
    }

    @OnClick({R.id.back, R.id.submit, R.id.getcode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getcode:
                // The captcha goes to the phone saved in AppPrefs, not to the number typed in
                // editPhone; with no saved phone the tap does nothing.
                if (!AppPrefs.getPhone().isEmpty())
                    sendVerifyCode(AppPrefs.getPhone(), "Finance", "2003");
                break;

            case R.id.submit:
                // Each field is trimmed of surrounding whitespace, and the amount is sent as a
                // string.
                giveIntegral(editNum.getText().toString().trim(), editPhone.getText().toString().trim(), editCode.getText().toString().trim());
                break;
        }
    }

    /**
     * 赠送积分
     */
    private void giveIntegral(String amt, String account, String code) {
        // The module and action codes select the server operation; the four keys below form the
        // transfer payload.
        RequestBean requestBean = new RequestBean("Finance", "2001");
        requestBean.put("creditType", "credit_2");
        requestBean.put("account", account);
        requestBean.put("amount", amt);
        requestBean.put("captcha", code);
        RequestBody body = requestBean.getRequestBody();

        // bindUntilEvent disposes the subscription on DESTROY, so a late response never reaches a
        // finished activity.
        ApiManager.getApiService().transferCredit(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        GiveIntegralActivity.this.showToast(bean.getMsg());

                        // Queues the event post and finish() as a separate main-looper task, so
                        // they run after the toast call and on the main thread, whichever thread
                        // delivered onResult.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Every observer of the "jifen" key receives true as the signal
                                // that a transfer succeeded.
                                LiveEventBus.get("jifen", Boolean.class).post(true);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 获取账户
     */
    private void loadWalletInfo() {
        RequestBean requestBean = new RequestBean("Finance", "1000");


        RequestBody body = requestBean.getRequestBody();

        ApiManager.getApiService().getWalletInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<WalletSummaryBean>>() {
                    @Override
                    public void onResult(BaseResultBean<WalletSummaryBean> bean) {
                        // With no data in the response the label keeps whatever text it already
                        // had.
                        if (bean.getData() != null) {
                            WalletSummaryBean walletInfo = bean.getData();
                            jifenTv.setText("可用积分：" + walletInfo.getCredit_2().getValue());

                        }
                    }

                });

    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String mobile, String module, String action) {
        RequestBean requestBean = new RequestBean(module, action);
        requestBean.put("account", mobile);
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().sendCaptcha(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>(this) {
                    @Override
                    public void onResult(BaseResultBean bean) {

                        // 60 000 ms in total with a tick every 1 000 ms; the first tick fires at
                        // start, so the button is disabled right away.
                        timer = new SendCodeTimer(1000 * 60, 1000);
                        timer.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate; makes the status bar translucent so the layout can draw
        // beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onDestroy() {
        // Stops further onTick and onFinish calls, which would otherwise write to getCode after
        // the activity is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * An inner (non-static) class, so its callbacks can reach the outer activity's getCode view.
     */
    class SendCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setEnabled(false);
            // Integer division drops the fraction: with 42 500 ms left the button shows "42s".
            getCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the retry label and re-enables the button once the 60 seconds run out.
            getCode.setText("重新获取");
            getCode.setEnabled(true);
        }
    }

}
