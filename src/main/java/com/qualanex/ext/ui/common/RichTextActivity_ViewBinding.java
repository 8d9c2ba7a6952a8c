/*
 * Assigns RichTextActivity.webView from rich_text_webView when constructed and nulls it on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.qualanex.ext.ui.common;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class RichTextActivity_ViewBinding implements Unbinder {
  private RichTextActivity activity;

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity activity, View source) {
    this.activity = activity;

    activity.webView = Utils.findRequiredViewAsType(source, R.id.rich_text_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichTextActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this, showHtmlContent returns without rendering.
    activity.webView = null;
  }
}
