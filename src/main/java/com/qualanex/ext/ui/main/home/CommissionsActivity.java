/*
 * Shows wallet totals (credit, total income, total expense), hosts a WalletRecordFragment list of
 * records and controls the withdraw button. Wallet data are reloaded on every onResume and on the
 * EventBus actions "bind_bank_card_success" and "withdraw_success". The record list is refreshed
 * on resume and after a withdrawal. Each wallet response sets hasBankCard and clears isLoading,
 * and the withdraw click reads both: once a load has answered, it opens a dialog that leads either
 * to bank card binding or to the withdraw screen. The activity registers with EventBus in initData
 * and unregisters in onDestroy.
 */
package com.qualanex.ext.ui.main.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.WalletInfoBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.main.mine.BankCardActivity;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommissionsActivity extends BaseActivity {

    @BindView(R.id.commissions_value_tv)
    TextView commissionsValueTv;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.total_income_tv)
    TextView totalIncomeTv;
    @BindView(R.id.total_consumption_tv)
    TextView totalConsumptionTv;

    private Context context;
    /**
     * Taken from getIsAddress of the wallet response; stays false until a load returns data.
     */
    private boolean hasBankCard;
    /**
     * Starts true so that withdraw taps are ignored until the first wallet request has answered,
     * whether it succeeds or fails.
     */
    private boolean isLoading = true;
    private WalletRecordFragment listFragment;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("交易明细");
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        withdrawTv.setOnClickListener(this::onWithdrawClick);
        listFragment = new WalletRecordFragment();
        if (listFragment != null) {
            // The fragment is placed in fragment_list_fl, and later refreshes go through the
            // listFragment field directly.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_list_fl, listFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event is delivered while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Binding a card only changes wallet state, so only the totals reload; a withdrawal also
        // adds a record, so the list is refreshed as well.
        if ("bind_bank_card_success".equals(messageEvent.action)) {
            loadWallet();
        } else if ("withdraw_success".equals(messageEvent.action)) {
            loadWallet();
            if (listFragment != null) listFragment.refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows initData, so this also covers the first display and refetches each time
        // the user comes back, for example from BankCardActivity.
        loadWallet();
        if (listFragment != null) listFragment.refreshData();
    }

    /**
     * 加载钱包信息
     */
    private void loadWallet() {
        RequestBean bean = new RequestBean("Finance", "1001");
        // lastId "0" and page "1" request the first page; only the summary fields of the answer
        // are used here.
        bean.put("lastId", "0");
        bean.put("page", "1");
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().getWalletDetail(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<WalletInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<WalletInfoBean> baseResponse) {
                        // Cleared on both success and error, so after a failed load a withdraw tap
                        // proceeds with hasBankCard at its last value.
                        isLoading = false;
                        if (baseResponse.getData() != null) {
                            hasBankCard = baseResponse.getData().getIsAddress();
                            String totalIncome = baseResponse.getData().getTotalIncome();
                            String totalExpense = baseResponse.getData().getTotalExpense();
                            String creditValue = baseResponse.getData().getCreditValue();
                            // Null or empty strings show as "0.00"; a value such as "12.50" is
                            // shown unchanged.
                            commissionsValueTv.setText(TextUtils.isEmpty(creditValue) ? "0.00" : creditValue);
                            totalIncomeTv.setText(TextUtils.isEmpty(totalIncome) ? "0.00" : totalIncome);
                            totalConsumptionTv.setText(TextUtils.isEmpty(totalExpense) ? "0.00" : totalExpense);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        String errorMessage = ExceptionHandle.handleException(e).message;
                        showToast(errorMessage);
                    }
                });
    }

    private void onWithdrawClick(View view) {
        // The membership check comes first, so non-members get this toast even while a load is
        // pending.
        if (!AppPrefs.isBuyMember()) {
            showToast("仅限激活用户提现");
            return;
        }
        // While loading, a tap does nothing and shows no message.
        if (!isLoading) {
            if (hasBankCard) {
                showConfirmDialog("是否进行提现？", 2);
            } else {
                showConfirmDialog("未绑定银行卡请先绑定银行卡", 1);
            }
        }
    }

    /**
     * type 1 means no bank card, and confirm opens BankCardActivity; type 2 means a card exists,
     * and confirm opens WithdrawActivity. Any other value keeps the layout's button text, and
     * confirm only dismisses the dialog.
     */
    private void showConfirmDialog(String content, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.commissions_dialog, null);
        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        Dialog dialog = builder.create();
        // The content view is set on the window only after show(), because AlertDialog installs
        // its own content when it is first shown and would replace a view set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        contentTv.setText(content);
        if (type == 1) {
            confirmTv.setText("立即绑定");
        } else if (type == 2) {
            confirmTv.setText("立即提现");
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the next screen starts, so the dialog is gone when the user
                // returns.
                dialog.dismiss();

                if (type == 1) {
                    Intent intent = new Intent(context, BankCardActivity.class);
                    startActivity(intent);
                } else if (type == 2) {

                    Intent intent = new Intent(context, WithdrawActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commissions_activity;
    }
}
