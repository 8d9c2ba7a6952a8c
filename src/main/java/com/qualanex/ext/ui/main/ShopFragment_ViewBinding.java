/*
 * Wires the views of a ShopFragment layout into the fragment's fields and sends clicks on eight of
 * them to ShopFragment.onViewClicked. The constructor looks up each view by id in source and
 * assigns it to the matching target field. For each clickable view it also keeps its own
 * reference, so that unbind can later detach the listener. unbind must come after the constructor
 * and works only once: it clears every target field, removes the eight click listeners and drops
 * this binding's references, so the fragment no longer holds views from a destroyed layout.
 */
package com.qualanex.ext.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.ScrollableLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private ShopFragment target;

    /**
     * Views that carry click listeners, kept apart from the target's fields so unbind can still
     * reach them after it has nulled those fields. All eight are non-null once the constructor has
     * returned.
     */
    private View select1View;
    private View select2View;
    private View select3View;
    private View searchView;
    private View ggzqView;
    private View jfsmView;
    private View cwhyView;
    private View lxwmView;

    /**
     * Must run on the UI thread with source as the inflated root view. Each findRequired call
     * throws IllegalStateException when the id is absent from the layout, and the quoted
     * description names the field or method in that message. castView and the AsType variants also
     * throw when the view is not of the expected class. A failure part way through leaves the
     * fields bound before it assigned.
     */
    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.searchCet = Utils.findRequiredViewAsType(source, R.id.search_cet, "field 'searchCet'", ClearEditText.class);
        // Reused holder for each clickable view. The view is looked up once, cast into the target
        // field, remembered in a binding field and given a listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.select1_ll, "field 'select1Ll' and method 'onViewClicked'");
        target.select1Ll = Utils.castView(view, R.id.select1_ll, "field 'select1Ll'", LinearLayout.class);
        select1View = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted
        // after the first click has run, so a quick double tap on select1 runs onViewClicked once.
        // The clicked view is passed on so the fragment can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
        target.title1Iv = Utils.findRequiredViewAsType(source, R.id.title1_iv, "field 'title1Iv'", ImageView.class);
        // Same pattern as select1. All three select containers share one handler and are told
        // apart only by id.
        view = Utils.findRequiredView(source, R.id.select2_ll, "field 'select2Ll' and method 'onViewClicked'");
        target.select2Ll = Utils.castView(view, R.id.select2_ll, "field 'select2Ll'", LinearLayout.class);
        select2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
        target.title2Iv = Utils.findRequiredViewAsType(source, R.id.title2_iv, "field 'title2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select3_ll, "field 'select3Ll' and method 'onViewClicked'");
        target.select3Ll = Utils.castView(view, R.id.select3_ll, "field 'select3Ll'", LinearLayout.class);
        select3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
        target.title3Iv = Utils.findRequiredViewAsType(source, R.id.title3_iv, "field 'title3Iv'", ImageView.class);
        // Plain lookups with no listener. These fields are assigned here and cleared in unbind.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
        target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
        target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.dslTab, "field 'dslTabLayout'", DslTabLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        // The search icon is clickable, while searchCet above is bound without a listener.
        view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
        target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.datahint = Utils.findRequiredViewAsType(source, R.id.datahint, "field 'datahint'", TextView.class);
        target.glist = Utils.findRequiredViewAsType(source, R.id.glist, "field 'glist'", RecyclerView.class);
        // Four TextViews in a row, each bound both as a field and as a click source for the shared
        // handler.
        view = Utils.findRequiredView(source, R.id.ggzq, "field 'ggzq' and method 'onViewClicked'");
        target.ggzq = Utils.castView(view, R.id.ggzq, "field 'ggzq'", TextView.class);
        ggzqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.jfsm, "field 'jfsm' and method 'onViewClicked'");
        target.jfsm = Utils.castView(view, R.id.jfsm, "field 'jfsm'", TextView.class);
        jfsmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cwhy, "field 'cwhy' and method 'onViewClicked'");
        target.cwhy = Utils.castView(view, R.id.cwhy, "field 'cwhy'", TextView.class);
        cwhyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lxwm, "field 'lxwm' and method 'onViewClicked'");
        target.lxwm = Utils.castView(view, R.id.lxwm, "field 'lxwm'", TextView.class);
        lxwmView = view;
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
        ShopFragment target = this.target;
        // A second call stops here. Without this check it would fail with a NullPointerException
        // on the first field assignment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is cleared, 25 in total, so the fragment keeps no
        // views of a layout that has been torn down.
        target.banner = null;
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
        target.srl = null;
        target.searchIv = null;
        target.appBarLayout = null;
        target.datahint = null;
        target.glist = null;
        target.ggzq = null;
        target.jfsm = null;
        target.cwhy = null;
        target.lxwm = null;

        // Listeners are removed through the binding's own view references. Removing them detaches
        // the anonymous listeners, each of which captures the fragment, from the views.
        select1View.setOnClickListener(null);
        select1View = null;
        select2View.setOnClickListener(null);
        select2View = null;
        select3View.setOnClickListener(null);
        select3View = null;
        searchView.setOnClickListener(null);
        searchView = null;
        ggzqView.setOnClickListener(null);
        ggzqView = null;
        jfsmView.setOnClickListener(null);
        jfsmView = null;
        cwhyView.setOnClickListener(null);
        cwhyView = null;
        lxwmView.setOnClickListener(null);
        lxwmView = null;
    }
}
