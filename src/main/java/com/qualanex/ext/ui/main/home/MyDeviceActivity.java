/*
 * Builds a tabbed device list: three DeviceListFragment pages in a ViewPager, each with its own
 * filter argument, and a TabLayout with custom tab views. initView stores the context, sets the
 * title, then initTabs fills the parallel title and fragment lists, hands them to
 * DevicePagerAdapter, links the pager to the tabs and finally restyles the tabs. The inner adapter
 * reads the activity's context field, so that field must be set before any tab view is inflated. A
 * tab listener swaps the text colour, weight and underline when the selection changes.
 */
package com.qualanex.ext.ui.main.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

public class MyDeviceActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Context context;
    private DevicePagerAdapter pagerAdapter;
    /**
     * Parallel to titles: the fragment at index i is the page shown under the title at index i.
     * The adapter keeps these same list objects.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        
        // Must be set before initTabs, because DevicePagerAdapter.getTabView inflates through this
        // field.
        context = this;
        setTopTitle("我的设备");
        // Guarded because titleView comes from the base class and may be absent for this layout.
        if(titleView != null) titleView.setTextColor(Color.parseColor("#FF5DAADC"));
        initTabs();
    }

    private void initTabListener() {
        // Replaces each tab's default view with an inflated custom view. This only works after
        // setupWithViewPager has created the tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }

        // Each selection change restyles two tabs: the old one in onTabUnselected and the new one
        // in onTabSelected. The views are found by id inside the custom view that getTabView
        // built.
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
        titles.add("已绑定");
        titles.add("未绑定");
        // The three filter arguments pair by index with the three titles above, so the two lists
        // must be kept in the same order.
        fragments.add(DeviceListFragment.newInstance(""));
        fragments.add(DeviceListFragment.newInstance("1"));
        fragments.add(DeviceListFragment.newInstance("0"));
        pagerAdapter = new DevicePagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive. From page 0 with a limit of 3, pages 1 to 3 are retained, which
        // covers all three, so switching tabs never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // setupWithViewPager clears the tabs and rebuilds them from getPageTitle. For that reason
        // initTabListener, which installs the custom views, has to run after it.
        tabLayout.setupWithViewPager(viewPager);
        initTabListener();

    }

    class DevicePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BaseFragment> fragments;
        private ArrayList<String> titles;

        public DevicePagerAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        public View getTabView(int position) {
            // Inflated with no parent, so the view belongs to no hierarchy until the tab adopts
            // it.
            View view = LayoutInflater.from(context).inflate(R.layout.order_tab_layout, null);
            TextView tv = view.findViewById(R.id.tab_title_tv);
            View underLineView = view.findViewById(R.id.under_line_view);
            tv.setText(titles.get(position));
            // Page 0 starts already styled as selected. It is selected before the listener is
            // added, so onTabSelected never fires for it.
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
         * Returns the default result, so notifyDataSetChanged keeps the existing fragments rather
         * than recreating them.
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

    /**
     * Adds nothing. The result goes straight to the base class.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_device_activity;
    }
}
