package com.qualanex.toolslibrary.library.refresh.wrapper;

import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;

/**
 * The RecyclerView's adapter in front of an AbstractItemAdapter.
 */
public class AdapterWrapper extends RecyclerAdapterWithHF {

    public AdapterWrapper(AbstractItemAdapter adapter) {
        super(adapter);
    }
}
