package com.qualanex.toolslibrary.library.refresh;

import android.view.View;

/**
 * Allows the pull when the content is scrolled to its top.
 */
public abstract class DefaultRefreshHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
