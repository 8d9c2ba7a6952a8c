package com.qualanex.ext.ui.main.shop;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.GoodListBean;
import com.qualanex.toolslibrary.utils.ImageLoader;

import java.util.List;

/**
 * Fills one goods item with the thumbnail, the title, the retail price and a member line that
 * combines price and points.
 */
public class GoodsAdater extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    public GoodsAdater(int layoutResId, @Nullable List<GoodListBean> data) {
        super(layoutResId, data);
    }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, GoodListBean item) {
        ImageView imageView = helper.getView(R.id.good_pic_iv);
        if (!TextUtils.isEmpty(item.getThumb())) {
            ImageLoader.loadImage(imageView, item.getThumb());
        } else {
            Glide.with(imageView).clear(imageView);
        }
         TextView title_tv=helper.getView(R.id.good_name_tv);
         TextView price_tv= helper.getView(R.id.good_price_tv);
         TextView vip_price_tv=  helper.getView(R.id.vip_good_price_tv);
        String mtitle=item.getTitle();
        String price =item.getMarketPrice();

        title_tv.setText( TextUtils.isEmpty(mtitle)?"":mtitle);
         // For example, a market price of "12.5" shows as "零售：¥12.5".
         price_tv.setText("零售："+(TextUtils.isEmpty(price)?"":"¥"+price));

        // Both strings are parsed, and their signs choose one of four member-line formats. For
        // example, member "9.9" with points "100" gives "会员：¥9.9+100积分". Member 0 with points 100
        // gives "100积分". Both zero gives an empty line. A negative value matches no branch, so the
        // line keeps its previous text. An empty or missing string counts as 0.
        Float price_show=Float.parseFloat(TextUtils.isEmpty(item.getMemberPrice())?"0":item.getMemberPrice());
        Float jifen=Float.parseFloat(TextUtils.isEmpty(item.getCredit2Price())?"0":item.getCredit2Price());
         String app_show="";
         if (price_show==0&&jifen==0){
             vip_price_tv.setText(""+app_show);
         }else if (price_show==0 && jifen>0){
             vip_price_tv.setText((jifen==0?app_show:item.getCredit2Price()+"积分" ));
         }else if (price_show>0 && jifen==0){
             vip_price_tv.setText("会员："+(price_show==0?app_show:("¥"+item.getMemberPrice())));
         }else if (price_show>0 && jifen>0){
             vip_price_tv.setText("会员："+(price_show==0?app_show:("¥"+item.getMemberPrice()))+"+"+(jifen==0?app_show:(item.getCredit2Price()+"积分")));
         }
    }
}
