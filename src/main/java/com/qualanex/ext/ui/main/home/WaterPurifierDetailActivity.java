/*
 * Shows one goods item with a banner, prices, stock and sales, and lets the user choose a quantity
 * and buy it. initView binds the views and requests the detail; its result fills the views and
 * stores goodsId, which submitOrder later sends with the quantity. goodsNumTv is the only quantity
 * state: the minus button and the input dialog write it, and submitOrder reads it. A created order
 * opens PayOrderActivity with the order ids and an amount computed from the shown price.
 */
package com.qualanex.ext.ui.main.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.bean.IdsBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.misc.BannerImageLoader;
import com.qualanex.ext.ui.main.mine.ServiceTelActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DecimalUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：净水器详情
 */
public class WaterPurifierDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.now_price_tv)
    TextView nowPriceTv;
    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;


    /**
     * Set in initView and used as the context for intents and the dialog.
     */
    private Context context = null;
    /**
     * Filled from the detail response; it stays null until that response arrives.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.water_purifier_detail_activity;
    }

    @Override
    protected void initView() {
        // Binding must happen before loadGoodsDetail, whose result writes into the bound views.
        ButterKnife.bind(this);
        context = this;

        loadGoodsDetail();
    }

    private void loadGoodsDetail() {
        // The detail request carries nothing but the module and code given here.
        RequestBean requestBean = new RequestBean("Goods", "2000");
        RequestBody body = requestBean.getRequestBody();
        ApiManager.getApiService()
                .getGoodsDetail(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<GoodDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<GoodDetailBean> bean) {
                       // A response without data or without goods leaves the page as laid out.
                       if(bean.getData() != null){
                           if(bean.getData().getGoods() != null) {
                               showGoodsDetail(bean.getData().getGoods());

                           }
                       }
                    }

                });
    }

    private void showGoodsDetail(GoodDetailBean.GoodsBean goods) {
        List<String> imgList = goods.getAlbum();
        //当前页面设置头部banner
        if (imgList != null && imgList.size()>0) {
            showBanner(imgList);
        }

        // Concatenation turns the id into text, e.g. 42 becomes "42".
        goodsId = goods.getId() + "";
        String name = goods.getTitle();
        goodsNameTv.setText(  TextUtils.isEmpty(name)?"":name);

        String curPrice = goods.getMarketPrice();
        nowPriceTv.setText(TextUtils.isEmpty(curPrice)?"":curPrice);

        String price = goods.getOriginPrice();
        oldPriceTv.setText(TextUtils.isEmpty(price)?"":price);

        String stock = goods.getStock()+"";
        stockTv.setText(TextUtils.isEmpty(stock)?"":stock);

        // Sales and unit are joined with no separator, e.g. sales 12 and unit "pcs" show "12pcs".
        String sales = goods.getSales()+goods.getUnit();
        salesTv.setText(TextUtils.isEmpty(sales)?"":sales);
    }

    /**
     * Starts the carousel with the number indicator and the shared image loader. Returns silently
     * if the banner view is not bound. The click listener does nothing.
     */
    private void showBanner(List<String> imgList) {
        //轮播图
        LogUtils.log("qiaotongtianxia", "initSlideData() = " + (banner == null));
        if (banner == null) return;
        LogUtils.log("qiaotongtianxia", "initSlideData = " + imgList.size());
        if (!imgList.isEmpty()) {
            banner.setImages(imgList)
                    .setBannerStyle(BannerConfig.NUM_INDICATOR)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(position -> {
                    })
                    .start();
        }
    }


    @OnClick({R.id.add_cart_tv, R.id.buy_now_tv, R.id.service_ll,R.id.good_minus_iv,R.id.good_add_iv,R.id.goods_num_tv})
    public void onViewClicked(View view) {
        Class cls = null;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.buy_now_tv:
                submitOrder();
                break;
            case R.id.service_ll:
                cls = ServiceTelActivity.class;
                break;
            case R.id.good_minus_iv:
                // The shown quantity is parsed as an integer. At 1 or below, a toast appears and
                // the value is kept; otherwise it drops by one, e.g. 3 becomes 2.
                int num = Integer.parseInt(goodsNumTv.getText().toString());
                if(num <= 1){
                    showToast("购买数量最低一台");
                }else {
                    num--;
                    goodsNumTv.setText(num+"");
                }
                break;
            case R.id.goods_num_tv:
                showNumDialog();
                break;
        }

        // Only service_ll sets cls. buy_now_tv creates the order first (submitOrder).
        if (cls != null) {
            intent.setClass(context, cls);
            startActivity(intent);
        }
    }

    /**
     * Orders the shown goods (no SKU) in the shown quantity, then pays it in PayOrderActivity, as
     * GoodsDetailActivity1.submitOrder does.
     */
    private void submitOrder() {
        // The quantity is read once here. The pay amount therefore uses the quantity at submit
        // time, even if the field changes before the response.
        String num = goodsNumTv.getText().toString();
        RequestBean requestBean = new RequestBean("Order", "1001");
        JSONArray goodsList = new JSONArray();
        try {
            // A single goods entry, with skuId "0" and the quantity sent as text.
            goodsList.put(new JSONObject().put("goodsId", goodsId).put("skuId", "0").put("num", num));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBean.put("goodsList", goodsList);
        ApiManager.getApiService().createOrder(requestBean.getRequestBody())
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<IdsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<IdsBean> bean) {
                        ArrayList<String> ids = new ArrayList<>();
                        // The integer order ids are turned into strings for the string-array
                        // extra.
                        for (int i : bean.getData().getIds()) {
                            ids.add(String.valueOf(i));
                        }
                        // The price text is read when the response arrives and passed to
                        // DecimalUtils.multiply with the saved quantity and a scale of 2.
                        startActivity(new Intent(context, PayOrderActivity.class)
                                .putExtra("money", DecimalUtils.multiply(nowPriceTv.getText().toString().trim(), num, 2))
                                .putStringArrayListExtra("ids", ids));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only reported as a toast; the page stays open so the user
                        // can try again.
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    /**
     * 输入购买数量
     */
    private void showNumDialog() {
        // Inflated with no parent, so the root's layout_ attributes are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.input_goods_num_dialog, null);
        // 创建Dialog
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final EditText editText = new EditText(getApplicationContext());
        // Giving the dialog an EditText view before show() keeps AlertDialog from blocking the
        // soft keyboard; the inflated layout replaces it below.
        dialog.setView(editText);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The content is set after show(), because the dialog builds its own content when first
        // shown and would replace anything set earlier.
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(view);

        EditText numEt = view.findViewById(R.id.num_et);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an accepted value is written to goodsNumTv; a refused one leaves the dialog
                // open for another try.
                String num = numEt.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    showToast("请输入购买数量");
                }else if(Double.parseDouble(DecimalUtils.subtract(num, "0", 2)) <= 0){
                    showToast("最低一台");
                }else {
                    goodsNumTv.setText(num);
                    dialog.dismiss();
                }
            }
        });
        //当视图出现后展示输入法
        AppPrefs.focusAndShowKeyboard(numEt);
    }


}
