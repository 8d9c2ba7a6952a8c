/*
 * Lets the user request a withdrawal from the available balance to a bank card. initView loads the
 * card details and balance into the views. The submit button then checks the typed amount against
 * the balance shown in valueTv and sends the request. On success an event is posted, the server
 * message is shown and the screen closes; on failure the button is enabled again.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.BankCardInfoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DecimalUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

/**
 * 提现申请
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.bank_account_tv)
    TextView bankAccountTv;
    @BindView(R.id.cal_account_tv)
    TextView calAccountTv;
    @BindView(R.id.withdraw_value_et)
    EditText withdrawValueEt;
    @BindView(R.id.withdraw_fee_tv)
    TextView withdrawFeeTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;


    /**
     * Set in initView for this activity's own use.
     */
    private Context context = null;

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;

        setTopTitle("提现");

        loadBankCard();

        // The click handler is set here in code, not through the view binding.
        submitTv.setOnClickListener(view -> {
            submitWithdraw(view);
        });

    }

    /**
     * 校验余额与输入金额后提交提现申请
     */
    private void submitWithdraw(View view) {
        String curValue = valueTv.getText().toString();
        // An empty balance, as before loadBankCard has filled valueTv, or a balance of zero or
        // less stops here.
        if(TextUtils.isEmpty(curValue) || Double.parseDouble(curValue) <= 0){
            showToast("暂无可用余额");
        }else {
            String value = withdrawValueEt.getText().toString();
            if(TextUtils.isEmpty(value)){
                showToast("请输入提现金额");
            }else {
                // The balance and amount go to DecimalUtils.subtract with a scale of 2. With
                // balance "100.00", an amount of "120" gives -20 and is refused; "50" leaves 50
                // and is sent.
                double result = Double.parseDouble(DecimalUtils.subtract(curValue, value, 2));
                if(result<0){
                    showToast("可提现金额不足");
                }else {
                    // The typed text is sent exactly as entered.
                    requestWithdraw(value);
                }
            }
        }
    }

    private void requestWithdraw(String value) {
        RequestBean requestBean = new RequestBean("Finance","3001");
        requestBean.put("amount", value);
        RequestBody body = requestBean.getRequestBody();
        // Disabled before the call so repeated taps cannot send a second request. Only onError
        // enables it again, since success closes the screen.
        submitTv.setEnabled(false);
        ApiManager.getApiService()
                .withdraw(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // Posted so that other screens listening for the "withdraw_success" string
                        // can react before this one closes.
                        EventBusHelper.post("withdraw_success");
                        String msg = bean.getMsg();
                        // An empty server message falls back to a default confirmation.
                        showToast(TextUtils.isEmpty(msg)?"申请已提交":msg);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                        submitTv.setEnabled(true);
                    }
                });
    }

    private void loadBankCard() {
        // Sent without parameters; the response fills the name, card number, branch, balance and
        // fee.
        RequestBean requestBean = new RequestBean("Payment", "7001");
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService()
                .getBankCardInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BankCardInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<BankCardInfoBean> bean) {
                        // With no data, every field keeps its layout text.
                        if(bean.getData() != null){
                            String owner = bean.getData().getOwner();
                            nameTv.setText(TextUtils.isEmpty(owner)? "":owner);

                            String account = bean.getData().getCardNo();
                            bankAccountTv.setText(TextUtils.isEmpty(account)? "":account);

                            String calName = bean.getData().getBankSubbranch();
                            calAccountTv.setText(TextUtils.isEmpty(calName)? "":calName);

                            String value = bean.getData().getCreditValue();
                            valueTv.setText(TextUtils.isEmpty(value)? "":value);

                            String fee = bean.getData().getFee();
                            // A missing fee shows 0%; otherwise the fee text is appended as given,
                            // e.g. "0.6%".
                            withdrawFeeTv.setText( TextUtils.isEmpty(fee) ? "提现手续费：0%" : "提现手续费："+fee );
                        }
                    }



                    @Override
                    public void onError(Throwable e) {
                        // A failed load only shows a toast; the screen stays open.
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });

    }

}
