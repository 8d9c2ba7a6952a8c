/*
 * Confirms a single-item order and submits it. initView reads the goods bean, the quantity and,
 * for sku goods, the price strings from the Intent. It shows the labels and a total of market
 * price × num, then loads the credit balance and listens for a "finish" event. Ticking the
 * checkbox switches to mixed payment (member price plus credits) only when the balance covers
 * credit2Price × num; any refusal restores the market total. Submitting posts goodsId, skuId, num
 * and isMixture and opens PayOrderActivity with the shown total and the returned order ids. The
 * parsed prices, creditBalance, isMixture and skuId are shared across these steps.
 */
package com.qualanex.ext.ui.main.shop;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.bean.IdsBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.WalletSummaryBean;
import com.qualanex.ext.ui.main.home.PayOrderActivity;
import com.qualanex.ext.ui.main.home.PerfectUserInfoActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DecimalUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.goodsimg)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.vip_price)
    TextView vipPrice;
    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.gg_tv)
    TextView ggTV;
    @BindView(R.id.ggbox)
    CardView ggbox;
    @BindView(R.id.pay_money)
    TextView payMnoey;
    GoodDetailBean.GoodsBean goodsBean;
    String num;
    ArrayList<String> ids;
    @BindView(R.id.jifen_tv)
    TextView jifenTv;
    @BindView(R.id.checkbox)
    CheckBox switchBtn;
    /**
     * These boxed prices are null until initView parses them, and onViewClick unboxes them, so the
     * checkbox logic relies on initView having run.
     */
    Float memberPrice;
    Float credit2Price;
    Float marketPrice;
    /**
     * Stays 0 until the wallet response arrives, so a tap on the checkbox before then is refused
     * as insufficient credit.
     */
    float creditBalance = 0;
    /**
     * 0 means the market-price total and 1 means member price plus credits. submitOrder sends this
     * value unchanged.
     */
    int isMixture = 0;
    /**
     * Both initView branches overwrite the "0" default with the "sku_id" extra, which is null if
     * the Intent lacks it.
     */
    String skuId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("确认订单");
        goodsBean = (GoodDetailBean.GoodsBean) getIntent().getSerializableExtra("bean");
        num = getIntent().getStringExtra("num");
        //商品有sku
        if (goodsBean.getSkuEnabled()) {
            skuId = getIntent().getStringExtra("sku_id");
            String gg = getIntent().getStringExtra("gg");
            String price = getIntent().getStringExtra("price");
            String vip_price = getIntent().getStringExtra("vip_price");
            String integral = getIntent().getStringExtra("integral");

            Glide.with(this).load(goodsBean.getThumb()).into(goodsImg);
            goodsName.setText(goodsBean.getTitle());
            sellPrice.setText("零售：" + price);
            memberPrice = Float.parseFloat(vip_price);
            credit2Price = Float.parseFloat(integral);
            marketPrice = Float.parseFloat(price);
            // Picks the label from the two prices. Both zero gives a blank label, credits only
            // give "N积分", member only gives "会员：¥P", and both give, for example, "会员：¥20+100积分". A
            // negative value matches no branch and leaves the label as it was.
            if (memberPrice == 0f && credit2Price == 0f) {
                vipPrice.setText("");
            } else if (memberPrice == 0f && credit2Price > 0f) {
                vipPrice.setText((credit2Price != 0 ? integral + "积分" : ""));
            } else if (memberPrice > 0f && credit2Price == 0f) {
                vipPrice.setText("会员：" + (memberPrice != 0 ? "¥" + vip_price : ""));
            } else if (memberPrice > 0f && credit2Price > 0f) {
                vipPrice.setText("会员：" + (memberPrice == 0 ? "" : "¥" + vip_price) +
                        "+" + (credit2Price != 0 ? integral + "积分" : ""));
            }
            // The initial total is the sku price × num, for example 12.5 × 3 = 37.5.
            String money = DecimalUtils.multiply(price, num, 2);
            payMnoey.setText(money);
            ggbox.setVisibility(View.VISIBLE);
            ggTV.setText(gg);
        } else {
            if (goodsBean != null) {
                skuId = getIntent().getStringExtra("sku_id");
                Glide.with(this).load(goodsBean.getThumb()).into(goodsImg);
                goodsName.setText(goodsBean.getTitle());
                sellPrice.setText("零售：" + goodsBean.getMarketPrice());
                // Without sku, the same three prices are parsed from the bean's own strings
                // instead of from extras.
                marketPrice = Float.parseFloat(goodsBean.getMarketPrice());
                memberPrice = Float.parseFloat(goodsBean.getMemberPrice());
                credit2Price = Float.parseFloat(goodsBean.getCredit2Price());

                if (memberPrice == 0f && credit2Price == 0f) {
                    vipPrice.setText("");
                } else if (memberPrice == 0f && credit2Price > 0f) {
                    vipPrice.setText((credit2Price != 0 ? goodsBean.getCredit2Price() + "积分" : ""));
                } else if (memberPrice > 0f && credit2Price == 0f) {
                    vipPrice.setText("会员：" + (memberPrice != 0 ? "¥" + goodsBean.getMemberPrice() : ""));
                } else if (memberPrice > 0f && credit2Price > 0f) {
                    vipPrice.setText("会员：" + (memberPrice == 0 ? "" : "¥" + goodsBean.getMemberPrice()) +
                            "+" + (credit2Price != 0 ? goodsBean.getCredit2Price() + "积分" : ""));
                }
                //混合支付
                if (isMixture == 0) {
                    String money = DecimalUtils.multiply(goodsBean.getMarketPrice(), num, 2);
                    payMnoey.setText(money);
                }

            }


        }
        ids = getIntent().getStringArrayListExtra("ids");
        // The "x" quantity label is set only when the num extra is present.
        if (num != null)
            goodsNum.setText("x" + num);

        // Runs after the prices are set. The wallet call fills creditBalance, and liveFinish
        // closes this screen on a "finish" event.
        loadWalletInfo();
        liveFinish();
    }

    /**
     * @description 获取钱包余额积分
     **/
    private void loadWalletInfo() {
        // Sends module "Finance" with code "1000". The credit_2 value is shown and parsed into
        // creditBalance, and a non-numeric value throws inside the callback.
        RequestBean requestBean = new RequestBean("Finance", "1000");
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().getWalletInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<WalletSummaryBean>>() {
                    @Override
                    public void onResult(BaseResultBean<WalletSummaryBean> bean) {
                        if (bean.getData() != null) {
                            WalletSummaryBean info = bean.getData();
                            jifenTv.setText("可用积分：" + info.getCredit_2().getValue());
                            creditBalance = Float.parseFloat(info.getCredit_2().getValue());
                        }
                    }
                });
    }

    @OnClick({R.id.checkbox, R.id.submit_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The checks run in order: balance above zero, then the goods has a member or credit
            // price, then the balance covers credit2Price × num. Each refusal unchecks the box,
            // resets the total to market × num and sets isMixture back to 0.
            case R.id.checkbox:
                if (switchBtn.isChecked()) {
                    if (creditBalance <= 0) {
                        switchBtn.setChecked(false);
                        showToast("积分不足");
                        String money = DecimalUtils.multiply(marketPrice.toString(), num, 2);
                        payMnoey.setText(money);
                        isMixture = 0;
                        return;
                    }
                    if (memberPrice <= 0 && credit2Price <= 0) {
                        switchBtn.setChecked(false);
                        showToast("该商品暂不支持积分兑换");
                        String money = DecimalUtils.multiply(marketPrice.toString(), num, 2);
                        payMnoey.setText(money);
                        isMixture = 0;
                        return;
                    } else {
                        // The balance is compared with credit2Price × num. For example, a
                        // balance of 150 against 100 × 2 is rejected, while 200 enables mixed payment.
                        if (creditBalance < Float.parseFloat(DecimalUtils.multiply(credit2Price.toString(), num, 2))) {
                            String money = DecimalUtils.multiply(marketPrice.toString(), num, 2);
                            payMnoey.setText(money);
                            isMixture = 0;
                            switchBtn.setChecked(false);
                            showToast("积分不足");
                        } else {
                            // The shown total becomes member price × num, for example 20 × 2 = 40.
                            // The credit part is expressed only by isMixture = 1 in the order.
                            switchBtn.setChecked(true);
                            isMixture = 1;
                            String money = DecimalUtils.multiply(memberPrice.toString(), num, 2);
                            payMnoey.setText(money);
                        }

                    }
                } else {
                    // Unticking the box always restores the market total.
                    String money = DecimalUtils.multiply(marketPrice.toString(), num, 2);
                    payMnoey.setText(money);
                    isMixture = 0;
                }
                break;
            case R.id.submit_order:
                // The dialog is dismissed in both onResult and onError, so it does not stay open
                // after the request ends.
                showLoadingDialog("正在提交订单");
                submitOrder();
                break;
            default:
                break;
        }
    }


    /**
     * @description 提交当前订单
     **/
    private void submitOrder() {
        // Sends module "Order" with code "1001" and a goodsList array holding one object for this
        // item.
        RequestBean requestBean = new RequestBean("Order", "1001");
        JSONArray goodsList = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            data.put("goodsId", goodsBean.getId());
            data.put("skuId", skuId);
            data.put("num", num);
            data.put("isMixture", isMixture);
            goodsList.put(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBean.put("goodsList", goodsList);
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService().submitOrder(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<IdsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<IdsBean> bean) {
                        dismissLoadingDialog();
                        // A response without data still opens payment, with an empty ids list.
                        ArrayList<String> ids = new ArrayList<String>();
                        if (bean.getData() != null) {
                            for (int id : bean.getData().getIds()) {
                                ids.add(String.valueOf(id));
                            }
                        }
                        Intent intent = new Intent(ConfirmOrderActivity.this, PayOrderActivity.class);
                        // Passes the displayed text, so the amount reflects the last checkbox
                        // state.
                        intent.putExtra("money", payMnoey.getText().toString());
                        intent.putStringArrayListExtra("ids", ids);
                        intent.putExtra("paytype", false);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Error code 4800 opens PerfectUserInfoActivity, and any other error shows
                        // its message as a toast.
                        int errorCode = ExceptionHandle.handleException(e).code;
                        String errorMsg = ExceptionHandle.handleException(e).message;
                        if (errorCode == 4800) {
                            Intent i = new Intent(ConfirmOrderActivity.this, PerfectUserInfoActivity.class);
                            startActivity(i);
                        } else {
                            ConfirmOrderActivity.this.showToast(errorMsg);
                        }
                    }
                });
    }

    private void liveFinish() {
        // The observer is tied to this activity's lifecycle, and only a true value closes the
        // screen.
        LiveEventBus.get("finish", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
    }

    private void showLoadingDialog(String msg) {
        // Creates a new non-cancelable dialog only when none is showing. A call while one is
        // visible keeps the existing dialog and its message.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(this, msg);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only a visible dialog and keeps the instance, so showLoadingDialog can later
     * replace it.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

}
