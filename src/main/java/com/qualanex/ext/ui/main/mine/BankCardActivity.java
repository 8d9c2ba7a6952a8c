/*
 * Shows the user's bank card and lets them open the edit screen. initView binds views, adds a
 * right-side title action that starts ModifyBankCardActivity with request 101, and fetches the
 * card; a returned result 400 for that request fetches it again. showCardInfo fills the three text
 * views and relabels the action as add or modify depending on whether a card number came back.
 */
package com.qualanex.ext.ui.main.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.BankCardInfoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

/**
 * 银行卡信息
 */
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.bank_account_tv)
    TextView bankAccountTv;

    @Override
    protected int getLayoutId() {
        return R.layout.bank_card_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("我的银行卡", "修改", view -> {
            onModifyClicked(view);
        });
        // rightTv is not declared here but inherited from the base activity, so it is checked
        // before styling.
        if (this.rightTv != null) {
            this.rightTv.setTextColor(Color.parseColor("#FF5DAADC"));
        }
        loadBankCard();
    }

    @Override
    @SuppressLint({"MissingSuperCall", "CheckResult"})
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 400 is the result ModifyBankCardActivity sets after a successful save, and 101 is the
        // code used in onModifyClicked.
        if (resultCode == 400 && requestCode == 101) {
            loadBankCard();
        }
    }

    private void onModifyClicked(View view) {
        Intent i = new Intent(this, ModifyBankCardActivity.class);
        startActivityForResult(i, 101);
    }

    private void loadBankCard() {
        RequestBean requestBean = new RequestBean("Payment","7001");
        RequestBody body = requestBean.getRequestBody();
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so
        // onResult cannot write to views afterwards.
        ApiManager.getApiService().getBankCard(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BankCardInfoBean>>(){
                    @Override
                    public void onResult(BaseResultBean<BankCardInfoBean> bean) {
                        // A response without data leaves the views and the action label unchanged.
                        if (bean.getData() != null) {
                            BankCardInfoBean info = bean.getData();
                            showCardInfo(info);
                        }
                    }
                });
    }

    private void showCardInfo(BankCardInfoBean info) {
        String userName = info.getOwner();
        String bankName = info.getBankSubbranch();
        String bankAccount = info.getCardNo();

        if (this.rightTv != null) {
            // An empty card number means no card is on file, so the action reads add instead of
            // modify.
            this.rightTv.setText(TextUtils.isEmpty(bankAccount) ? "添加" : "修改");
        }

        this.userNameTv.setText(TextUtils.isEmpty(userName) ? "" : userName);
        this.bankNameTv.setText(TextUtils.isEmpty(bankName) ? "" : bankName);
        this.bankAccountTv.setText(TextUtils.isEmpty(bankAccount) ? "" : bankAccount);
    }

}
