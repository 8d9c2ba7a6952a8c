/*
 * Drives a screen that loads banners, category tabs, filter categories and a paged goods list from
 * the API and renders them into views that ButterKnife binds in initView. initView must run first:
 * it binds the views, starts the four requests, creates goodsFragment before initViewPager puts it
 * in the single-page pager, and wires the tab, search, refresh, load-more and item listeners.
 * Those listeners share categoryId, searchKeyword, pageNumber and loadingMore, set them, and then
 * call loadGoods, whose response either replaces or extends the data in goodsAdapter. The filter
 * popup and the search icon pass their choices to goodsFragment rather than to loadGoods.
 */
package com.qualanex.ext.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GoodListBean;
import com.qualanex.ext.bean.GoodsCategory1Bean;
import com.qualanex.ext.bean.GoodsCategory2Bean;
import com.qualanex.ext.bean.GoodsCategory3Bean;
import com.qualanex.ext.bean.GoodsCategoryBean;
import com.qualanex.ext.bean.HomeBannerBean;
import com.qualanex.ext.bean.IntegralGoodsCategory;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.misc.BannerImageLoader;
import com.qualanex.ext.ui.main.home.GoodsDetailActivity1;
import com.qualanex.ext.ui.main.mine.ServiceTelActivity;
import com.qualanex.ext.ui.main.mine.VipActivity;
import com.qualanex.ext.ui.main.shop.GoodsAdater;
import com.qualanex.ext.ui.main.shop.GoodsFilterListener;
import com.qualanex.ext.ui.main.shop.GoodsScreenPop;
import com.qualanex.ext.ui.main.shop.GuangGaoActivity;
import com.qualanex.ext.ui.main.shop.IntegralTipActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BaseFragmentAdapter;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.qualanex.toolslibrary.widget.ScrollableHelper;
import com.qualanex.toolslibrary.widget.ScrollableLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import com.google.gson.Gson;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in initView and set back to null by unbind in onDestroyView, so
     * code that runs after that, such as a late network response, sees null views.
     */
    @BindView(R.id.search_cet)
    ClearEditText searchCet;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.cwhy)
    TextView cwhy;
    @BindView(R.id.jfsm)
    TextView jfsm;
    @BindView(R.id.lxwm)
    TextView lxwm;
    @BindView(R.id.ggzq)
    TextView ggzq;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.dslTab)
    DslTabLayout dslTabLayout;
    @BindView(R.id.datahint)
    TextView datahint;
    @BindView(R.id.glist)
    RecyclerView glist;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.select1_ll)
    LinearLayout select1Ll;
    @BindView(R.id.select2_ll)
    LinearLayout select2Ll;
    @BindView(R.id.select3_ll)
    LinearLayout select3Ll;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.title2_tv)
    TextView title2Tv;
    @BindView(R.id.title3_tv)
    TextView title3Tv;
    @BindView(R.id.title1_iv)
    ImageView title1Iv;
    @BindView(R.id.title2_iv)
    ImageView title2Iv;
    @BindView(R.id.title3_iv)
    ImageView title3Iv;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Unbinder unbinder;
    /**
     * Parallel lists handed to BaseFragmentAdapter; initViewPager adds one empty title and
     * goodsFragment, so the pager has a single page.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The three filter title views in level order: index 0 shows the level-1 title, 1 the level-2
     * title and 2 the level-3 title, as categoryListener writes them.
     */
    private List<TextView> titleViews=new ArrayList<>();
    /**
     * Set by onPageSelected to the selected pager position; with one page it stays 0.
     */
    private int pageIndex;
    private GoodsFilterListener categoryListener;
    private GoodsScreenPop screenPop;
    /**
     * 1-based page sent with each goods request; reset to 1 on a tab change, a cleared search box
     * and a pull-to-refresh, and raised by one on load-more.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private RetailGoodsListFragment goodsFragment;
    /**
     * Categories behind the tabs, in tab order after the leading all-goods tab, so tab n maps to
     * categories.get(n - 1); null until loadCategories gets a non-empty list.
     */
    private List<IntegralGoodsCategory.Category> categories;
    /**
     * Stays null until loadScreenCategories answers, and is then passed to the popup as it came.
     */
    private List<GoodsCategory1Bean> screenCategories; // 筛选弹窗的三级分类

    private GoodsAdater goodsAdapter;
    /**
     * Decides, when a goods response arrives, whether to append to goodsAdapter (true) or replace
     * its data (false); it is read at response time, so it reflects whichever listener set it
     * last.
     */
    private boolean loadingMore = false;
    /**
     * Sent with each goods request and replaced by the lastId of each response.
     */
    private String lastId = "0"; //上一页最后一条id
    /**
     * Empty means no category filter; the tab listener sets it from the selected tab.
     */
    String categoryId = "";// 分类id，用于筛选商品
    String searchKeyword = ""; // 搜索关键字

    /**
     * Requests the goods categories with kind 1 and, on a non-empty answer, stores them and
     * rebuilds the tabs from the same list, so tab positions and categories stay in step.
     */
    private void loadCategories() {
        RequestBean requestBean = new RequestBean("GoodsCategory", "1001");
        requestBean.put("kind", "1");
        RequestBody body = requestBean.getRequestBody();
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the fragment's view is destroyed, so
        // onResult does not run on unbound views.
        ApiManager.getApiService().getIntegralGoodsCategory(body).compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<IntegralGoodsCategory>>() {
                    @Override
                    public void onResult(BaseResultBean<IntegralGoodsCategory> result) {
                        if (result.getData() != null) {
                            List<IntegralGoodsCategory.Category> list = result.getData().getList();
                            // Tabs are rebuilt only for a non-empty list; otherwise the previous
                            // tabs and the categories they were built from stay.
                            if (list != null && list.size() > 0) {
                                categories = list;
                                Log.e("--",  new Gson().toJson(categories));
                                ShopFragment.this.buildCategoryTabs(ShopFragment.this.categories);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the top-level categories (parentId 0) for the filter popup. It is tied to DESTROY,
     * not DESTROY_VIEW, and only sets a field, so its answer touches no view.
     */
    private void loadScreenCategories() {
        RequestBean requestBean = new RequestBean("GoodsCategory", "1003");
        requestBean.put("parentId", "0");
        ApiManager.getApiService().getGoodsCategory(requestBean.getRequestBody()).compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<GoodsCategoryBean>>() {
                    @Override
                    public void onResult(BaseResultBean<GoodsCategoryBean> result) {
                        // An answer without data keeps the previous list.
                        if (result.getData() != null) {
                            screenCategories = result.getData().getList();
                        }
                    }
                });
    }

    /**
     * Requests the banner list for the integral position, keeps each entry with a non-empty src,
     * and hands the URLs to initBanner. An answer with no data or no entries leaves the current
     * banner unchanged.
     */
    private void loadBanners() {
        RequestBean request = new RequestBean("Content", "1000");
        request.put("position", "integral");
        RequestBody body = request.getRequestBody();
        // Bound until DESTROY, so the answer can arrive after onDestroyView has unbound the views;
        // the null check on banner in initBanner covers that case.
        ApiManager.getApiService().getBanners(body).compose(ApiManager.applySchedulers())
                .compose(ShopFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<HomeBannerBean>>() {
                    @Override
                    public void onResult(BaseResultBean<HomeBannerBean> result) {
                        if (result.getData() != null) {
                            HomeBannerBean data = result.getData();
                            List<String> imglist=new ArrayList<>();
                            if (data != null && data.getList().size() > 0) {
                                for (HomeBannerBean.ListBean listBean : data.getList()) {
                                    String src = listBean.getSrc();
                                    // Entries with a null or empty src are dropped; if every entry
                                    // is dropped, initBanner gets an empty list and does nothing.
                                    if (!TextUtils.isEmpty(src)) {
                                        imglist.add(src);
                                    }
                                }
                                ShopFragment.this.initBanner(imglist);
                            }
                        }
                    }

                });
    }


    /**
     * Shows the given image URLs as a carousel with a circle indicator, loading images through
     * BannerImageLoader; slide clicks do nothing. A null banner view or an empty list returns
     * without touching the carousel.
     */
    private void initBanner(List<String> bannerslist) {
        LogUtils.log("shoptag", "首页 initSlideData() = " + (banner == null));
        if (banner == null) {
            return;
        }
        LogUtils.log("shoptag", "首页 initSlideData = " + bannerslist.size());

        if (!bannerslist.isEmpty()) {
            banner.setImages(bannerslist)
                    .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(position -> {
                    })
                    .start();
        }
    }

    /**
     * Replaces all tabs with a leading 全部 ("all") tab followed by one tab per category in list
     * order, each with 50 px left padding. Because of the leading tab, tab index n stands for
     * categories.get(n - 1). An empty list leaves the old tabs in place.
     */
    private void buildCategoryTabs(List<IntegralGoodsCategory.Category> categories) {
        if (categories.size() > 0) {
            dslTabLayout.removeAllViews();
            TextView tv = new TextView(this.getContext());
            tv.setText("全部");
            tv.setPadding(50, 0, 0, 0);
            dslTabLayout.addView(tv);
            for (int i = 0; i < categories.size(); i++) {
                TextView title = new TextView(this.getContext());
                title.setText(categories.get(i).getTitle());
                title.setPadding(50, 0, 0, 0);
                dslTabLayout.addView(title);
            }
        }
    }


    /**
     * 初始化 ViewPager
     */
    private void initViewPager() {
        // Needs goodsFragment to exist already, which is why initView creates it first; titles and
        // fragments must stay the same length for the adapter.
        titles.add("");
        fragments.add(goodsFragment);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // The scroll container follows the current page, so goodsFragment must implement
        // ScrollableHelper.ScrollableContainer or this cast throws ClassCastException.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With one page this only fires for position 0.
                pageIndex = position;
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(viewpager);
        mTabLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a popup anchored at the clicked filter header, hands it screenCategories (null if
     * loadScreenCategories has not answered yet) and shows it. Choices come back through
     * categoryListener, which initView sets, so this relies on initView having run.
     */
    private void showScreenPop(View view) {
        screenPop = (GoodsScreenPop) new XPopup.Builder(context)
                .atView(view)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow() {

                    }
                })
                .asCustom(new GoodsScreenPop(context, categoryListener));

        if (screenPop != null) {
            screenPop.setData(screenCategories);
            screenPop.show();  // 显示Popup
        }
    }


    /**
     * Resets all three filter headers to the unselected background, dark text and up arrow, then
     * marks only the header numbered 1, 2 or 3 with the selected background, white text and down
     * arrow. Any other number leaves all three unselected.
     */
    private void highlightSelectedTab(int selectedTabIndex) {
        // 重置样式
        select1Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_unselected_bg));
        title1Tv.setTextColor(Color.parseColor("#FF303133"));
        title1Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_up));
        select2Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_unselected_bg));
        title2Tv.setTextColor(Color.parseColor("#FF303133"));
        title2Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_up));
        select3Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_unselected_bg));
        title3Tv.setTextColor(Color.parseColor("#FF303133"));
        title3Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_up));

        // 高亮选中的标签
        if (selectedTabIndex == 1) {
            select1Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_selected_bg));
            title1Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            title1Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_down));
        }
        if (selectedTabIndex == 2) {
            select2Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_selected_bg));
            title2Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            title2Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_down));
        }
        if (selectedTabIndex == 3) {
            select3Ll.setBackground(getResources().getDrawable(R.drawable.shop_category_selected_bg));
            title3Tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            title3Iv.setBackground(getResources().getDrawable(R.drawable.shop_category_down));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fragment;
    }

    @Override
    protected void initView() {
        // Binding comes first: titleViews, the listeners and the responses to the requests started
        // below all use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        titleViews.add(title1Tv);
        titleViews .add(title2Tv);
        titleViews .add(title3Tv);
        // loadGoods does not use goodsFragment, so it can run before goodsFragment is created.
        loadBanners();
        loadCategories();
        loadScreenCategories();
        loadGoods();//商品列表
        // Must exist before initViewPager adds it to the pager, and before any filter or search
        // choice is passed to it.
        goodsFragment = new RetailGoodsListFragment();
        initViewPager();
        // Each non-null level updates its title view. Only a level-3 choice filters goods, and it
        // does so by passing the id to goodsFragment, not by changing categoryId or calling
        // loadGoods here.
        categoryListener = new GoodsFilterListener() {
            @Override
            public void onCategorySelected(GoodsCategory1Bean categoryLevel1, GoodsCategory2Bean categoryLevel2, GoodsCategory3Bean categoryLevel3) {
                if (categoryLevel1 != null) {
                    Log.d("shoptag", "商品筛选1：" + categoryLevel1.getTitle());
                    titleViews.get(0).setText(TextUtils.isEmpty(categoryLevel1.getTitle())?"":categoryLevel1.getTitle());
                }

                if (categoryLevel2 != null) {
                    Log.d("shoptag", "商品筛选2：" + categoryLevel2.getTitle());
                    titleViews.get(1).setText(TextUtils.isEmpty(categoryLevel2.getTitle())?"":categoryLevel2.getTitle());
                }

                if (categoryLevel3 != null) {
                    Log.d("shoptag", "商品筛选3：" + categoryLevel3.getTitle());
                    titleViews.get(2).setText(TextUtils.isEmpty(categoryLevel3.getTitle())?"":categoryLevel3.getTitle());
                    // 获取商品列表
                    goodsFragment.setCategoryId(String.valueOf(categoryLevel3.getId()));
                }
            }
        };


        /**
         * 商品分类tab点击事件
         *
         */
        dslTabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig iConfig) {
                // Any tab change returns to page 1 in replace mode. Tab 0 clears categoryId; tab n
                // uses the id of categories.get(n - 1). Example: with three categories, tab 2
                // selects categories.get(1).
                iConfig.setOnSelectIndexChange(new Function4<Integer, List<Integer>, Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(Integer reselect, List<Integer> selectIndexList, Boolean fromUser, Boolean animate) {
                        loadingMore = false;
                        pageNumber = 1;
                        // Only the first selected index is used.
                        if (selectIndexList.get(0) == 0) {
                            categoryId = "";
                            loadGoods();
                        } else {
                        int selectIndex = selectIndexList.get(0);
                            categoryId = categories.get(selectIndex - 1).getId();
                            loadGoods();
                        }
                        return null;
                    }
                });
                return null;
            }
        });

        //搜索框
        searchCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Only an emptied box acts: it resets paging, category and keyword and reloads the
                // whole list. Typed text triggers nothing until the search icon is tapped.
                if (et.length() <= 0) {
                    loadingMore = false;
                    pageNumber = 1;
                    categoryId = "";
                    searchKeyword = "";
                    loadGoods();
                }
            }
        });

        // 下拉刷新
        srl.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-down reloads banners, tabs and page 1 of the goods; the filter popup's
                // categories are not reloaded.
                loadingMore = false;
                pageNumber = 1;
                loadBanners();
                loadCategories();
                loadGoods();
            }
        });
        // 加载更多
        srl.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Switches to append mode and asks for the next page; the response appends its
                // items and closes the load-more spinner.
                loadingMore = true;
                pageNumber += 1;
                loadGoods();
            }
        });

        // Starts empty; loadGoods fills it, and the empty layout shows while it has no items.
        goodsAdapter = new GoodsAdater(
                R.layout.left_goods_list_item1,
                new ArrayList<GoodListBean>()
        );
        glist.setAdapter(goodsAdapter);

        goodsAdapter.setEmptyView(R.layout.no_data_layout, glist);//加载空布局
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data by position and opens the
                // detail screen with its id, or with an empty string when the id is null or empty.
                String goodid = goodsAdapter.getData().get(position).getId();
                Intent intent=new Intent(ShopFragment.this.getActivity(), GoodsDetailActivity1.class);
                intent .putExtra("id", TextUtils.isEmpty(goodid)?"":goodid);
                ShopFragment.this.startActivity(intent);
            }
        });

        //折叠收起
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    appBarLayoutBehavior.setTopAndBottomOffset(-appBarLayout.getHeight());
                }
            }
        }, 500);

    }

    // 加载商品
    public void loadGoods() {
        // Builds a Goods request from lastId, pageNumber and a condition object holding the
        // category id, the search text and a fixed classify array [3]. Empty filters are sent as
        // empty strings. The answer updates lastId and the no-more-data state and, depending on
        // loadingMore, replaces or extends the list.
        RequestBean request = new RequestBean("Goods", "1001");
        request.put("lastId", lastId);
        request.put("page", pageNumber);

        JSONObject condition = new JSONObject();
        // A JSONException here is only printed; the request is still sent with whatever keys were
        // already added.
        try {
            condition.put("categoryId", TextUtils.isEmpty(categoryId) ? "" : categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            condition.put("search", TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(3);
            condition.put("classify", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("condition", condition);

        RequestBody body = request.getRequestBody();

        ApiManager.getApiService().getGoodsList(body).compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<BaseListBean<GoodListBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<BaseListBean<GoodListBean>> result) {
                        // The server's lastId is kept for the next request.
                        lastId = result.getData().getLastId();
                        // lastPage is parsed as an int, and load-more is turned off only once
                        // pageNumber has passed it. Example: lastPage "3" with pageNumber 3 keeps
                        // load-more on; pageNumber 4 turns it off and shows the no-more-data hint.
                        // A non-numeric lastPage throws NumberFormatException.
                        if (Integer.parseInt(result.getData().getLastPage()) < pageNumber) {
                            srl.setEnableLoadMore(false);
                            srl.setNoMoreData(true);
                            datahint.setText("没有更多数据了");
                        } else {
                            srl.setEnableLoadMore(true);
                            srl.setNoMoreData(false);
                            datahint.setText("");
                        }
                        // In load-more mode the page is appended and that spinner ends; otherwise
                        // the data is replaced and the refresh spinner ends.
                        if (loadingMore) {
                            goodsAdapter.addData(result.getData().getList());
                            srl.finishLoadMore();
                        } else {
                            goodsAdapter.setNewData(result.getData().getList());
                            srl.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in initView. Unbinding clears the bound views, and a second unbind
        // throws.
        unbinder.unbind();
    }

    /**
     * Handles clicks on the eight bound ids. Search passes the trimmed text to goodsFragment, four
     * ids open other screens, and each filter header opens the popup and marks itself selected.
     */
    @OnClick({R.id.search_iv, R.id.cwhy, R.id.jfsm, R.id.lxwm, R.id.ggzq ,
            R.id.select1_ll, R.id.select2_ll, R.id.select3_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.search_iv:
                // Blank or whitespace-only text shows a toast and stops. Otherwise the keyword
                // goes only to goodsFragment, leaving searchKeyword and this fragment's list
                // unchanged.
                String text = searchCet.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入搜索内容");
                    return;
                }
                goodsFragment.setSearchKeyword(text);
                break;


            case R.id.cwhy:
                intent = new Intent(getContext(), VipActivity.class);
                startActivity(intent);
                break;
            case R.id.jfsm:
                intent = new Intent(getContext(), IntegralTipActivity.class);
                startActivity(intent);
                break;
            case R.id.lxwm:
                intent = new Intent(getContext(), ServiceTelActivity.class);
                startActivity(intent);
                break;
            case R.id.ggzq:
                intent = new Intent(getContext(), GuangGaoActivity.class);
                startActivity(intent);
                break;


            // Header n opens the popup at its own view and then highlights header n.
            case R.id.select1_ll:
                showScreenPop(view);
                highlightSelectedTab(1);
                break;
            case R.id.select2_ll:
                showScreenPop(view);
                highlightSelectedTab(2);
                break;
            case R.id.select3_ll:
                showScreenPop(view);
                highlightSelectedTab(3);
                break;

        }
    }
}
