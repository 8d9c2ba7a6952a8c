/*
 * Shows one row per spec, each with a title and a wrapping grid of its items in a nested
 * SpecSubAdapter. selectedIds keeps the chosen item id for each row, indexed by adapter position,
 * so a rebound row can restore its highlight. On each item tap the row's slot is updated, all
 * slots are joined into one underscore-separated string, and that string and the row position go
 * to selectionListener.
 */
package com.qualanex.ext.ui.main.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.SpecListBean;

import java.util.List;

public class SpecListAdapter extends BaseQuickAdapter<SpecListBean.Spec, BaseViewHolder> {

    /**
     * One slot per spec row, indexed by adapter position; a slot stays null until an item in that
     * row is tapped.
     */
    public String[] selectedIds;

    public SpecListAdapter(int layoutResId, @Nullable List<SpecListBean.Spec> data) {
        super(layoutResId, data);
        // Sized once from the initial list, so slots line up with rows only while the row count
        // stays the same.
        selectedIds = new String[data.size()];
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpecListBean.Spec spec) {
        RecyclerView rv = holder.getView(R.id.sublist);
        TextView title = holder.getView(R.id.title);
        title.setText(spec.getTitle());
        // A fresh sub-adapter per bind starts at selectedPosition 0, so the first item is
        // highlighted unless the loop below finds the stored id.
        SpecSubAdapter subAdapter = new SpecSubAdapter(R.layout.spec_sub_list_item, spec.getItemList());
        // A rebound row highlights the item stored for it, not the first one.
        for (int i = 0; i < spec.getItemList().size(); i++) {
            if (spec.getItemList().get(i).getId().equals(selectedIds[holder.getPosition()])) subAdapter.selectedPosition = i;
        }
        // WRAP with ROW direction lays items left to right and starts a new line when one fills
        // up.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(subAdapter);
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                subAdapter.selectedPosition = position;
                subAdapter.notifyDataSetChanged();
                SpecListBean.Spec.Item item = spec.getItemList().get(position);
                selectedIds[holder.getPosition()] = item.getId();
                // join the selected item id of every spec with "_"
                String sids = "";
                for (int i = 0; i < selectedIds.length; i++) {
                    sids += selectedIds[i] + "_";
                }
                // Drops the trailing underscore: slots "3" and "8" build "3_8_", which is sent as
                // "3_8".
                selectionListener.onSpecSelected(sids.substring(0, sids.length() - 1), holder.getPosition());
            }
        });
    }

    /**
     * Called without a null check on every tap, so it must be set before the list can be tapped.
     */
    public OnSpecSelectedListener selectionListener;

    public void setSelectionListener(OnSpecSelectedListener selectedListener) {
        this.selectionListener = selectedListener;
    }

    public interface OnSpecSelectedListener {
        void onSpecSelected(String ids, int pos);
    }
}
