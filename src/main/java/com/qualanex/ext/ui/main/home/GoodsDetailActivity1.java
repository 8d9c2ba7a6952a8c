/*
 * Shows one product's detail screen and lets the user buy it or add it to the cart. The product id
 * and the "isnormal" flag come from the intent. Each time the screen resumes, two requests run at
 * the same time: one for the goods detail and one for the spec list. Their responses fill the
 * shared fields goods, spec and stock, and write the price, stock, banner, HTML description and
 * spec rows. The buy, spec-row and add-to-cart buttons all open a SpecDialog. Its callback reads
 * goods and spec and then either submits an order straight away, opens the order-confirmation
 * screen with SKU extras, or posts a cart request. The callbacks therefore rely on both loads
 * having finished before the user taps.
 */
package com.qualanex.ext.ui.main.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.bean.IdsBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.SpecListBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.misc.BannerImageLoader;
import com.qualanex.ext.ui.main.mine.ServiceTelActivity;
import com.qualanex.ext.ui.main.mine.ShopCartActivity;
import com.qualanex.ext.ui.main.shop.ConfirmOrderActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DecimalUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All views are injected by ButterKnife, including the ones declared further down. The layout
 * comes from getLayoutId.
 */
public class GoodsDetailActivity1 extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.go_cart_ll)
    LinearLayout goCartLl;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.now_price_tv)
    TextView nowPriceTv;
    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rmbicon)
    TextView rmbicon;
    @BindView(R.id.vip_price)
    TextView vipPrice;
    /**
     * Starts as the "id" intent extra and is replaced with the server id in fillGoodsInfo.
     * addToCart and submitOrder send it as goodsId.
     */
    private String goodsId;
    /**
     * Quantity from the most recent SpecDialog callback. submitOrder sends it, and the order
     * response multiplies the shown price by it.
     */
    private String num;
    private Context context;
    /**
     * Upper limit for the plus button and the typed quantity. It stays 0 until the goods detail
     * arrives, so the plus button refuses every tap before then.
     */
    private int stock = 0;
    /**
     * Set on every goods response, even when that response has no goods object. The dialog
     * callbacks read it.
     */
    GoodDetailBean.GoodsBean goods;
    /**
     * Read from the "isnormal" extra. It selects the price layout in fillGoodsInfo, and it decides
     * whether buying without a SKU posts the order here or opens the confirmation screen.
     */
    private boolean normal=false;
    /**
     * Spec-list response. Dialog callbacks search its SKU list for the selected key.
     */
    SpecListBean spec;
    /**
     * Posts a Cart/2000 request. Callers show the loading dialog first, and both outcomes dismiss
     * it. On success the toast shows the server message, or 添加成功 when that message is empty.
     */
    private void addToCart(String goodsId , String num, String skuId) {
        RequestBean goodInfo = new RequestBean("Cart", "2000");
        goodInfo.put("goodsId", goodsId);
        goodInfo.put("num", num);
        goodInfo.put("skuId", skuId);
        RequestBody body = goodInfo.getRequestBody();
        ApiManager.getApiService().addCart(body)
            .compose(ApiManager.applySchedulers())
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new BaseObserver<BaseResultBean>() {
                @Override
                public void onResult(BaseResultBean bean) {
                    dismissLoading();
                    String message = bean.getMsg();

                    showToast(TextUtils.isEmpty(message) ? "添加成功" : message);
                }
                @Override
                public void onError(Throwable e) {
                    dismissLoading();
                    String handleMsg = ExceptionHandle.handleException(e).message;
                    showToast(handleMsg);
                }
            });
    }

    /**
     * Guarded so any response handler can call it, even when no loading dialog was shown or it is
     * already closed.
     */
    private void dismissLoading() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Posts Goods/2000. The id key is left out when the id is empty. Code 4800 shows the error
     * toast and also opens PerfectUserInfoActivity.
     */
    private void loadGoods(String id) {
        RequestBean goodInfo = new RequestBean("Goods", "2000");
        if(!TextUtils.isEmpty(id)) goodInfo.put("id", id);
        RequestBody body = goodInfo.getRequestBody();
        ApiManager.getApiService().getGoodsDetail(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<GoodDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<GoodDetailBean> bean) {
                        if (bean.getData() != null) {
                            GoodDetailBean.GoodsBean goodsBean = bean.getData().getGoods();

                            // goods takes the response value even when it is null. fillGoodsInfo
                            // runs only for a non-null bean.
                            goods=goodsBean;
                            if(goodsBean != null) fillGoodsInfo(goodsBean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        String handleMsg = ExceptionHandle.handleException(e).message;
                        showToast(handleMsg);
                        int handleCode = ExceptionHandle.handleException(e).code;
                        if (handleCode == 4800) {
                            Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Posts Goods/2001 at the same time as loadGoods. The first SKU fills the barcode and
     * spec-title rows. When the spec list is non-empty, this response also rewrites the price
     * texts, so the SKU prices win only if this response arrives after the goods detail.
     */
    private void loadSpecs(String id) {

        RequestBean goodInfo = new RequestBean("Goods", "2001");
        if(!TextUtils.isEmpty(id)) goodInfo.put("id", id);
        RequestBody body = goodInfo.getRequestBody();
        ApiManager.getApiService().getGoodsSpec(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SpecListBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SpecListBean> bean) {
                        if (bean.getData() != null) {
                            // Stored before the empty check, so the dialogs receive the spec list
                            // even when it has no SKUs.
                            spec=bean.getData();
                            SpecListBean specListBean = bean.getData();
                            // A SKU list without entries changes no view.
                            if (specListBean.getSkuList().isEmpty()) {
                                return;
                            }
                            // Only the first SKU feeds the views. The user picks other SKUs in
                            // SpecDialog.
                            SpecListBean.Sku sku =  specListBean.getSkuList().get(0);
                            if(!sku.getBarCode().isEmpty()) {
                                txm.setText(sku.getBarCode());
                                rltxm.setVisibility(View.VISIBLE);
                            }
                            if (!sku.getTitle().isEmpty()){
                                gg.setText(sku.getTitle());
                                rlgg.setVisibility(View.VISIBLE);
                            }
                            // Example: a first SKU with market price 99, origin price 120, member
                            // price 90 and credit price 50 shows "零售：¥99", a struck-through grey
                            // "¥120" and "会员：¥90 积分 50".
                            if(specListBean.getSpecList().size()>0) {
                                SpecListBean.Sku firstSku = specListBean.getSkuList().get(0);
                                rmbicon.setVisibility(View.GONE);
                                nowPriceTv.setText("零售：\u00A5" + firstSku.getMarketPrice());
                                oldPriceTv.setText("\u00A5" + firstSku.getOriginPrice());
                                oldPriceTv.setTextColor(Color.parseColor("#666666"));
                                oldPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                vipPrice.setText("会员：\u00A5" + firstSku.getMemberPrice() + " 积分 " + firstSku.getCredit2Price());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only error code 4500 hides the barcode and spec rows. Other errors
                        // change nothing and show no toast.
                        if (ExceptionHandle.handleException(e).code == 4500){
                            rltxm.setVisibility(View.GONE);
                            rlgg.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Returns early when the banner view was not bound. An empty list leaves the banner untouched.
     * Otherwise the images start with a numeric page indicator, and taps on them do nothing.
     */
    private void initBanner(List<String> urls) {
        LogUtils.log("goods_detail", "initSlideData() = " + (banner == null));
        if (banner == null) {
            return;
        }
        LogUtils.log("goods_detail", "initSlideData = " + urls.size());
        if (!urls.isEmpty()) {
            banner.setImages(urls)
                    .setBannerStyle(BannerConfig.NUM_INDICATOR)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(position -> {
                    })
                    .start();
        }
    }

    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.brand)
    TextView brand;

    /**
     * Writes the goods fields into the views. The price block depends on whether SKUs are enabled
     * and on the normal flag. Origin, brand, album, title, description, stock, sales and cart
     * visibility are set in every case. It also registers the "finish" observer.
     */
    private void fillGoodsInfo(GoodDetailBean.GoodsBean goodsBean) {
        // With SKUs enabled it only reveals the SKU row and skips the price block. Prices then
        // come from the spec response.
        if (goodsBean.getSkuEnabled()!=null && goodsBean.getSkuEnabled()){
            llSku.setVisibility(View.VISIBLE);
        }else{

        // Normal mode shows the bare market price and a grey struck-through "原价：" original price.
        // Either one becomes "0.00" when empty.
        if(normal){
            String price = goodsBean.getMarketPrice();
            nowPriceTv.setText(TextUtils.isEmpty(price) ? "0.00" : price);
            String oldPrice = goodsBean.getOriginPrice();
            oldPriceTv.setVisibility(View.VISIBLE);
            oldPriceTv.setTextColor(Color.parseColor("#919398"));
            oldPriceTv.setText(TextUtils.isEmpty(oldPrice) ? "0.00" : "原价："+oldPrice);
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // Otherwise the currency-sign view is hidden and the price carries a "零售：¥" prefix.
            // The original-price text is cleared, because both arms of the ternary are "".
            rmbicon.setVisibility(View.GONE);
            String price = goodsBean.getMarketPrice();
            nowPriceTv.setText(TextUtils.isEmpty(price) ? "0.00" : "零售：\u00A5"+price);
            String oldPrice = goodsBean.getOriginPrice();
            oldPriceTv.setText(TextUtils.isEmpty(oldPrice) ? "" : "");
            // Member and credit prices are parsed as floats and select one of four texts.
            // Examples: 0 and 0 give an empty text; 0 and 50 give "50积分"; 12.5 and 0 give
            // "会员：¥12.5"; 12.5 and 50 give "会员：¥12.5+50积分". A negative value matches no branch and
            // leaves the text as it was.
            Float memberPrice=Float.parseFloat(goodsBean.getMemberPrice());
            Float creditPrice=Float.parseFloat(goodsBean.getCredit2Price());
            if (memberPrice == 0 && creditPrice ==0){
                vipPrice.setText("");
            }else if (memberPrice == 0 && creditPrice >0 ){
                vipPrice.setText( (creditPrice== 0) ? "" :goodsBean.getCredit2Price()+"积分" );
            }else if (memberPrice >0&&creditPrice == 0.0f ){
                vipPrice.setText("会员："+ ((memberPrice== 0) ? "" :  "\u00A5"+goodsBean.getMemberPrice()));
            }else if (memberPrice >0&&creditPrice >0  ){
                vipPrice.setText("会员："+ ((memberPrice== 0) ? "" :  "\u00A5"+goodsBean.getMemberPrice())+"+"+((creditPrice== 0) ? "" :goodsBean.getCredit2Price()+"积分") );
            }
        }
        }

        // The origin and brand rows appear only for non-empty values, and they are hidden again
        // when a later load returns empty values.
        if (!goodsBean.getOrigin().isEmpty()) {
            rlorigin.setVisibility(View.VISIBLE);
        } else {
            rlorigin.setVisibility(View.GONE);
        }
        if (!goodsBean.getBrand().isEmpty()) {
            rlbrand.setVisibility(View.VISIBLE);
        } else {
            rlbrand.setVisibility(View.GONE);
        }
        origin.setText(goodsBean.getOrigin());
        brand.setText(goodsBean.getBrand());
        List<String> images = goodsBean.getAlbum();
        if (images != null && images.size() > 0) {
            initBanner(images);
        }

        // Replaces the intent id with the server id as a string. Cart and order requests use this
        // value from now on.
        goodsId = "" + goodsBean.getId();
        String title = goodsBean.getTitle();
        goodsNameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        //HTML
        WebSettings settings = web.getSettings();
        // Wide viewport together with overview mode fits the description page to the screen width.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        // Every img tag gets width 100% and height auto before the HTML is loaded with a null base
        // URL. Any exception, for example from a null detail, is swallowed and the web view keeps
        // its earlier content.
        try {
            Element doc = Jsoup.parse(goodsBean.getDetail());
            // fit detail images to the screen width
            for (Element element : doc.select("img")) {
                element.attr("width", "100%").attr("height", "auto");
            }
            web.loadDataWithBaseURL(null, doc.toString(),
                    "text/html", "utf-8", null);
        } catch (Exception e) {
        }
        stock = goodsBean.getStock();
        // A negative stock is displayed as 0, but the stock field keeps the raw value for the
        // quantity checks.
        stockTv.setText(stock <= 0 ? "库存：" + 0 : "库存：" + stock);

        // Sales and unit are joined into one string, so the 0 fallback appears only when that
        // joined string is empty.
        String saleCnt = (goodsBean.getSales() + goodsBean.getUnit());
        salesTv.setText(TextUtils.isEmpty(saleCnt) ? "销量：" + 0 : "销量：" + saleCnt);

        // Classify 1 shows the cart entry and the add button. Classify 2 hides both but keeps
        // their space. Any other value keeps the visibility set in initView.
        int isShowCart = goodsBean.getClassify();
        if (isShowCart == 1) {
            goCartLl.setVisibility(View.VISIBLE);
            addCartTv.setVisibility(View.VISIBLE);
        } else if (isShowCart == 2) {
            goCartLl.setVisibility(View.INVISIBLE);
            addCartTv.setVisibility(View.INVISIBLE);
        }


        // The observer is tied to this activity's lifecycle. A true value on the "finish" channel
        // closes this screen, and a false value is ignored.
        LiveEventBus
                .get("finish", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean hidden) {
                        if (hidden) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Used by the back icon's click listener, which initView sets.
     */
    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected void initView() {
        // Views must be bound before the listener setup below and before any load fills them.
        ButterKnife.bind(this);
        context = this;
        backIv.setOnClickListener(view -> onBackClick(view));
        goodsId = getIntent().getStringExtra("id");
        normal=getIntent().getBooleanExtra("isnormal",false);
        // Without an id the cart entry is hidden. The add button starts hidden in both cases, and
        // fillGoodsInfo shows it only for classify 1.
        if (TextUtils.isEmpty(goodsId)) {
            goCartLl.setVisibility(View.INVISIBLE);
            addCartTv.setVisibility(View.GONE);
        } else {
            goCartLl.setVisibility(View.VISIBLE);
            addCartTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so the details are fetched again after returning from
        // the cart or order screens.
        loadGoods(goodsId);
        loadSpecs(goodsId);
    }



    @OnClick({R.id.buy_now_tv, R.id.go_cart_ll, R.id.service_ll
            , R.id.good_minus_iv, R.id.goods_num_tv
            , R.id.good_add_iv
            , R.id.rl_gg
            , R.id.add_cart_tv
    })
    public void onViewClicked(View view) {
        // Only plain navigation targets set c. Cases that open a dialog leave it null, so the
        // launch at the end is skipped for them.
        Class c = null;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.go_cart_ll:
                c = ShopCartActivity.class;
                break;
            case R.id.buy_now_tv:
                // In normal mode, goods without SKUs are ordered directly through submitOrder.
                // With SKUs, the selected SKU's prices and title go to ConfirmOrderActivity.
                if(normal){
                    new XPopup.Builder(GoodsDetailActivity1.this)
                            .asCustom(new SpecDialog(GoodsDetailActivity1.this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String specKey, String num) {

                                    GoodsDetailActivity1.this.num=num;

                                    // A null SKU flag counts as disabled.
                                    if(goods.getSkuEnabled()==null||!goods.getSkuEnabled()){
                                        showLoading("正在提交订单");
                                        submitOrder();

                                    }else{
                                        // If no SKU's skuId equals the key without its last
                                        // character, no screen opens.
                                        for (int i = 0; i<spec.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku=spec.getSkuList().get(i);
                                            // the selected key carries a trailing separator
                                            if (specKey.substring(0,specKey.length()-1).equals(sku.getSkuId())){
                                                Intent intent = new Intent(GoodsDetailActivity1.this, ConfirmOrderActivity.class);
                                                intent.putExtra("bean",goods);
                                                intent.putExtra("num",num);
                                                // The extra carries the SKU's id, not the skuId used
                                                // for matching. The ids list is always empty here.
                                                intent.putExtra("sku_id",sku.getId());
                                                intent.putExtra("gg", sku.getTitle());
                                                intent.putExtra("price", sku.getMarketPrice());
                                                intent.putExtra("vip_price", sku.getMemberPrice());
                                                intent.putExtra("integral", sku.getCredit2Price());
                                                intent.putStringArrayListExtra("ids",new ArrayList<>());
                                                startActivity(intent);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }, spec,goods,normal,"立即购买")).show();
                }else {
                    // Outside normal mode, goods without SKUs open ConfirmOrderActivity with only
                    // the bean and quantity, and no order is posted from this screen.
                    new XPopup.Builder(GoodsDetailActivity1.this)
                            .asCustom(new SpecDialog(GoodsDetailActivity1.this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String specKey, String num) {
                                    if (goods.getSkuEnabled()==null||!goods.getSkuEnabled()){
                                        Intent intent = new Intent(GoodsDetailActivity1.this, ConfirmOrderActivity.class);
                                        intent.putExtra("bean",goods);
                                        intent.putExtra("num",num);
                                        intent.putStringArrayListExtra("ids",new ArrayList<>());
                                        startActivity(intent);
                                    }else{
                                        for (int i = 0; i<spec.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku=spec.getSkuList().get(i);
                                            if (specKey.substring(0,specKey.length()-1).equals(sku.getSkuId())){
                                                if (goods.getSkuEnabled()){
                                                    Intent intent = new Intent(GoodsDetailActivity1.this, ConfirmOrderActivity.class);
                                                    intent.putExtra("bean",goods);
                                                    intent.putExtra("num",num);
                                                    intent.putExtra("sku_id",sku.getId());
                                                    intent.putExtra("gg", sku.getTitle());
                                                    intent.putExtra("price", sku.getMarketPrice());
                                                    intent.putExtra("vip_price", sku.getMemberPrice());
                                                    intent.putExtra("integral", sku.getCredit2Price());
                                                    intent.putStringArrayListExtra("ids",new ArrayList<>());
                                                    startActivity(intent);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                }
                            }, spec,goods,normal,"立即购买")).show();
                }

                break;
            case R.id.service_ll:
                c = ServiceTelActivity.class;
                break;
            case R.id.good_minus_iv:
                //-
                int minusCnt = Integer.parseInt(goodsNumTv.getText().toString());
                if (minusCnt > 1) {
                    --minusCnt;
                    goodsNumTv.setText(""+minusCnt);
                } else {
                    showToast("购买数量最低一台");
                    return;
                }
                break;
            case R.id.goods_num_tv:
                showNumDialog();
                break;
            case R.id.good_add_iv:
                //+
                int addCnt = Integer.parseInt(goodsNumTv.getText().toString());
                if (addCnt < stock) {
                    ++addCnt;
                    goodsNumTv.setText(""+addCnt);
                } else {
                    showToast("库存不足");
                    return;
                }
                break;
            // The cart request sends skuId "0" when SKUs are disabled, otherwise the matched SKU's
            // id. With no match, no request and no loading dialog start.
            case R.id.add_cart_tv:
                new XPopup.Builder(GoodsDetailActivity1.this)
                        .asCustom(new SpecDialog(GoodsDetailActivity1.this, new SpecDialog.SpecSelectListener() {
                            @Override
                            public void onSpecSelected(String specKey, String num) {
                                GoodsDetailActivity1.this.num=num;
                                if(goods.getSkuEnabled()==null||!goods.getSkuEnabled()){
                                    showLoading("正在加入购物车");
                                    // The loading dialog is shown first, because addToCart
                                    // dismisses it in both outcomes.
                                    addToCart(goodsId,num,"0");

                                }else{
                                    for (int i = 0; i<spec.getSkuList().size(); i++) {
                                        SpecListBean.Sku sku=spec.getSkuList().get(i);
                                        if (specKey.substring(0,specKey.length()-1).equals(sku.getSkuId())){
                                            showLoading("正在加入购物车");
                                            addToCart(goodsId,num,sku.getId());
                                            break;
                                        }
                                    }
                                }
                            }
                        }, spec,goods,normal,"加入购物车")).show();
                break;
            case R.id.rl_gg:
                // The spec row repeats the buy-now flow, with the same title text on the dialog.
                if(normal){
                    new XPopup.Builder(GoodsDetailActivity1.this)
                            .asCustom(new SpecDialog(GoodsDetailActivity1.this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String specKey, String num) {

                                    GoodsDetailActivity1.this.num=num;

                                if(goods.getSkuEnabled()==null||!goods.getSkuEnabled()){
                                    showLoading("正在提交订单");
                                    submitOrder();

                                }else{
                                for (int i = 0; i<spec.getSkuList().size(); i++) {
                                    SpecListBean.Sku sku=spec.getSkuList().get(i);
                                        if (specKey.substring(0,specKey.length()-1).equals(sku.getSkuId())){
                                            Intent intent = new Intent(GoodsDetailActivity1.this, ConfirmOrderActivity.class);
                                            intent.putExtra("bean",goods);
                                            intent.putExtra("num",num);
                                            intent.putExtra("sku_id",sku.getId());
                                            intent.putExtra("gg", sku.getTitle());
                                            intent.putExtra("price", sku.getMarketPrice());
                                            intent.putExtra("vip_price", sku.getMemberPrice());
                                            intent.putExtra("integral", sku.getCredit2Price());
                                            intent.putStringArrayListExtra("ids",new ArrayList<>());
                                            startActivity(intent);
                                        break;
                                    }
                                }
                            }
                                }
                            }, spec,goods,normal,"立即购买")).show();
                }else {
                    new XPopup.Builder(GoodsDetailActivity1.this)
                            .asCustom(new SpecDialog(GoodsDetailActivity1.this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String specKey, String num) {
                                    if (goods.getSkuEnabled()==null||!goods.getSkuEnabled()){
                                        Intent intent = new Intent(GoodsDetailActivity1.this, ConfirmOrderActivity.class);
                                        intent.putExtra("bean",goods);
                                        intent.putExtra("num",num);
                                        intent.putStringArrayListExtra("ids",new ArrayList<>());
                                        startActivity(intent);
                                    }else{
                                        for (int i = 0; i<spec.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku=spec.getSkuList().get(i);
                                            if (specKey.substring(0,specKey.length()-1).equals(sku.getSkuId())){
                                                if (goods.getSkuEnabled()){
                                                    Intent intent = new Intent(GoodsDetailActivity1.this, ConfirmOrderActivity.class);
                                                    intent.putExtra("bean",goods);
                                                    intent.putExtra("num",num);
                                                    intent.putExtra("sku_id",sku.getId());
                                                    intent.putExtra("gg", sku.getTitle());
                                                    intent.putExtra("price", sku.getMarketPrice());
                                                    intent.putExtra("vip_price", sku.getMemberPrice());
                                                    intent.putExtra("integral", sku.getCredit2Price());
                                                    intent.putStringArrayListExtra("ids",new ArrayList<>());
                                                    startActivity(intent);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                }
                            }, spec,goods,normal,"立即购买")).show();
                }



                break;
        }
        // Reached after go_cart_ll or service_ll. Every other case leaves c null.
        if (c != null) {
            intent.setClass(context, c);
            startActivity(intent);
        }
    }

    /**
     * Prompts for a typed quantity and writes it into the quantity view only when it is positive
     * and no more than stock. AlertDialog lets the soft keyboard appear only when its view can
     * accept text, so a bare EditText is set before show(). The inflated layout then replaces it
     * as the window content.
     */
    private void showNumDialog() {
        View showView = LayoutInflater.from(context).inflate(R.layout.input_goods_num_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setView(new EditText(getApplicationContext()));
        dialog.show();
        // Touches outside the dialog do not close it, so only the cancel and confirm buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(showView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(showView);
        final EditText num_et = showView.findViewById(R.id.num_et);
        TextView cancel = showView.findViewById(R.id.cancel_tv);
        TextView confirm = showView.findViewById(R.id.confirm_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only prompts. The value must be above 0 and at most stock.
                // Example with stock 10: "10" is accepted, and "11" is refused with 库存不足.
                String n = num_et.getText().toString().trim();
                if (TextUtils.isEmpty(n)) {
                    showToast("请输入购买数量");
                } else if (Double.parseDouble(DecimalUtils.subtract(n, "0", 2)) > 0) {
                    if (Double.parseDouble(DecimalUtils.subtract(n, stock + "", 2)) <= 0) {
                        goodsNumTv.setText(n);
                        dialog.dismiss();
                    } else {
                        showToast("库存不足");
                    }
                } else {
                    showToast("最低一台");
                }
            }
        });
        // Focuses the quantity field and asks for the keyboard once the dialog is up.
        AppPrefs.focusAndShowKeyboard(num_et);
    }
    /**
     * A new dialog is created only when none is showing. If one is already visible, it stays with
     * its first message.
     */
    private void showLoading(String msg) {
        if ((loadingDialog == null) || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context, msg);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }
    /**
     * Posts Order/1001 with a one-entry goodsList made of goodsId, skuId "0" and the last selected
     * num. Only the no-SKU buy path calls it.
     */
    private void submitOrder() {
        RequestBean goodInfo = new RequestBean("Order", "1001");

        JSONArray goods = new JSONArray();
        try {
                JSONObject goodsJson = new JSONObject();
                goodsJson.put("goodsId", goodsId);
                goodsJson.put("skuId", "0");
                goodsJson.put("num", num);

                goods.put(goodsJson);
                }catch (JSONException e) {
                e.printStackTrace();
                }
                goodInfo.put("goodsList", goods);

        RequestBody body = goodInfo.getRequestBody();
        ApiManager.getApiService().createOrder(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<IdsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<IdsBean> bean) {
                        dismissLoading();
                        String msg = bean.getMsg();
                        // The amount passed on is the price text multiplied by num with scale
                        // argument 2. Example: a price text of 99 and num 2 give 198.
                        String money = DecimalUtils.multiply(nowPriceTv.getText().toString().trim(), GoodsDetailActivity1.this.num, 2);
                        ArrayList<String> ids = new ArrayList<String>();
                        // Server ids are turned into strings. When there is no data, an empty list
                        // is passed to PayOrderActivity.
                        if(bean.getData()!=null){
                            for(int i: bean.getData().getIds()) {
                                ids.add(String.valueOf(i));
                            }
                        }
                        Log.e("--", com.alibaba.fastjson.JSON.toJSONString(ids));
                        Intent intent = new Intent(context, PayOrderActivity.class);
                        intent.putExtra("money", money);
                        intent.putStringArrayListExtra("ids", ids);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        int handleCode = ExceptionHandle.handleException(e).code;
                        String handleMsg = ExceptionHandle.handleException(e).message;
                        // Code 4800 opens PerfectUserInfoActivity without a toast. Every other
                        // code shows the handled message.
                        if (handleCode == 4800) {
                            //完善信息
                            Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(handleMsg);
                        }
                    }
                });
    }
    /**
     * The SKU row shown in fillGoodsInfo when SKUs are enabled.
     */
    @BindView(R.id.ll_sku)
    LinearLayout llSku;
    /**
     * Barcode text, filled from the first SKU by loadSpecs.
     */
    @BindView(R.id.txm)
    TextView txm;
    /**
     * Spec title text, filled from the first SKU by loadSpecs.
     */
    @BindView(R.id.gg)
    TextView gg;
    @BindView(R.id.rlbrand)
    RelativeLayout rlbrand;
    @BindView(R.id.rlorigin)
    RelativeLayout rlorigin;
    @BindView(R.id.rltxm)
    RelativeLayout rltxm;
    /**
     * The same view id also triggers the spec dialog through onViewClicked.
     */
    @BindView(R.id.rl_gg)
    RelativeLayout rlgg;
    /**
     * Supplies the layout that ButterKnife binds all the fields above against.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.water_purifier_detail_activity1;
    }
}
