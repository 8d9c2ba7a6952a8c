/*
 * checkCanDoRefresh gates each pull before it starts. onRefreshBegin starts the work, which must
 * end with frame.refreshComplete() before another pull can start.
 */
package com.qualanex.toolslibrary.library.refresh;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
