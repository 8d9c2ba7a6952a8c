/*
 * Adapter for an expandable list in which each cart entry is a group row with no children. It
 * edits the ShopCarBean objects in the shared list directly when the user changes quantity or
 * selection. Each bind and each user change reports the whole list and the edit mode to the
 * ShopCartListener. Edit mode blocks quantity changes, and switching mode in either direction
 * clears every selection.
 */
package com.qualanex.ext.ui.main.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.ShopCarBean;
import com.qualanex.toolslibrary.utils.DensityUtils;

import java.util.List;

public class ShopCarAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<ShopCarBean> shopCarList;
    private Context context;
    private ShopCartListener listener;
    private boolean editMode;

    public ShopCarAdapter(Context context, List<ShopCarBean> shopCarList, ShopCartListener listener) {
        this.context = context;
        this.shopCarList = shopCarList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Keeps a SparseArray of child views, keyed by id, in the row's tag, so later binds skip
     * findViewById. The row tag must hold nothing else, or the cast fails.
     */
    protected <T extends View> T findViewCached(View convertView, int viewId) {
        SparseArray<View> viewCacher = (SparseArray<View>) convertView.getTag();
        if (viewCacher == null) {
            viewCacher = new SparseArray<>();
            convertView.setTag(viewCacher);
        }

        View childView = viewCacher.get(viewId);
        if (childView == null) {
            childView = convertView.findViewById(viewId);
            viewCacher.put(viewId, childView);
        }

        return (T) childView;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Marks every bean, then redraws; the rebinding of rows reports the new state through
     * getGroupView.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < shopCarList.size(); i++) {
            ShopCarBean bean = shopCarList.get(i);
            bean.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode always unchecks all entries.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectAll(false);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * A count of zero means groups never expand, so getChild and getChildView are not used to draw
     * rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopCarList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return shopCarList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Only rows that are not recycled are inflated; recycled rows reuse their cached child
        // views.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.shop_cart_item, null);
        }

        final ShopCarBean shopCarBean = shopCarList.get(groupPosition);

        CheckBox checkCb = findViewCached(convertView, R.id.check_cb);
        ImageView picIv = findViewCached(convertView, R.id.pic_iv);
        TextView goodsNameTv = findViewCached(convertView, R.id.goods_name_tv);
        TextView goodsPriceTv = findViewCached(convertView, R.id.goods_price_tv);
        ImageView goodMinusIv = findViewCached(convertView, R.id.good_minus_iv);
        final TextView numTv = findViewCached(convertView, R.id.goods_num_tv);
        ImageView goodAddIv = findViewCached(convertView, R.id.good_add_iv);

        checkCb.setChecked(shopCarBean.isSelected());
        String thumb = shopCarBean.getGoods().getThumb();
        // Shows a placeholder while the image loads and also on error, centre-cropped with 4 dp
        // rounded corners.
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.default_image_circle);
        options.error(R.drawable.default_image_circle)
                .transforms(new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(4.0F)));
        Glide.with(context).load(thumb).apply(options).into(picIv);

        String title = shopCarBean.getGoods().getTitle();
        String marketPrice = shopCarBean.getGoods().getMarketPrice();
        goodsNameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        goodsPriceTv.setText(TextUtils.isEmpty(marketPrice) ? "" : marketPrice);

        int num = shopCarBean.getNum();
        // A stored count of 0 or less is displayed as 1 without changing the bean, e.g. 0 shows
        // "1".
        numTv.setText(num <= 0 ? "1" : String.valueOf(num));

        //减少数量
        goodMinusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEditMode()) {
                    return;
                }
                // Decreases only while the shown value is above 0 and the stored count is not 1,
                // e.g. 2 becomes 1 and then stops, so the count does not go below one.
                if (Integer.parseInt(numTv.getText().toString()) > 0 && shopCarBean.getNum() != 1) {
                    shopCarBean.setNum(shopCarBean.getNum() - 1);
                    numTv.setText(shopCarBean.getNum() + "");
                }

                if (listener != null) {
                    listener.onCartChanged(shopCarList, isEditMode());
                }
            }
        });

        //增加数量
        goodAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEditMode()) {
                    return;
                }
                // The shown count is parsed and raised only while stock exceeds it, e.g. with
                // stock 5, a count of 4 becomes 5 and then stops.
                int count = Integer.parseInt(numTv.getText().toString());
                if (count > 0 && shopCarBean.getGoods().getStock() > count) {
                    shopCarBean.setNum(shopCarBean.getNum() + 1);
                    numTv.setText(shopCarBean.getNum() + "");
                }

                if (listener != null) {
                    listener.onCartChanged(shopCarList, isEditMode());
                }
            }
        });

        // Toggles the bean and redraws. Outside edit mode the listener is told at once; the redraw
        // also rebinds the visible rows, and each bind reports again.
        checkCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopCarBean.setSelected(!shopCarBean.isSelected());
                notifyDataSetChanged();

                if (!isEditMode()) {
                    if (listener != null) {
                        listener.onCartChanged(shopCarList, isEditMode());
                    }
                }
            }
        });

        // Runs on every bind, so the listener fires once per row drawn and can be called many
        // times during a single redraw.
        if (listener != null) {
            listener.onCartChanged(shopCarList, isEditMode());
        }

        return convertView;
    }

    /**
     * Ids are plain positions and change when the list changes, so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
