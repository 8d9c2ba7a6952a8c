/*
 * Binds the webView field of FullRichTextActivity from the inflated layout and clears it again on
 * unbind. The constructor fails through findRequiredViewAsType if the view is missing or has
 * another type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.qualanex.ext.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.tencent.smtt.sdk.WebView;

public class FullRichTextActivity_ViewBinding implements Unbinder {
  private FullRichTextActivity target;

  @UiThread
  public FullRichTextActivity_ViewBinding(FullRichTextActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullRichTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
