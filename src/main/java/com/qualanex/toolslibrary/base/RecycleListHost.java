package com.qualanex.toolslibrary.base;

import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;

public interface RecycleListHost extends RefreshListHost {

    PtrFrameLayout getPtrLayout();

    @Override
    default PtrFrameLayout getRefreshLayout() {
        return getPtrLayout();
    }
}
