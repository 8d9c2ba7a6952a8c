/*
 * Sits between the RecyclerView and an AbstractItemAdapter with rows mapped one to one. Counts,
 * view types, holder creation and binding all go to the inner adapter. An observer on the inner
 * adapter repeats each change notification on this adapter, so the RecyclerView sees the inner
 * adapter's changes at the same positions.
 */
package com.qualanex.toolslibrary.library.refresh.wrapper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.toolslibrary.base.AbstractItemAdapter;

/**
 * The RecyclerView's adapter in front of an AbstractItemAdapter: shows its rows and follows its change
 * notifications.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Raw so calls can pass the generic holder type through without casts.
    private final RecyclerView.Adapter adapter;

    public AdapterWrapper(AbstractItemAdapter adapter) {
        this.adapter = adapter;
        // Registered in the constructor, so notifications from the inner adapter reach the list
        // for as long as this wrapper is in use.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change on the inner adapter becomes a full rebind of the list.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Positions are forwarded unchanged because row i here is row i of the inner
                // adapter.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No extra rows are added, so the count is the inner adapter's count.
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // View types pass through, so the inner adapter's holder creation receives the same types
        // it reported.
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inner adapter creates the holder, so its own holder types reach the list unchanged.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding goes to the inner adapter at the same position.
        adapter.onBindViewHolder(holder, position);
    }
}
