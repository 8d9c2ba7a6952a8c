/*
 * Runs the shop screen, which has a search box, three category selectors, four link buttons and a
 * single pull-to-refresh goods list page. initView binds the views, creates the list fragment and
 * the pager, starts the category request and builds the filter callback. The request fills
 * categories and the three selector titles. Each selector click opens a GoodsScreenPop, which
 * receives categories and reports picks back through filterListener. A third-level pick, a search
 * and a pull-down all act on the same GoodsListFragment.
 */
package com.qualanex.ext.ui.main.shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodsCategory1Bean;
import com.qualanex.ext.bean.GoodsCategory2Bean;
import com.qualanex.ext.bean.GoodsCategory3Bean;
import com.qualanex.ext.bean.GoodsCategoryBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.main.GoodsListFragment;
import com.qualanex.ext.ui.main.mine.ServiceTelActivity;
import com.qualanex.ext.ui.main.mine.VipActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BaseFragmentAdapter;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.ScrollableHelper;
import com.qualanex.toolslibrary.widget.ScrollableLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class IntegralShopActivity extends BaseActivity {
    @BindView(R.id.search_cet)
    ClearEditText searchCet;     /* 搜索框 */
    @BindView(R.id.select1_ll)
    LinearLayout select1Ll;     /* 选择  1级分类 */
    @BindView(R.id.title1_tv)
    TextView     title1Tv;     /* 显示  1级分类 */
    @BindView(R.id.select2_ll)
    LinearLayout select2Ll;     /* 选择  2级分类 */
    @BindView(R.id.title2_tv)
    TextView     title2Tv;     /* 显示  2级分类 */
    @BindView(R.id.select3_ll)
    LinearLayout select3Ll;     /* 选择  3级分类 */
    @BindView(R.id.title3_tv)
    TextView     title3Tv;     /* 显示  3级分类 */
    @BindView(R.id.mTabLayout)
    TabLayout    mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager    viewpager;     /* 商品列表  fragment */
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;     /* 可滚动 fragment 视图 */
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;     /* 下拉刷新 */
    @BindView(R.id.dslTab)
    DslTabLayout dslTabLayout;     /* 分类 tab */

    @BindView(R.id.title1_iv)
    ImageView title1Iv;     /* 1级分类 图标 */
    @BindView(R.id.title2_iv)
    ImageView title2Iv;     /* 2级分类 图标 */
    @BindView(R.id.title3_iv)
    ImageView title3Iv;     /* 3级分类 图标 */

    /**
     * Set by onPageSelected to the pager's current page index. highlightSelectedTab takes its own
     * parameter of the same name and does not read this field.
     */
    private int currentPosition;     /* 当前pageItem */
    /**
     * Page titles handed to BaseFragmentAdapter. setupViewPager adds one empty entry so that it
     * lines up one to one with fragments.
     */
    private List<String>       titles;     /* title 文本 */
    private List<BaseFragment> fragments;     /* fragments */
    /**
     * The one list fragment shared by the pager, the refresh handler, the search button and the
     * filter callback. It is created in initView before setupViewPager, which adds it to
     * fragments.
     */
    private GoodsListFragment  goodsListFragment;     /* 商品列表 fragment */
    @BindView(R.id.ggzq)
    TextView ggzq;
    @BindView(R.id.jfsm)
    TextView jfsm;
    @BindView(R.id.cwhy)
    TextView cwhy;
    @BindView(R.id.lxwm)
    TextView lxwm;
    /**
     * Holds the three selector titles in level order, so indexes 0, 1 and 2 show the first, second
     * and third level. Both showCategoryTitles and filterListener write through these indexes.
     */
    private List<TextView> titleViews;
    /**
     * Level-one categories with their nested children. This stays null until the category request
     * returns non-null data, and showScreenPop passes whatever it holds at click time to the
     * popup.
     */
    private List<GoodsCategory1Bean> categories;     /* 分类 */
    /**
     * Replaced by a new popup on every selector click.
     */
    private GoodsScreenPop           screenPop;     /* 筛选 popWindow */
    /**
     * Built at the end of initView and handed to each new GoodsScreenPop. It is only read when a
     * selector is clicked, by which time initView has finished.
     */
    private GoodsFilterListener      filterListener;     /* 选中  分类 选中回调 */

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_shop;

    }

    @Override
    protected void initView() {
        // Binding must run first, because every later step in initView reads the bound views.
        ButterKnife.bind(this);
        setTopTitle("商城");

        // The three lists are created before loadCategories and setupViewPager, which fill them
        // and read them.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titleViews = new ArrayList<>();
        titleViews.add(title1Tv);
        titleViews.add(title2Tv);
        titleViews.add(title3Tv);

        /* 查询商品分类 */
        loadCategories();

        /* 初始化商品列表 fragment */
        goodsListFragment = GoodsListFragment.newInstance("");

        /* 初始化 vp */
        setupViewPager();


        // A null bean leaves that level's title unchanged, and a null title is shown as an empty
        // string. Only a third-level pick changes the goods query: its id is turned to text with
        // String.valueOf and given to setCategoryId. First-level and second-level picks only
        // update the labels.
        filterListener = (goodsCategory1Bean, goodsCategory2Bean, goodsCategory3Bean) -> {
            if (goodsCategory1Bean != null) {
                Log.d("demoapp", "商品筛选1：" + goodsCategory1Bean.getTitle());
                titleViews.get(0).setText(goodsCategory1Bean.getTitle() == null ? "" : goodsCategory1Bean.getTitle());
            }
            if (goodsCategory2Bean != null) {
                Log.d("demoapp", "商品筛选2：" + goodsCategory2Bean.getTitle());
                titleViews.get(1).setText(goodsCategory2Bean.getTitle() == null ? "" : goodsCategory2Bean.getTitle());
            }
            if (goodsCategory3Bean != null) {
                Log.d("demoapp", "商品筛选3：" + goodsCategory3Bean.getTitle());
                titleViews.get(2).setText(goodsCategory3Bean.getTitle() == null ? "" : goodsCategory3Bean.getTitle());
                /* 查询商品 */
                goodsListFragment.setCategoryId(String.valueOf(goodsCategory3Bean.getId()));
            }
        };

    }


    /**
     * Resets all three selectors to the unselected background, text colour and up icon, then marks
     * only the one whose 1-based index equals the argument. Any other value, such as 0, leaves all
     * three unselected. Because of this reset-then-set order, one selector stays highlighted as
     * the user moves between them.
     */
    private void highlightSelectedTab(int currentPosition) {
        /* init */
        select1Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_unselected_bg));
        title1Tv.setTextColor(Color.parseColor("#FF303133"));
        title1Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_up));
        select2Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_unselected_bg));
        title2Tv.setTextColor(Color.parseColor("#FF303133"));
        title2Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_up));
        select3Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_unselected_bg));
        title3Tv.setTextColor(Color.parseColor("#FF303133"));
        title3Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_up));
        if (currentPosition == 1) {
            select1Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_selected_bg));
            title1Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            title1Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_down));
        }
        if (currentPosition == 2) {
            select2Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_selected_bg));
            title2Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            title2Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_down));
        }
        if (currentPosition == 3) {
            select3Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_selected_bg));
            title3Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            title3Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_down));
        }
    }


    /**
     * 初始化vp
     */
    private void setupViewPager() {
        // Adds one empty title, matching the single fragment added below. The tab strip that would
        // show these titles is hidden further down.
        for (int i = 0; i < 1; i++) {
            titles.add("");
        }

        /* 获取 商品列表 fragment */
        fragments.add(goodsListFragment);

        /* 初始化adapter */
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // Tells the scrollable layout which page's content scrolls. The cast requires the list
        // fragment to implement ScrollableHelper.ScrollableContainer; otherwise a
        // ClassCastException is thrown here.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With only one page, position is always 0, so this keeps both the field and the
                // scrollable container on the list fragment.
                currentPosition = position;
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setOffscreenPageLimit(1);

        // The tab strip is linked to the pager and then hidden, so the single page has no visible
        // tab.
        mTabLayout.setupWithViewPager(viewpager);
        mTabLayout.setVisibility(View.GONE);


        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegating here lets the scrollable layout decide whether a downward drag starts
                // a refresh or goes to its content.
                return scrollableLayout.canPullRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                /* 刷新  商品列表 */
                goodsListFragment.refreshData();
                // The refresh header closes on a fixed 700 ms timer after refreshData is called,
                // not when the fragment's reload finishes.
                ptrlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrlayout.refreshComplete();
                    }
                }, 700);
            }

        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves all eight click bindings and branches on the view id.
     */
    @OnClick({R.id.select1_ll, R.id.select2_ll, R.id.select3_ll, R.id.ggzq, R.id.jfsm, R.id.cwhy, R.id.lxwm, R.id.search_iv})
    public void onViewClicked(View v) {
        // One Intent is built up front; only the four navigation cases give it a target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Each selector opens the popup anchored at the clicked view and then highlights
            // itself. The highlight index 1, 2 or 3 matches the selector's level.
            case R.id.select1_ll:
                /* 展示 分类 刷选 popWindow */
                showScreenPop(v);
                highlightSelectedTab(1);
                break;

            case R.id.select2_ll:
                /* 展示 分类 刷选 popWindow */
                showScreenPop(v);
                highlightSelectedTab(2);
                break;
            case R.id.select3_ll:
                /* 展示 分类 刷选 popWindow */
                showScreenPop(v);
                highlightSelectedTab(3);
                break;
            // ggzq, jfsm, cwhy and lxwm open GuangGaoActivity, IntegralTipActivity, VipActivity
            // and ServiceTelActivity respectively.
            case R.id.ggzq:
                intent.setClass(this, GuangGaoActivity.class);
                startActivity(intent);
                break;
            case R.id.jfsm:
                intent.setClass(this, IntegralTipActivity.class);
                startActivity(intent);
                break;
            case R.id.cwhy:
                intent.setClass(this, VipActivity.class);
                startActivity(intent);
                break;
            case R.id.lxwm:
                intent.setClass(this, ServiceTelActivity.class);
                startActivity(intent);
                break;
            case R.id.search_iv:
                /* 获取搜索内容 */
                String searchContent = searchCet.getText().toString().trim();
                // Blank or all-space input shows a toast and leaves the current list untouched.
                // Trimmed text such as "  tea " is sent as "tea".
                if (TextUtils.isEmpty(searchContent)) {
                    showToast("请输入搜索内容");
                    return;
                }
                goodsListFragment.setSearchKeyword(searchContent);
                break;
        }
    }

    /**
     * 展示 分类 刷选 popWindow
     */
    private void showScreenPop(View v) {

        /* 展示 分类 刷选 pop window */
        screenPop =
                (GoodsScreenPop) new XPopup.Builder(this).atView(v).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {


                    }

                    @Override
                    public void onDismiss() {


                    }
                }).asCustom(new GoodsScreenPop(this, filterListener));


        // setData runs after show() on each show, so the popup gets whatever categories holds at that
        // moment.
        if (screenPop != null) {
            screenPop.show();
            // Until the category request has returned data, this value is null, and it stays null
            // if every request so far has failed.
            screenPop.setData(categories);
        }
    }

    /**
     * 获取  分类信息
     */
    private void loadCategories() {
        // The request is built from two fixed values plus a parent id, and getRequestBody then
        // supplies the OkHttp body. The subscription is bound to DESTROY, so no result is handled
        // after the activity is destroyed.
        RequestBean requestBean = new RequestBean(
                "GoodsCategory",
                "1003"
        );     /* 请求  分类信息 */


        requestBean.put("parentId",
                "0");     /* 获取  一级分类 */


        RequestBody requestBody =
                requestBean.getRequestBody();
        /* 网络请求  产品分类 */
        ApiManager.getApiService()
                .getGoodsCategory(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<GoodsCategoryBean>>() {
                    // A null data object leaves categories and the titles as they were. A non-null
                    // one replaces categories even when its list is null or empty.
                    @Override
                    public void onResult(BaseResultBean<GoodsCategoryBean> result) {
                        if (result.getData() == null) {     /* 当前 分类为空 直接返回 */
                            return;
                        }

                        categories = result.getData().getList();     /* 初始化 分类信息 */

                        Log.e("--", JSON.toJSONString(categories));

                        // Titles are updated only for a non-empty list. An empty or null list
                        // leaves the labels showing their previous text.
                        if ((categories != null) && (categories.size() > 0)) {     /* 分类数据不为空 */

                            // The label update goes through runOnUiThread because it changes
                            // views.
                            runOnUiThread(() -> {
                                showCategoryTitles(categories);     /* 设置 分类 title */
                            });

                        }
                    }


                    // Failures are only logged on top of BaseObserver's own handling. categories
                    // keeps its earlier value, which is null if no request has succeeded.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("--", String.valueOf(e.getMessage()));
                    }

                });
    }

    /**
     * 设置 分类 title
     */
    private void showCategoryTitles(List<GoodsCategory1Bean> categories) {
        // Shows the first path down the tree: the first level-one category, its first child, and
        // that child's first child. A level is set only when the level above exists and its child
        // list is non-empty. For example, a first category with no children changes only the first
        // label.
        if (categories.size() > 0) {     /* 当前商品存在分类信息 */
            String title = categories.get(0).getTitle();

            titleViews.get(0).setText(TextUtils.isEmpty(title) ? "" : title);

            if ((categories.get(0).getChildren1() != null) && (categories.get(0).getChildren1().size() > 0)) {
                String title2 = categories.get(0).getChildren1().get(0).getTitle();
                titleViews.get(1).setText(TextUtils.isEmpty(title2) ? "" : title2);

                // The null check on the first child guards against a null entry in the list before
                // its children are read.
                if ((categories.get(0).getChildren1().get(0) != null) && (categories.get(0).getChildren1().get(0).getChildren2() != null) && (categories.get(0).getChildren1().get(0).getChildren2().size() > 0)) {
                    String title3 = categories
                            .get(0)
                            .getChildren1()
                            .get(0)
                            .getChildren2()
                            .get(0)
                            .getTitle();
                    titleViews.get(2).setText(TextUtils.isEmpty(title3) ? "" : title3);

                }


            }

        }


    }
}
