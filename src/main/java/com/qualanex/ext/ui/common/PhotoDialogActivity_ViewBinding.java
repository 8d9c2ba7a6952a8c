/*
 * Binds the three text views of PhotoDialogActivity and routes their clicks to onViewClicked. For
 * each id, the constructor looks the view up, casts it into the target's field, keeps the raw view
 * and installs a DebouncingOnClickListener, which drops taps arriving in quick succession. unbind
 * clears the target first, so a second call throws IllegalStateException. It then nulls the fields
 * and removes each listener.
 */
package com.qualanex.ext.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class PhotoDialogActivity_ViewBinding implements Unbinder {
  private PhotoDialogActivity target;

  /**
   * Raw views are kept separately so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View takePhotoView;
  private View openGalleryView;
  private View cancelView;

  @UiThread
  public PhotoDialogActivity_ViewBinding(PhotoDialogActivity target, View source) {
    this.target = target;

    // The description string names both the field and the click method, so a missing view reports
    // which binding failed.
    View view = Utils.findRequiredView(source, R.id.take_photo_tv, "field 'takePhotoTv' and method 'onViewClicked'");
    target.takePhotoTv = Utils.castView(view, R.id.take_photo_tv, "field 'takePhotoTv'", TextView.class);
    takePhotoView = view;
    // Debouncing stops a double tap from requesting permissions twice or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_gallery_tv, "field 'openGalleryTv' and method 'onViewClicked'");
    target.openGalleryTv = Utils.castView(view, R.id.open_gallery_tv, "field 'openGalleryTv'", TextView.class);
    openGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoTv = null;
    target.openGalleryTv = null;
    target.cancelTv = null;

    // Each listener captures target, so removing the listeners stops later clicks from reaching
    // the unbound activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
