package com.qualanex.toolslibrary.base;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * What a presenter needs from its screen: the activity lifecycle for binding requests, and a toast.
 * The lifecycle methods are declared here rather than through LifecycleProvider&lt;ActivityEvent&gt;, because
 * activities extend the raw BaseActivity (whose supertypes are erased) and also implement views extending this.
 */
public interface BaseView {

    <T> LifecycleTransformer<T> bindToLifecycle();

    <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

    void showToast(String msg);
}
