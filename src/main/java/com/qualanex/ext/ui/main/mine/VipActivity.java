/*
 * Loads the membership price and its explanation, then lets the user go on to payment. initView
 * binds the views, sets the title and calls loadVipInfo. The response fills the price and the HTML
 * explanation and stores the price in money. onClick then passes money to PayOrderActivity as a
 * membership payment, so a tap before the response arrives sends "0".
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.qsystem.ym.water.R;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VipInfoBean;
import com.qualanex.ext.ui.main.home.PayOrderActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class VipActivity extends BaseActivity {
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.paynow)
    TextView payNow;
    @BindView(R.id.info)
    TextView info;
    /**
     * Starts as "0" and changes only when a response with data arrives.
     */
    String money="0";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("用户激活", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        loadVipInfo();
    }
    /**
     * @description 获取会员价格及说明
     **/
    public void loadVipInfo() {
        // Sends module "User" with code "6000" and no extra params. bindUntilEvent(DESTROY)
        // disposes the call when the activity is destroyed, so the callback does not touch
        // released views.
        RequestBean requestBean = new RequestBean("User", "6000");
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().getVipInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VipInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VipInfoBean> bean) {
                        // A response without data leaves the texts and money unchanged.
                        if (bean.getData() != null) {
                            VipInfoBean info=bean.getData();
                            priceTv.setText("会员："+info.getMemberPrice()+"元");
                            // The explanation is rendered as HTML through Html.fromHtml, not shown
                            // as raw text.
                            VipActivity.this.info.setText(Html.fromHtml(info.getExplain()));
                            // Concatenation turns the price into a string whatever its type,
                            // because the Intent extra is read as text.
                            money=info.getMemberPrice()+"";
                        }
                    }
                });
    }


    @OnClick({R.id.paynow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paynow:
                // Sends paytype true and the loaded price, with no "ids" extra.
                // ConfirmOrderActivity sends paytype false together with order ids.
                startActivity(new Intent(this, PayOrderActivity.class).putExtra("paytype",true).putExtra("money",money));
                break;
        }

    }
}
