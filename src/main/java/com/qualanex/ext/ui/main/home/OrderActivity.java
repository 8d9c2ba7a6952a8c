/*
 * Shows orders in four tabs, each an OrderListFragment built with a different status argument, and
 * refreshes all of them when an order_pay_success event arrives. initView registers with EventBus
 * and onDestroy unregisters, so events are delivered for the activity's lifetime. initTabs fills
 * the parallel title and fragment lists, sets up OrderPagerAdapter, links it to the TabLayout and
 * then installs custom tab views. The adapter's getTabView uses the activity's context field,
 * which initView sets first.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.event.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Context context;
    private OrderPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        
        context = this;
        // Registration here must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        setTopBarOption(false);
        setTopTitle("订单管理");
        
        initTabs();
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs after setupWithViewPager has rebuilt the tabs, so the custom views are not discarded.
     * The listener then restyles each tab on selection changes.
     */
    private void initTabListener() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tab_title_tv = view.findViewById(R.id.tab_title_tv);
                    tab_title_tv.setTextColor(Color.parseColor("#FF333333"));
                    tab_title_tv.setTypeface(Typeface.DEFAULT);
                    view.findViewById(R.id.under_line_view).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tab_title_tv = view.findViewById(R.id.tab_title_tv);
                    tab_title_tv.setTextColor(Color.parseColor("#FF1677FF"));
                    tab_title_tv.setTypeface(Typeface.DEFAULT_BOLD);
                    view.findViewById(R.id.under_line_view).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabs() {
        titles.add("全部");
        titles.add("未付款");
        titles.add("待发货");
        titles.add("待收货");
        // Each status argument pairs by index with the title above it, so the two lists must stay
        // in the same order.
        fragments.add(OrderListFragment.newInstance("-1"));
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages retains every page from any position. All fragments stay
        // alive and can be refreshed together by onEvent.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        initTabListener();

    }

    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BaseFragment> fragments;
        private ArrayList<String> titles;

        public OrderPagerAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_tab_layout, null);
            TextView tv = view.findViewById(R.id.tab_title_tv);
            View underLineView = view.findViewById(R.id.under_line_view);
            tv.setText(titles.get(position));
            // Tab 0 is styled as selected here because it is selected before the listener exists,
            // so onTabSelected never fires for it.
            if (position == 0) {
                tv.setTextColor(Color.parseColor("#FF1677FF"));
                underLineView.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#FF333333"));
                underLineView.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Uses the default position result, so a data-set change does not recreate pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity;
    }

    /**
     * Runs on the main thread, so the fragments can touch their views. Events with any other
     * action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("order_pay_success".equals(event.action)) {
            for(int i=0;i < fragments.size();i++){
                // The cast requires every entry in fragments to be an OrderListFragment, as
                // initTabs ensures.
                OrderListFragment fragment = (OrderListFragment)fragments.get(i);
                fragment.refreshData();
            }
        }
    }
}
