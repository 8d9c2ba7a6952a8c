/*
 * Connects IntegralShopActivity's fields and click handler to the views of its layout, and is
 * created when the activity calls ButterKnife.bind. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it in the activity. The eight clickable views
 * also get a listener that forwards to onViewClicked. They are kept in private fields so that
 * unbind can detach those listeners after the activity's fields are cleared. unbind may run only
 * once.
 */
package com.qualanex.ext.ui.main.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.ScrollableLayout;

public class IntegralShopActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private IntegralShopActivity target;

    @UiThread
    public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another type. The
        // quoted text names the field in that error.
        target.searchCet = Utils.findRequiredViewAsType(source, R.id.search_cet, "field 'searchCet'", ClearEditText.class);
        // Reused for each clickable view so that its listener can be attached after the field is
        // set.
        View view;
        view = Utils.findRequiredView(source, R.id.select1_ll, "field 'select1Ll' and method 'onViewClicked'");
        target.select1Ll = Utils.castView(view, R.id.select1_ll, "field 'select1Ll'", LinearLayout.class);
        // Kept apart from the activity field so that unbind can still reach the view after
        // target's fields are cleared.
        viewSelect1Ll = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just passed
        // on, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text and icon views have no click binding, so they are only looked up and assigned.
        target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
        target.title1Iv = Utils.findRequiredViewAsType(source, R.id.title1_iv, "field 'title1Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select2_ll, "field 'select2Ll' and method 'onViewClicked'");
        target.select2Ll = Utils.castView(view, R.id.select2_ll, "field 'select2Ll'", LinearLayout.class);
        viewSelect2Ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
        target.title2Iv = Utils.findRequiredViewAsType(source, R.id.title2_iv, "field 'title2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select3_ll, "field 'select3Ll' and method 'onViewClicked'");
        target.select3Ll = Utils.castView(view, R.id.select3_ll, "field 'select3Ll'", LinearLayout.class);
        viewSelect3Ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
        target.title3Iv = Utils.findRequiredViewAsType(source, R.id.title3_iv, "field 'title3Iv'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
        target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.dslTab, "field 'dslTabLayout'", DslTabLayout.class);
        view = Utils.findRequiredView(source, R.id.ggzq, "field 'ggzq' and method 'onViewClicked'");
        target.ggzq = Utils.castView(view, R.id.ggzq, "field 'ggzq'", TextView.class);
        viewGgzq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jfsm, "field 'jfsm' and method 'onViewClicked'");
        target.jfsm = Utils.castView(view, R.id.jfsm, "field 'jfsm'", TextView.class);
        viewJfsm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cwhy, "field 'cwhy' and method 'onViewClicked'");
        target.cwhy = Utils.castView(view, R.id.cwhy, "field 'cwhy'", TextView.class);
        viewCwhy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lxwm, "field 'lxwm' and method 'onViewClicked'");
        target.lxwm = Utils.castView(view, R.id.lxwm, "field 'lxwm'", TextView.class);
        viewLxwm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // search_iv is bound only for its click, so the activity has no field for it, and this
        // saved reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClicked'");
        viewSearchIv = view;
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
        IntegralShopActivity target = this.target;
        // Throws on a second call because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so that the activity no longer holds the views.
        target.searchCet = null;
        target.select1Ll = null;
        target.title1Tv = null;
        target.title1Iv = null;
        target.select2Ll = null;
        target.title2Tv = null;
        target.title2Iv = null;
        target.select3Ll = null;
        target.title3Tv = null;
        target.title3Iv = null;
        target.mTabLayout = null;
        target.viewpager = null;
        target.scrollableLayout = null;
        target.ptrlayout = null;
        target.dslTabLayout = null;
        target.ggzq = null;
        target.jfsm = null;
        target.cwhy = null;
        target.lxwm = null;

        // Listeners are removed through the saved references, because the activity's fields were
        // nulled above.
        viewSelect1Ll.setOnClickListener(null);
        viewSelect1Ll = null;
        viewSelect2Ll.setOnClickListener(null);
        viewSelect2Ll = null;
        viewSelect3Ll.setOnClickListener(null);
        viewSelect3Ll = null;
        viewGgzq.setOnClickListener(null);
        viewGgzq = null;
        viewJfsm.setOnClickListener(null);
        viewJfsm = null;
        viewCwhy.setOnClickListener(null);
        viewCwhy = null;
        viewLxwm.setOnClickListener(null);
        viewLxwm = null;
        viewSearchIv.setOnClickListener(null);
        viewSearchIv = null;
    }

    /**
     * One saved reference per click-bound view; each is set in the constructor and cleared in
     * unbind.
     */
    private View viewSelect1Ll;
    private View viewSelect2Ll;
    private View viewSelect3Ll;
    private View viewGgzq;
    private View viewJfsm;
    private View viewCwhy;
    private View viewLxwm;
    private View viewSearchIv;
}
