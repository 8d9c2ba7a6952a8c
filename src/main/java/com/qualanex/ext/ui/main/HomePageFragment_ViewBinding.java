/*
 * Connects HomePageFragment to its layout. The constructor looks up ten required views by id and
 * writes them into the fragment's fields, then wires five clickable views to the fragment's
 * onViewClicked. ButterKnife.bind in the fragment's initView creates this object, and the fragment
 * keeps it as its Unbinder. unbind clears those fields and listeners and may run only once; a
 * second call throws.
 */
package com.qualanex.ext.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.ext.widgets.marqueeview.MarqueeView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind uses this to detect a repeated call.
   */
  private HomePageFragment target;

  /**
   * The five click views are kept so that unbind can remove their listeners.
   */
  private View scanIvView;

  private View noticeMoreTvView;

  private View myPerformanceLlView;

  private View commissionsLlView;

  private View myJifenLlView;

  /**
   * findRequiredViewAsType and findRequiredView throw when an id is missing from source or has the
   * wrong type, so the layout must contain all fifteen ids.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.app_marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.newAddTv = Utils.findRequiredViewAsType(source, R.id.new_add_tv, "field 'newAddTv'", TextView.class);
    target.performanceTv = Utils.findRequiredViewAsType(source, R.id.performance_tv, "field 'performanceTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.homeGridView = Utils.findRequiredViewAsType(source, R.id.home_fragment_grid_view, "field 'homeGridView'", NestFullGridView.class);
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_iv, "method 'onViewClicked'");
    scanIvView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_more_tv, "method 'onViewClicked'");
    noticeMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_performance_ll, "method 'onViewClicked'");
    myPerformanceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commissions_ll, "method 'onViewClicked'");
    commissionsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_jifen_ll, "method 'onViewClicked'");
    myJifenLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first and then sets each bound fragment field to null, so the fragment reads
   * null from these fields after its view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.marqueeView = null;
    target.newAddTv = null;
    target.performanceTv = null;
    target.commissionTv = null;
    target.homeGridView = null;
    target.jifenTv = null;
    target.ptrlayout = null;
    target.adContainer = null;
    target.srl = null;

    // Removing the listeners drops the click handlers' references to target.
    scanIvView.setOnClickListener(null);
    scanIvView = null;
    noticeMoreTvView.setOnClickListener(null);
    noticeMoreTvView = null;
    myPerformanceLlView.setOnClickListener(null);
    myPerformanceLlView = null;
    commissionsLlView.setOnClickListener(null);
    commissionsLlView = null;
    myJifenLlView.setOnClickListener(null);
    myJifenLlView = null;
  }
}
