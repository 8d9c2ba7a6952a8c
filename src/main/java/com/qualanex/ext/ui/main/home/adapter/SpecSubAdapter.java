/*
 * Binds each spec item's title and styles it as selected or normal by comparing its position with
 * selectedPosition; the owning adapter sets that field and calls notifyDataSetChanged to move the
 * highlight.
 */
package com.qualanex.ext.ui.main.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.SpecListBean;

import java.util.List;

public class SpecSubAdapter extends BaseQuickAdapter<SpecListBean.Spec.Item, BaseViewHolder> {

    /**
     * Package-private so SpecListAdapter can set it; 0 highlights the first item by default.
     */
    int selectedPosition = 0;
    public SpecSubAdapter(int layoutResId, @Nullable List<SpecListBean.Spec.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpecListBean.Spec.Item item) {
        TextView itemTv = holder.getView(R.id.item);
        itemTv.setText(item.getTitle());
        // Both branches set background and colour, so a recycled view never keeps the other state.
        if (selectedPosition == holder.getPosition()) {
            itemTv.setBackgroundResource(R.drawable.spec_item_s);
            itemTv.setTextColor(Color.parseColor("#5DAADC"));
        } else {
            itemTv.setBackgroundResource(R.drawable.spec_item_n);
            itemTv.setTextColor(Color.parseColor("#333333"));
        }
    }
}
