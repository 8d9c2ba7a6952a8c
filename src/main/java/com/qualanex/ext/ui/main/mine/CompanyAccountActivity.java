/*
 * Lists the company's payment accounts. initView starts loadAccounts, then setupRecyclerView
 * builds the adapter over accountList; when the response arrives its entries are appended to that
 * list and the adapter is refreshed. Each row shows the account name, number, type, an optional
 * branch line, an icon, and an optional QR image that opens a full-screen image browser when
 * tapped.
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.CompanyAccountBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.library.picture.ImageBrowserActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司账户
 */
public class CompanyAccountActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled in place by loadAccounts after being handed to the adapter, so notifyDataSetChanged
     * is enough to show new rows.
     */
    private List<CompanyAccountBean> accountList = new ArrayList<>();
    private AbstractItemAdapter accountAdapter;

    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.company_account_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Kept for the layout manager and for starting the image browser from inside the adapter.
        context = this;
        setTopTitle("公司账户");
        // The request is started before the adapter exists; onResult uses accountAdapter, which
        // setupRecyclerView assigns on the next line, so the response must be delivered after
        // initView returns.
        loadAccounts();
        setupRecyclerView();
    }

    private void loadAccounts() {
        RequestBean requestBean = new RequestBean("Content", "6001");
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().getAccounts(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BaseListBean<CompanyAccountBean>>>(){
                    @Override
                    public void onResult(BaseResultBean<BaseListBean<CompanyAccountBean>> bean) {
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            // Appends rather than replaces; only initView calls loadAccounts, so
                            // the list starts empty. A missing data or list leaves it unchanged.
                            accountList.addAll(bean.getData().getList());
                            accountAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        // Every row uses company_account_item, whatever the view type.
        accountAdapter = new AbstractItemAdapter<CompanyAccountBean>(accountList) {

            @Override
            protected int getLayoutId(int i) {
                return R.layout.company_account_item;
            }

            @Override
            protected void convert(ItemViewHolder holder, CompanyAccountBean bean, int pos) {
                ImageView picIv = holder.getView(R.id.pic_iv);
                ImageView payTypeIv = holder.getView(R.id.pay_type_iv);
                TextView accountNameTv = holder.getView(R.id.account_name_tv);
                TextView accountTv = holder.getView(R.id.account_tv);
                TextView accountTypeTv = holder.getView(R.id.account_type_tv);
                LinearLayout bankOpenLl = holder.getView(R.id.bank_open_ll);
                TextView bankOpenTv = holder.getView(R.id.bank_open_tv);

                String picUrl = bean.getQrCode();
                String icon = bean.getIcon();
                String openBankName = bean.getSubbranch();
                String accountName = bean.getAccountName();
                String account = bean.getAccount();
                String accountType = bean.getAccountType();
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.loadImage(picIv, icon);
                }


                accountNameTv.setText(TextUtils.isEmpty(accountName) ? "" : accountName);
                accountTv.setText(TextUtils.isEmpty(account) ? "" : account);
                accountTypeTv.setText(TextUtils.isEmpty(accountType) ? "" : accountType);

                // The branch line is hidden entirely when there is no branch name, not just left
                // blank.
                bankOpenLl.setVisibility(TextUtils.isEmpty(openBankName) ? View.GONE : View.VISIBLE);
                bankOpenTv.setText(TextUtils.isEmpty(openBankName) ? "" : openBankName);

                // The QR image slot is shown only when a URL is present and hidden otherwise.
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageLoader.loadImage(payTypeIv, picUrl);
                    payTypeIv.setVisibility(View.VISIBLE);
                } else {
                    payTypeIv.setVisibility(View.GONE);
                }
                // The listener is set on every row, but a hidden image cannot be tapped, so the
                // preview only opens for rows with a QR URL.
                payTypeIv.setOnClickListener(view -> previewImage(picUrl, view));
            }

            /**
             * 预览图片
             * @param picSrc  图片路径
             * @param view    图片控件
             */
            private void previewImage(String picSrc, View view) {
                // The browser takes a list and a start index; here the list holds just this one
                // image, opened at index 0.
                List<String> src = new ArrayList<>();
                src.add(picSrc);
                ImageBrowserActivity.start(context, src, 0);
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Row taps only redraw the list; nothing about the tapped row is stored.
        accountAdapter.setOnItemClickListener((view, position) -> {
                onAccountItemClick(view, position);
        });
        recyclerView.setAdapter(accountAdapter);
    }

    private void onAccountItemClick(View view, int position) {
        accountAdapter.notifyDataSetChanged();
    }

}
