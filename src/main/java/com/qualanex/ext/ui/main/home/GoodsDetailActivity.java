/*
 * Shows one product and lets the user order it or add it to the cart. Each onResume fetches the
 * goods detail and the spec (sku) list for the id from the launch intent, and fills the price,
 * attribute rows, image banner, HTML description, stock and sales views. The two responses store
 * goodsBean, specList and stock in fields that the click handlers read later. Buy-now, the spec
 * row and add-to-cart open a SpecDialog; its selection either starts ConfirmOrderActivity or posts
 * an add-to-cart request. The quantity stepper and the quantity input dialog are both capped by
 * the loaded stock.
 */
package com.qualanex.ext.ui.main.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodDetailBean;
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

/**
 * Views are bound by ButterKnife in initView. The plain fields hold state written by the two
 * network callbacks and read by the click handlers, so a handler that reads goodsBean or specList
 * relies on those responses having arrived.
 */
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.gg)
    TextView gg;
    @BindView(R.id.go_cart_ll)
    LinearLayout goCartLl;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_num_tv)

    TextView goodsNumTv;
    @BindView(R.id.ll_sku)
    LinearLayout llSku;


    private Context context;

    /**
     * Starts as the launch extra "id". bindGoodsDetail then replaces it with the id of the loaded
     * goods. The next onResume reloads with whatever it holds at that time, and addToCart sends it
     * as goodsId.
     */
    private String goodsId;
    /**
     * Holds the quantity last confirmed in a SpecDialog. Only some of the dialog listeners store
     * it: the isNormal buy-now and spec-row ones and the add-to-cart one.
     */
    private String selectedNum;
    @BindView(R.id.now_price_tv)
    TextView nowPriceTv;

    /**
     * Replaced on every detail response that has data, even when getGoods returned null. The
     * dialog listeners read getSkuEnabled from it.
     */
    GoodDetailBean.GoodsBean goodsBean;
    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;
    @BindView(R.id.origin)
    TextView origin;


    /**
     * The last spec-list response. It is passed to every SpecDialog and scanned to find the sku
     * that matches the user's selection.
     */
    SpecListBean specList;

    @BindView(R.id.rlbrand)
    RelativeLayout rlbrand;
    @BindView(R.id.rl_gg)
    RelativeLayout rlgg;
    @BindView(R.id.rlorigin)
    RelativeLayout rlorigin;
    @BindView(R.id.rltxm)
    RelativeLayout rltxm;
    @BindView(R.id.rmbicon)
    TextView rmbicon;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.txm)
    TextView txm;
    @BindView(R.id.vip_price)
    TextView vipPrice;
    @BindView(R.id.web)
    WebView web;
    /**
     * Upper bound for the quantity, used by the plus button and the input dialog. It is set only
     * by bindGoodsDetail.
     */
    private int stock = 0;

    /**
     * Read from the "isnormal" extra, defaulting to false. It picks the price layout in
     * bindGoodsDetail and is passed on to each SpecDialog.
     */
    private boolean isNormal = false;

    private boolean isLoaded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.water_purifier_detail_activity;
    }

    @Override
    protected void initView() {
        // Binding must come first, because the line after it sets a listener on backIv.
        ButterKnife.bind(this);
        context = this;
        backIv.setOnClickListener(view -> onBackClick(view));
        goodsId = getIntent().getStringExtra("id");
        isNormal = getIntent().getBooleanExtra("isnormal", false);

        // Without a goods id, both the cart entry and the add-to-cart button are hidden. INVISIBLE
        // keeps their space in the layout. bindGoodsDetail may show them again according to
        // classify.
        if (TextUtils.isEmpty(goodsId)) {
            goCartLl.setVisibility(View.INVISIBLE);
            addCartTv.setVisibility(View.INVISIBLE);
        } else {
            goCartLl.setVisibility(View.VISIBLE);
            addCartTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the cart or the order screen
        // refreshes stock and prices. Their responses can arrive in either order. Each writes the
        // price views on its own, so the one that arrives last decides what is shown.
        loadGoodsDetail(goodsId);
        loadSpecList(goodsId);
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail(String id) {
        // The id is added only when it is non-empty; otherwise the request is sent without it.
        RequestBean bean = new RequestBean("Goods", "2000");
        if (!TextUtils.isEmpty(id)) {
            bean.put("id", id);
        }

        RequestBody requestBody = bean.getRequestBody();
        // The schedulers transformer is applied first. bindUntilEvent(DESTROY) then disposes the
        // subscription when the activity is destroyed, so neither callback runs against views that
        // are gone.
        ApiManager.getApiService()
                .getGoodsDetail(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<GoodDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<GoodDetailBean> bean) {
                        if (bean.getData() != null) {
                            GoodDetailBean.GoodsBean goods = bean.getData().getGoods();
                            // Stored before the null check, so a response without goods clears any
                            // earlier goodsBean.
                            GoodsDetailActivity.this.goodsBean = goods;
                            if (goods != null) {
                                bindGoodsDetail(goods);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = ExceptionHandle.handleException(e).message;
                        showToast(message);
                        // Besides the toast, error code 4800 also opens PerfectUserInfoActivity.
                        if (ExceptionHandle.handleException(e).code == 4800) {
                            Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * 加载商品规格列表
     */
    private void loadSpecList(String id) {
        // Same id rule as the detail request, with a different request type.
        RequestBean bean = new RequestBean("Goods", "2001");
        if (!TextUtils.isEmpty(id)) {
            bean.put("id", id);
        }

        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService()
                .getSpecList(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<SpecListBean>>() {
                    @Override
                    public void onResult(BaseResultBean<SpecListBean> bean) {
                        if (bean.getData() != null) {
                            // Stored before the empty-list check, so the dialogs still receive the
                            // spec list even when it has no skus.
                            specList = bean.getData();
                            SpecListBean data = bean.getData();
                            // The first sku fills the barcode and spec rows; a list without skus
                            // changes no view. An empty barcode or title leaves that row's
                            // previous text.
                            if (data.getSkuList().isEmpty()) {
                                return;
                            }
                            SpecListBean.Sku sku = data.getSkuList().get(0);
                            if (!sku.getBarCode().isEmpty()) {
                                txm.setText(sku.getBarCode());
                            }
                            if (!sku.getTitle().isEmpty()) {
                                gg.setText(sku.getTitle());
                            }



                            // When the spec list is non-empty, the price row shows the first sku's
                            // prices. For example, market 99, origin 120, member 80 and credit2 10
                            // give "零售：¥99", a grey struck-through "¥120" and "会员：¥80 积分 10".
                            if ((data.getSpecList()).size() > 0) {
                                rmbicon.setVisibility(View.GONE);
                                nowPriceTv.setText("零售：¥" + sku.getMarketPrice());
                                oldPriceTv.setText("¥" + sku.getOriginPrice());
                                oldPriceTv.setTextColor(Color.parseColor("#666666"));
                                oldPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                vipPrice.setText("会员：¥" + sku.getMemberPrice() + " 积分 " + sku.getCredit2Price());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only error code 4500 changes the screen, by hiding the barcode and spec
                        // rows. Any other error leaves the views as they were and shows no
                        // message.
                        if (ExceptionHandle.handleException(e).code == 4500) {
                            rltxm.setVisibility(View.GONE);
                            rlgg.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Returns early when the banner view is null. An empty list leaves the banner untouched.
     * Otherwise the banner starts with a numeric indicator, BannerImageLoader and a click listener
     * that does nothing.
     */
    private void initBanner(List<String> bannerBeans) {
        LogUtils.log("qiaotongtianxia", "initSlideData() = " + (banner == null));
        if (banner == null) {
            return;
        }
        LogUtils.log("qiaotongtianxia", "initSlideData = " + bannerBeans.size());
        if (!bannerBeans.isEmpty()) {
            banner.setImages(bannerBeans)
                    .setBannerStyle(BannerConfig.NUM_INDICATOR)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(i -> {

                    })
                    .start();
        }

    }

    /**
     * 绑定网络数据
     */
    private void bindGoodsDetail(GoodDetailBean.GoodsBean goodsBean) {
        // getSkuEnabled is a Boolean that may be null, and null counts as false. With skus
        // enabled, only the sku row is shown here, and the price row is left to the spec-list
        // callback.
        if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
            llSku.setVisibility(View.VISIBLE);
        } else {
            if (isNormal) {
                // isNormal layout: the market price is shown bare ("0.00" when empty). The
                // original price is shown as a grey struck-through "原价：x", or "0.00" when empty.
                String marketPrice = goodsBean.getMarketPrice();
                nowPriceTv.setText(TextUtils.isEmpty(marketPrice) ? "0.00" : marketPrice);
                String originPrice = goodsBean.getOriginPrice();
                oldPriceTv.setVisibility(View.VISIBLE);
                oldPriceTv.setTextColor(Color.parseColor("#919398"));
                oldPriceTv.setText((!TextUtils.isEmpty(originPrice)) ? "原价：" + originPrice : "0.00");
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Other layout: the currency icon is hidden, the retail price gets the "零售：¥"
                // prefix and the old-price text is cleared.
                rmbicon.setVisibility(View.GONE);
                String marketPrice = goodsBean.getMarketPrice();
                nowPriceTv.setText((!TextUtils.isEmpty(marketPrice)) ? "零售：¥" + marketPrice : "0.00");
                String originPrice = goodsBean.getOriginPrice();
                TextUtils.isEmpty(originPrice);
                oldPriceTv.setText("");
                // Both prices must be numeric strings, because Float.parseFloat throws on null or
                // non-numeric text.
                Float memberPriceValue = Float.parseFloat(goodsBean.getMemberPrice());
                Float credit2PriceValue = Float.parseFloat(goodsBean.getCredit2Price());
                // Member price 80 with credit2 0 gives "会员：¥80". Member 0 with credit2 10 gives
                // "10积分". Both positive gives "会员：¥80+10积分". Both zero gives an empty line. A
                // negative value matches no branch and leaves the earlier text.
                if (memberPriceValue == 0 && credit2PriceValue == 0) {
                    vipPrice.setText("");
                } else if (memberPriceValue == 0 && credit2PriceValue > 0) {
                    vipPrice.setText(credit2PriceValue == 0 ? "" : goodsBean.getCredit2Price() + "积分");
                } else if (memberPriceValue > 0 && credit2PriceValue == 0) {
                    vipPrice.setText("会员：" + (memberPriceValue == 0 ? "" : "¥" + goodsBean.getMemberPrice()));
                } else if (memberPriceValue > 0 && credit2PriceValue > 0) {
                    vipPrice.setText("会员：" + (memberPriceValue == 0 ? "" : "¥" + goodsBean.getMemberPrice()) + "+" + (credit2PriceValue == 0 ? "" : goodsBean.getCredit2Price() + "积分"));
                }
            }

        }

        // getOrigin and getBrand must not be null, since isEmpty is called on them. Each row is
        // visible only when its text is non-empty.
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
        //banner
        List<String> goodsImg = goodsBean.getAlbum();
        // The banner is started only for a non-null, non-empty album.
        if (goodsImg != null && goodsImg.size() > 0) {
            initBanner(goodsImg);
        }
        //商品Id
        goodsId = goodsBean.getId() + "";
        //商品名称
        String name = goodsBean.getTitle();
        // goodsId has just been replaced with the loaded goods id as a string. addToCart and the
        // next reload use that value.
        goodsNameTv.setText(TextUtils.isEmpty(name) ? "" : name);

        // Wide viewport together with overview mode scales the description page to the screen
        // width.
        WebSettings settings = web.getSettings();
        //自适应屏幕
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        try {
            // Jsoup wraps the description HTML in a full document. Every img is then set to width
            // 100% and height auto so the images fit the screen width. The result is loaded with
            // no base URL. Any exception, for example from a null detail, leaves the WebView with
            // its earlier content.
            Element document = Jsoup.parse(goodsBean.getDetail());
            for (Element e : document.select("img")) {
                e.attr("width", "100%")
                        .attr("height", "auto");
            }
            web.loadDataWithBaseURL(null, document.toString(), "text/html", "utf-8", null);
        } catch (Exception e) {
        }

        //库存
        int stock = goodsBean.getStock();
        this.stock = stock;
        // The loaded stock becomes the quantity cap. A value of 0 or less is displayed as 0.
        stockTv.setText((stock <= 0) ? "库存：0" : "库存：" + stock);

        //销量
        String sales = goodsBean.getSales() + goodsBean.getUnit();
        // Sales and unit are joined into one text, so 12 and 台 give "销量：12台".
        salesTv.setText(TextUtils.isEmpty(sales) ? "销量：0" : "销量：" + sales);
        int classify = goodsBean.getClassify();
        // Classify 1 shows both the cart entry and add-to-cart. Classify 2 hides the cart entry
        // but keeps add-to-cart. Any other value keeps the visibility set in initView.
        if (classify == 1) {
            goCartLl.setVisibility(View.VISIBLE);
            addCartTv.setVisibility(View.VISIBLE);
        } else if (classify == 2) {
            goCartLl.setVisibility(View.INVISIBLE);
            addCartTv.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.buy_now_tv, R.id.add_cart_tv, R.id.service_ll, R.id.go_cart_ll, R.id.good_minus_iv, R.id.good_add_iv, R.id.goods_num_tv, R.id.rl_gg})
    public void onViewClicked(View view) {
        Class<?> target = null;
        Intent intent = new Intent();


        switch (view.getId()) {
            case R.id.buy_now_tv:
                // The two buy-now branches open the same dialog and differ only in whether
                // selectedNum is stored. Both need goodsBean and specList already loaded.
                if (isNormal) {
                    new com.lxj.xpopup.XPopup.Builder(this)
                            .asCustom(new SpecDialog(this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String selectedSpecs, String num) {
                                    selectedNum = num;
                                    // The match drops the last character of selectedSpecs, so a
                                    // selection "abc" is compared as "ab" against each sku's
                                    // getSkuId. selectedSpecs must not be empty. When no sku
                                    // matches, nothing happens.
                                    if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
                                        for (int i = 0; i < specList.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku = specList.getSkuList().get(i);
                                            if (selectedSpecs.substring(0, selectedSpecs.length() - 1).equals(sku.getSkuId())) {
                                                if (goodsBean.getSkuEnabled()) {
                                                    // The matched sku's id, title and three prices
                                                    // travel with the goods bean and quantity. "ids" is
                                                    // always sent as an empty list here.
                                                    startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                            .putExtra("bean", goodsBean)
                                                            .putExtra("num", num)
                                                            .putExtra("sku_id", sku.getId())
                                                            .putExtra("gg", sku.getTitle())
                                                            .putExtra("price", sku.getMarketPrice())
                                                            .putExtra("vip_price", sku.getMemberPrice())
                                                            .putExtra("integral", sku.getCredit2Price())
                                                            .putStringArrayListExtra("ids", new ArrayList<>()));
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        // Without skus, only the bean, the quantity and an empty
                                        // "ids" list are passed.
                                        startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                .putExtra("bean", goodsBean)
                                                .putExtra("num", num)
                                                .putStringArrayListExtra("ids", new ArrayList<>()));

                                    }
                                }
                            }, specList, goodsBean, isNormal, "立即购买"))
                            .show();
                } else {
                    // Same flow as the branch above, without recording selectedNum.
                    new com.lxj.xpopup.XPopup.Builder(this)
                            .asCustom(new SpecDialog(this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String selectedSpecs, String num) {
                                    if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
                                        for (int i = 0; i < specList.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku = specList.getSkuList().get(i);
                                            if (selectedSpecs.substring(0, selectedSpecs.length() - 1).equals(sku.getSkuId())) {
                                                if (goodsBean.getSkuEnabled()) {
                                                    startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                            .putExtra("bean", goodsBean)
                                                            .putExtra("num", num)
                                                            .putExtra("sku_id", sku.getId())
                                                            .putExtra("gg", sku.getTitle())
                                                            .putExtra("price", sku.getMarketPrice())
                                                            .putExtra("vip_price", sku.getMemberPrice())
                                                            .putExtra("integral", sku.getCredit2Price())
                                                            .putStringArrayListExtra("ids", new ArrayList<>()));
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                .putExtra("bean", goodsBean)
                                                .putExtra("num", num)
                                                .putStringArrayListExtra("ids", new ArrayList<>()));

                                    }
                                }
                            }, specList, goodsBean, isNormal, "立即购买"))
                            .show();
                }

                break;
            case R.id.add_cart_tv:
                // With skus, the matched sku id is sent; without skus, "0" is sent as the sku id.
                // The loading dialog opens before the request, and both callbacks of addToCart
                // close it.
                new com.lxj.xpopup.XPopup.Builder(this)
                        .asCustom(new SpecDialog(this, new SpecDialog.SpecSelectListener() {
                            @Override
                            public void onSpecSelected(String selectedSpecs, String num) {
                                selectedNum = num;
                                if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
                                    for (int i = 0; i < specList.getSkuList().size(); i++) {
                                        SpecListBean.Sku sku = specList.getSkuList().get(i);
                                        if (selectedSpecs.substring(0, selectedSpecs.length() - 1).equals(sku.getSkuId())) {
                                            showLoadingDialog("正在加入购物车");
                                            addToCart(goodsId, num, sku.getId());
                                            break;
                                        }
                                    }
                                } else {
                                    showLoadingDialog("正在加入购物车");
                                    addToCart(goodsId, num, "0");
                                }
                            }
                        }, specList, goodsBean, isNormal, "加入购物车"))
                        .show();

                break;
            case R.id.service_ll:
                target = ServiceTelActivity.class;
                break;
            case R.id.go_cart_ll:
                target = ShopCartActivity.class;
                break;
            case R.id.good_minus_iv:
                // The stepper reads the number back from the view's text. It never goes below 1;
                // pressing minus at 1 shows a toast instead.
                int goodNum = Integer.parseInt(goodsNumTv.getText().toString());
                if (goodNum <= 1) {
                    showToast("购买数量最低一台");
                    return;
                }
                goodsNumTv.setText((goodNum - 1) + "");
                break;
            case R.id.good_add_iv:
                int goodNum2 = Integer.parseInt(goodsNumTv.getText().toString());
                // The plus button stops once the count reaches stock. That value stays 0 until
                // bindGoodsDetail has run.
                if (goodNum2 >= stock) {
                    showToast("库存不足");
                    return;
                }
                goodsNumTv.setText((goodNum2 + 1) + "");
                break;
            case R.id.goods_num_tv:
                showNumDialog();
                break;
            case R.id.rl_gg:
                // The spec row opens the same "立即购买" dialog as buy-now, so confirming a spec here
                // leads straight to ConfirmOrderActivity.
                if (isNormal) {
                    new com.lxj.xpopup.XPopup.Builder(this)
                            .asCustom(new SpecDialog(this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String selectedSpecs, String num) {
                                    selectedNum = num;
                                    if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
                                        for (int i = 0; i < specList.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku = specList.getSkuList().get(i);
                                            if (selectedSpecs.substring(0, selectedSpecs.length() - 1).equals(sku.getSkuId())) {
                                                if (goodsBean.getSkuEnabled()) {
                                                    startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                            .putExtra("bean", goodsBean)
                                                            .putExtra("num", num)
                                                            .putExtra("sku_id", sku.getId())
                                                            .putExtra("gg", sku.getTitle())
                                                            .putExtra("price", sku.getMarketPrice())
                                                            .putExtra("vip_price", sku.getMemberPrice())
                                                            .putExtra("integral", sku.getCredit2Price())
                                                            .putStringArrayListExtra("ids", new ArrayList<>()));
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                .putExtra("bean", goodsBean)
                                                .putExtra("num", num)
                                                .putStringArrayListExtra("ids", new ArrayList<>()));

                                    }
                                }
                            }, specList, goodsBean, isNormal, "立即购买"))
                            .show();
                } else {
                    // Non-normal spec-row branch, identical to the buy-now one, without storing
                    // selectedNum.
                    new com.lxj.xpopup.XPopup.Builder(this)
                            .asCustom(new SpecDialog(this, new SpecDialog.SpecSelectListener() {
                                @Override
                                public void onSpecSelected(String selectedSpecs, String num) {
                                    if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
                                        for (int i = 0; i < specList.getSkuList().size(); i++) {
                                            SpecListBean.Sku sku = specList.getSkuList().get(i);
                                            if (selectedSpecs.substring(0, selectedSpecs.length() - 1).equals(sku.getSkuId())) {
                                                if (goodsBean.getSkuEnabled()) {
                                                    startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                            .putExtra("bean", goodsBean)
                                                            .putExtra("num", num)
                                                            .putExtra("sku_id", sku.getId())
                                                            .putExtra("gg", sku.getTitle())
                                                            .putExtra("price", sku.getMarketPrice())
                                                            .putExtra("vip_price", sku.getMemberPrice())
                                                            .putExtra("integral", sku.getCredit2Price())
                                                            .putStringArrayListExtra("ids", new ArrayList<>()));
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class)
                                                .putExtra("bean", goodsBean)
                                                .putExtra("num", num)
                                                .putStringArrayListExtra("ids", new ArrayList<>()));

                                    }
                                }
                            }, specList, goodsBean, isNormal, "立即购买"))
                            .show();
                }
                break;
        }

        if (target != null) {
            // The intent carries no extras; only the target class is set.
            intent.setClass(context, target);
            startActivity(intent);

        }
    }


    private void onBackClick(View v) {
        // Bound in initView as the back icon's listener; it just closes the screen.
        GoodsDetailActivity.this.finish();
    }

    /**
     * 添加购物车
     */
    private void addToCart(String id, String selectedNum, String selectedId) {
        // Posts the goods id, quantity and sku id ("0" when no sku applies). On success the toast
        // shows the server's message, or "添加成功" when that message is empty. On failure it shows
        // the handled error message. Both paths dismiss the loading dialog.
        RequestBean bean = new RequestBean("Cart", "2000");
        bean.put("goodsId", id);
        bean.put("num", selectedNum);
        bean.put("skuId", selectedId);

        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService()
                .addCart(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                        String message = ExceptionHandle.handleException(e).message;
                        showToast(message);
                    }
                });
    }

    /**
     * 布局输入商品数量对话框
     */

    private void showNumDialog() {
        // The AlertDialog is shown before its window is changed. The inflated layout set as window
        // content afterwards then replaces the content the dialog installs when it is first shown.
        // The window gets a transparent background, centered gravity and a visible soft keyboard.
        View inflate = LayoutInflater.from(context).inflate(R.layout.input_goods_num_dialog, null);
        AlertDialog mDialog = new AlertDialog.Builder(context).create();
        EditText editText = new EditText(getApplicationContext());
        mDialog.setView(editText);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setContentView(inflate);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mDialog.setContentView(inflate);
        EditText numEt = inflate.findViewById(R.id.num_et);
        TextView cancelTv = inflate.findViewById(R.id.cancel_tv);
        TextView confirmTv = inflate.findViewById(R.id.confirm_tv);

        // Cancel closes the dialog and leaves the quantity unchanged.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = numEt.getText().toString().trim();
                // An empty entry is rejected before any number parsing.
                if (TextUtils.isEmpty(num)) {
                    showToast("请输入购买数量");
                    return;
                }
                if (Double.parseDouble(DecimalUtils.subtract(num, "0", 2)) <= 0.00) {
                    showToast("最低一台");
                    return;
                }
                // Any count above stock is rejected. With stock 5, an entry of 9 gives a positive
                // difference and shows 库存不足, while 5 passes. A count of 0 or less is stopped by
                // the check above with 最低一台.
                if (Double.parseDouble(DecimalUtils.subtract(num, stock + "", 2)) > 0.00) {
                    showToast("库存不足");
                    return;
                }
                // Only a positive count no larger than stock reaches this point. It is written as
                // typed (trimmed), and then the dialog closes.
                goodsNumTv.setText(num);
                mDialog.dismiss();
            }
        });
        // Moves focus into the input and opens the keyboard so the user can type at once.
        AppPrefs.focusAndShowKeyboard(numEt);
    }

    /**
     * A new dialog is created only when none is showing. While one is showing, a second call keeps
     * it along with its first message. The dialog cannot be cancelled, so it stays until
     * dismissLoading runs from a request callback.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context, msg);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        // Dismisses only a showing dialog. The reference is kept, and showLoadingDialog replaces
        // it on its next call.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
