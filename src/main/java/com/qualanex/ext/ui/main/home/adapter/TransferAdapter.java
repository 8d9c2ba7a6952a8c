/*
 * Binds each wallet record into a list row, writing its remark, creation time and amount into
 * three text views; nothing else in the row is changed.
 */
package com.qualanex.ext.ui.main.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.WalletRecordBean;

import java.util.List;

public class TransferAdapter extends BaseQuickAdapter<WalletRecordBean, BaseViewHolder> {
    public TransferAdapter(int layoutResId, @Nullable List<WalletRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletRecordBean item) {
        helper.setText(R.id.title_tv, item.getRemark());
        helper.setText(R.id.date_tv, item.getCreatedAt());
        helper.setText(R.id.jifen_tv, item.getNum());
    }

}
