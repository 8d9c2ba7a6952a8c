/*
 * Bottom popup for choosing a product's spec options and quantity. onCreate fills the image and
 * price from goodsBean. When SKUs are enabled and spec groups exist, it installs SpecListAdapter
 * with the first item of every group preselected and shows the first SKU's prices. Those prices
 * are updated whenever the adapter reports a SKU id that matches one in specList. Submit joins the
 * selected item ids, each followed by "_", and passes them with the quantity to listener before
 * dismissing. goodsBean, specList and listener must be set before the popup is created.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.bean.SpecListBean;
import com.qualanex.ext.ui.main.home.adapter.SpecListAdapter;

public class SpecDialog extends BottomPopupView {

    @BindView(R.id.goods_img)
    ImageView goods_img;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.vip_price)
    TextView vip_price;
    @BindView(R.id.img_jia)
    ImageView img_jia;
    @BindView(R.id.img_jian)
    ImageView img_jian;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Stays null unless SKUs are enabled and the spec list is non-empty; the submit handler checks
     * for this.
     */
    SpecListAdapter specAdapter;
    private String buttonText;
    public SpecListBean specList;
    public GoodDetailBean.GoodsBean goodsBean;
    private boolean hideVip;
    public SpecSelectListener listener;


    /**
     * Receives the joined item ids, or "" when SKUs are disabled, together with the quantity text.
     */
    interface SpecSelectListener{
            void onSpecSelected(String ids, String number);
        }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Hiding happens before any prices are filled, so the line stays hidden even when prices
        // are set later.
        if(hideVip)
        {
            vip_price.setVisibility(GONE);
        }
        if (goodsBean.getThumb() != null) {
            Glide.with(this).load(goodsBean.getThumb()).into(goods_img);
        }
        if (goodsBean.getMarketPrice() != null) {
            price.setText(goodsBean.getMarketPrice());
        }

        submit.setText(buttonText);
        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled()) {
                    // With no spec group (specAdapter unset) no item names a SKU, so nothing is
                    // reported, as when the ids match no SKU.
                    if (specAdapter == null) {
                        dismiss();
                        return;
                    }
                    String ids = "";
                    // If slot 0 was never filled, the ids fall back to the first item of every
                    // group; otherwise every slot is used in order. Each id gets a trailing "_",
                    // so ids 3 and 7 give "3_7_".
                    if (specAdapter.selectedIds[0] == null) {
                        for (int i = 0; i < specAdapter.getData().size(); i++) {
                            ids = ids + specAdapter.getData().get(i).getItemList().get(0).getId() + "_";
                        }
                    } else {
                        for (int i = 0; i <= specAdapter.selectedIds.length - 1; i++) {
                            ids = ids + specAdapter.selectedIds[i] + "_";
                        }
                    }
                    listener.onSpecSelected(ids, num_tv.getText().toString());
                } else {
                    // Without SKUs, only the quantity matters and the ids are empty.
                    listener.onSpecSelected("", num_tv.getText().toString());
                }
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.splist);
        if (goodsBean.getSkuEnabled() != null && goodsBean.getSkuEnabled() && specList.getSpecList().size() > 0) {
            // Shows the first SKU's prices to match the default selection made below. The member
            // line is written only when the member price or the credit price is non-empty.
            SpecListBean.Sku sku = specList.getSkuList().get(0);
            price.setText(sku.getMarketPrice());
            if (!sku.getMemberPrice().isEmpty() || !sku.getCredit2Price().isEmpty()) {
                vip_price.setText("会员：¥" + sku.getMemberPrice() + " 积分" + sku.getCredit2Price());
            }
            specAdapter = new SpecListAdapter(R.layout.spec_list_item, specList.getSpecList());
            recyclerView.setAdapter(specAdapter);
            for (int i = 0; i < specList.getSpecList().size(); i++) {
                SpecListBean.Spec.Item item = specList.getSpecList().get(i).getItemList().get(0);
                // Preselects the first item of each group at that group's index. The submit
                // handler reads these same slots.
                specAdapter.selectedIds[i] = item.getId();
            }
            specAdapter.setSelectionListener(new SpecListAdapter.OnSpecSelectedListener() {
                @Override
                public void onSpecSelected(String skuIds, int position) {
                    for (int i = 0; i < specList.getSkuList().size(); i++) {
                        SpecListBean.Sku sku = specList.getSkuList().get(i);
                        // The whole reported string must equal a SKU's id. If nothing matches, the
                        // prices stay unchanged.
                        if (skuIds.equals(sku.getSkuId())) {
                            price.setText(sku.getMarketPrice());
                            vip_price.setText("会员：¥" + sku.getMemberPrice() + " 积分" + sku.getCredit2Price());
                            break;
                        }
                    }
                }

            });
        }
        img_jia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // num_tv must hold a decimal integer. Plus adds 1 only when the value is at least
                // 1.
                if (Integer.parseInt(num_tv.getText().toString()) >= 1) {
                    Integer num = Integer.parseInt(num_tv.getText().toString());
                    num += 1;
                    num_tv.setText(num.toString());
                }
            }
        });
        img_jian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never takes the quantity below 1: 2 becomes 1, and 1 stays 1.
                if (Integer.parseInt(num_tv.getText().toString()) > 1) {
                    Integer num = Integer.parseInt(num_tv.getText().toString());
                    num -= 1;
                    num_tv.setText(num.toString());
                }
            }
        });
    }


    /**
     * Leaves listener, specList and goodsBean unset. onCreate() above reads goodsBean, so these must be
     * assigned before the popup is shown.
     */
    public SpecDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * hideVip hides the member price line. buttonText becomes the submit button label.
     */
    public SpecDialog(@NonNull Context context, SpecSelectListener listener, SpecListBean specList, GoodDetailBean.GoodsBean goodsBean, boolean hideVip, String buttonText) {
        super(context);
        this.listener = listener;
        this.specList = specList;
        this.goodsBean = goodsBean;
        this.hideVip= hideVip;
        this.buttonText= buttonText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.spec_dialog;
    }

}
