/*
 * Connects UserCenterFragment to its layout. The constructor looks up five views into the
 * fragment's fields and attaches a debounced click listener to nine views, all of which call
 * onViewClicked, keeping its own reference to each so the listeners can be detached later. unbind
 * reverses this once: it clears the fields, removes the listeners and drops target, after which a
 * second call throws.
 */
package com.qualanex.ext.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks that the bindings were cleared.
     */
    private UserCenterFragment target;

    /**
     * vipbox is both a field and a click source. The eight row views after it are never stored on
     * the fragment and are kept here only so unbind can remove their listeners.
     */
    private View vipboxView;
    private View mineView;
    private View mine1View;
    private View mine2View;
    private View mine3View;
    private View mine4View;
    private View mine5View;
    private View mine6View;
    private View mine7View;

    /**
     * source must contain every id below, or findRequiredView throws IllegalStateException naming
     * the field or method from the description string. castView throws if vipbox is not a
     * RelativeLayout.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.mine_avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'nameTv'", TextView.class);
        target.identityTv = Utils.findRequiredViewAsType(source, R.id.mine_identity_tv, "field 'identityTv'", TextView.class);
        target.workCenterTv = Utils.findRequiredViewAsType(source, R.id.mine_work_center_tv, "field 'workCenterTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vipbox, "field 'vipbox' and method 'onViewClicked'");
        target.vipbox = Utils.castView(view, R.id.vipbox, "field 'vipbox'", RelativeLayout.class);
        vipboxView = view;
        // A rapid second tap is ignored until the debounce resets, so onViewClicked, which may
        // start an activity, does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Rows with only a click binding. The description mentions just the method, and the view
        // is not cast because no field receives it.
        view = Utils.findRequiredView(source, R.id.mine_ll, "method 'onViewClicked'");
        mineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine1_ll, "method 'onViewClicked'");
        mine1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine2_ll, "method 'onViewClicked'");
        mine2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine3_ll, "method 'onViewClicked'");
        mine3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine4_ll, "method 'onViewClicked'");
        mine4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine5_ll, "method 'onViewClicked'");
        mine5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine6_ll, "method 'onViewClicked'");
        mine6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine7_ll, "method 'onViewClicked'");
        mine7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // A second unbind fails here with IllegalStateException rather than with a
        // NullPointerException on the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields set in the constructor are cleared, so the fragment holds no views once
        // its view is destroyed.
        target.avatarIv = null;
        target.nameTv = null;
        target.identityTv = null;
        target.workCenterTv = null;
        target.vipbox = null;

        // Each of the nine listeners is removed and its reference dropped, so the views no longer
        // hold listeners that capture the fragment.
        vipboxView.setOnClickListener(null);
        vipboxView = null;
        mineView.setOnClickListener(null);
        mineView = null;
        mine1View.setOnClickListener(null);
        mine1View = null;
        mine2View.setOnClickListener(null);
        mine2View = null;
        mine3View.setOnClickListener(null);
        mine3View = null;
        mine4View.setOnClickListener(null);
        mine4View = null;
        mine5View.setOnClickListener(null);
        mine5View = null;
        mine6View.setOnClickListener(null);
        mine6View = null;
        mine7View.setOnClickListener(null);
        mine7View = null;
    }
}
