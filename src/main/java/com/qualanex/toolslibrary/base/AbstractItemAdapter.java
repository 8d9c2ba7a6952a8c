/*
 * The empty row appears only after showEmpty or setStateView has turned showEmpty on and while
 * data is empty; getItemCount then reports one row of type TYPE_EMPTY. That row holds stateView
 * when one is set, and otherwise a default view made once by onCreateEmptyView. Other rows inflate
 * getLayoutId(viewType), then pass to convert, with an optional click listener. data is the
 * caller's list, assigned as given, so callers change it and then notify.
 */
package com.qualanex.toolslibrary.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list. Subclasses give the item layout (getLayoutId) and bind each row (convert).
 * After showEmpty() or setStateView(View) an empty list shows one row with the empty view (onCreateEmptyView)
 * or the given state view.
 */
public abstract class AbstractItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * The value is negative, which keeps it apart from the default type 0 that getDefItemViewType
     * returns; data rows must not use -1000.
     */
    public static final int TYPE_EMPTY = -1000;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected List<T> data;
    protected LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Once set, nothing here turns it off; it matters only while data is empty.
     */
    private boolean showEmpty;
    private View stateView;
    private View emptyView;

    public AbstractItemAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void showEmpty() {
        showEmpty = true;
        // Clearing stateView makes the next bind fall back to the default empty view.
        stateView = null;
        notifyDataSetChanged();
    }

    public void setStateView(View view) {
        showEmpty = true;
        stateView = view;
        notifyDataSetChanged();
    }

    private boolean isEmptyRow() {
        return showEmpty && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return isEmptyRow() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyRow() ? TYPE_EMPTY : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * 0 is not a layout, so subclasses that show data rows must override this method.
     */
    protected int getLayoutId(int viewType) {
        return 0;
    }

    protected void convert(ItemViewHolder holder, T item, int position) {
    }

    public View onCreateEmptyView(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        tv.setText("暂无数据");
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and is reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_EMPTY) {
            // The row is a frame; onBindViewHolder puts the current empty or state view into it.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ItemViewHolder(box);
        }
        return new ItemViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            ViewGroup box = (ViewGroup) holder.itemView;
            // emptyView is created lazily, only once, and reused by later binds.
            if (stateView == null && emptyView == null) {
                emptyView = onCreateEmptyView(box);
            }
            View view = stateView != null ? stateView : emptyView;
            box.removeAllViews();
            // A view can have only one parent, so it is detached from any frame bound earlier,
            // because addView would throw otherwise.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            box.addView(view);
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position stays current even
                    // if rows moved after binding.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        convert(holder, data.get(position), position);
    }
}
