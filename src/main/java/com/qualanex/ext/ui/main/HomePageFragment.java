/*
 * Drives the home screen. initView binds views, builds a seven-tile grid and starts four separate
 * server loads: banners, notices, user counters and wallet credit. Each load fills its own views
 * only when a non-null data object arrives. Pull-to-refresh repeats those four loads through
 * refreshData, and a true "jifen" event on LiveEventBus repeats only the wallet load. Taps on the
 * grid, the marquee and five bound views open activities or pages, and lotteryUrl, set by the
 * user-counter load, decides whether tile 5 is hidden and whether tapping it does anything.
 */
package com.qualanex.ext.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.GridViewBottomBean;
import com.qualanex.ext.bean.HomeBannerBean;
import com.qualanex.ext.bean.NoticeBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.bean.VideoLeftTime;
import com.qualanex.ext.bean.WalletSummaryBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.misc.BannerImageLoader;
import com.qualanex.ext.ui.main.home.CommissionsActivity;
import com.qualanex.ext.ui.main.home.CommonQuestionFragment;
import com.qualanex.ext.ui.main.home.EarlyWarnFragment;
import com.qualanex.ext.ui.main.home.MyDeviceActivity;
import com.qualanex.ext.ui.main.home.MyIntegralActivity;
import com.qualanex.ext.ui.main.home.NoticeFragment;
import com.qualanex.ext.ui.main.home.OrderActivity;
import com.qualanex.ext.ui.main.home.PerfectUserInfoActivity;
import com.qualanex.ext.ui.main.mine.MyTeamInfoActivity;
import com.qualanex.ext.ui.main.shop.GuangGaoActivity;
import com.qualanex.ext.ui.main.shop.IntegralShopActivity;
import com.qualanex.ext.utils.scan.ScanActivity;
import com.qualanex.ext.widgets.marqueeview.MarqueeView;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.library.nestfulllistview.CommonGridAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.GridViewHolder;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import pro.dxys.ad.AdSdkBanner;
import pro.dxys.ad.listener.OnAdSdkBannerListener;

/**
 * 首页
 */

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.app_marquee_view)
    MarqueeView marqueeView;
    @BindView(R.id.new_add_tv)
    TextView newAddTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.performance_tv)
    TextView performanceTv;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.home_fragment_grid_view)
    NestFullGridView homeGridView;
    @BindView(R.id.jifen_tv)
    TextView jifenTv;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView; it is null before
     * initView runs.
     */
    private Unbinder unbinder;
    // 抽奖地址
    private String lotteryUrl;
    private CommonGridAdapter gridAdapter;
    /**
     * Cleared and refilled by initGridItems, one entry per title, before the adapter is built from
     * it.
     */
    private List<GridViewBottomBean> gridItems = new ArrayList<>();

    @BindView(R.id.adContainer)
    ViewGroup adContainer;
    /**
     * Reset to null by adListener when the ad reports an error or is closed.
     */
    private AdSdkBanner adBanner;//广告控件
    /**
     * Only onError and onAdClose act, and both drop the adBanner reference; the loaded, click and
     * show callbacks do nothing.
     */
    private OnAdSdkBannerListener adListener = new OnAdSdkBannerListener() {
        @Override
        public void onError(String msg) {
            adBanner = null;
        }

        @Override
        public void onLoaded(View view) {

        }

        @Override
        public void onAdClose() {
            adBanner = null;
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdShow() {

        }
    };

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Index i pairs with gridIcons[i], and each index is also the tile position tested in the grid
     * click handler, so reordering either array changes which screen a tile opens.
     */
    private final String[] gridTitles = {"用户信息", "星禾专营", "订单管理", "我的设备", "预警提醒", "星禾积分", "常见问题"};
    /**
     * Must have at least as many entries as gridTitles, because initGridItems reads both arrays
     * with the same loop counter.
     */
    private final int[] gridIcons = new int[]{
            R.drawable.home_bottom1_icon,
            R.drawable.home_bottom2_icon,
            R.drawable.home_bottom3_icon,
            R.drawable.home_bottom4_icon,
            R.drawable.home_bottom5_icon,
            R.drawable.home_bottom6_icon,
            R.drawable.home_bottom7_icon};

    /**
     * Loads the user counters (service "User", action "1000") and stores lotteryUrl, which gates
     * tile 5. The subscription ends at DESTROY_VIEW, when the views are unbound.
     */
    private void loadUserInfo() {
        RequestBody body = new RequestBean("User", "1000").getRequestBody();
        ApiManager.getApiService().getUserInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {

                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> resultBean) {
                        // A null data object leaves all three counters and lotteryUrl as they
                        // were.
                        if (resultBean.getData() != null) {
                            String num = resultBean.getData().getCurrentNewly();
                            String per = resultBean.getData().getPerformance();
                            String commission = resultBean.getData().getCommission();
                            // The "" + concatenation turns a null value into the text "null"
                            // instead of failing.
                            newAddTv.setText("" + num);
                            performanceTv.setText("" + per);
                            commissionTv.setText("" + commission);
                            lotteryUrl = resultBean.getData().getLotteryUrl();
                            // A null or empty URL hides child 5 of the grid, the tile titled 星禾积分;
                            // a non-empty URL does not change that tile's visibility.
                            if (TextUtils.isEmpty(lotteryUrl)) {
                                homeGridView.getChildAt(5).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Sends service "Content", action "1000" and passes the non-empty image sources, in server
     * order, to initBanner. For example, sources ["a", "", "b"] become ["a", "b"].
     */
    private void loadBanners() {
        RequestBody body = new RequestBean("Content", "1000").getRequestBody();
        ApiManager.getApiService().getHomeBanner(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<HomeBannerBean>>() {
                    @Override
                    public void onResult(BaseResultBean<HomeBannerBean> resultBean) {
                        if (resultBean.getData() != null) {
                            HomeBannerBean thumbs = resultBean.getData();
                            List<String> images = new ArrayList<>();
                            // getList() must be non-null here. An empty list skips initBanner, so
                            // the banner keeps whatever it last showed.
                            if (thumbs != null && thumbs.getList().size() > 0) {
                                for (int i = 0; i < thumbs.getList().size(); i++) {
                                    String src = thumbs.getList().get(i).getSrc();
                                    if (!TextUtils.isEmpty(src)) {
                                        images.add(src);
                                    }
                                }
                                initBanner(images);
                            }

                        }
                    }
                });
    }

    /**
     * Reached only from a tap on tile 5. A count above zero opens GuangGaoActivity, while zero or
     * less shows the toast that today's free uses are spent.
     */
    private void loadLotteryStatus() {
        RequestBody body = new RequestBean("Lottery", "1005").getRequestBody();
        ApiManager.getApiService().getLotteryCount(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VideoLeftTime>>() {
                    @Override
                    public void onResult(BaseResultBean<VideoLeftTime> resultBean) {
                        Log.e("--", com.alibaba.fastjson.JSON.toJSONString(resultBean));
                        // A null data object does nothing: no screen opens and no toast appears.
                        if (resultBean.getData() != null) {
                            if (resultBean.getData().getCount() > 0) {
                                context.startActivity(new Intent(context, GuangGaoActivity.class));
                            } else {
                                showToast("今日免费次数已用完");
                            }
                        }
                    }

                    // Adds nothing to BaseObserver's own error handling, so a failed request
                    // neither opens GuangGaoActivity nor shows the toast from this method.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Asks only for the first page of notices (service "Content", action "3000", lastId "0", page
     * "1") and passes the list to setupMarquee.
     */
    private void loadNotices() {
        RequestBean bean = new RequestBean("Content", "3000");
        bean.put("lastId", "0");
        bean.put("page", "1");
        RequestBody body = bean.getRequestBody();
        ApiManager.getApiService().getNoticeList(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<BaseListBean<NoticeBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<BaseListBean<NoticeBean>> resultBean) {
                        // A null data object or null list leaves the marquee as it was;
                        // setupMarquee handles an empty list.
                        if (resultBean.getData() != null && resultBean.getData().getList() != null) {
                            setupMarquee(resultBean.getData().getList());
                        }
                    }

                });
    }

    /**
     * Puts the credit_2 value of the wallet summary into jifenTv. It runs from initView, from
     * every refresh and on every true "jifen" event.
     */
    private void loadWallet() {
        RequestBody body = new RequestBean("Finance", "1000").getRequestBody();
        ApiManager.getApiService().getWalletInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<WalletSummaryBean>>() {
                    @Override
                    public void onResult(BaseResultBean<WalletSummaryBean> resultBean) {
                        if (resultBean.getData() != null) {
                            WalletSummaryBean wallet = resultBean.getData();
                            // getCredit_2() must be non-null whenever data is present, or this
                            // line throws.
                            jifenTv.setText(wallet.getCredit_2().getValue());
                        }
                    }
                });

    }

    /**
     * Clears any earlier tiles and then adds one GridViewBottomBean per title with its icon. A
     * second call therefore still gives seven items, not fourteen.
     */
    private void initGridItems() {
        if (gridItems != null && gridItems.size() > 0) {
            gridItems.clear();
        }
        for (int index = 0; index < gridTitles.length; index++) {
            GridViewBottomBean bottomBean = new GridViewBottomBean();
            bottomBean.setTitle(gridTitles[index]);
            bottomBean.setImage(gridIcons[index]);
            gridItems.add(bottomBean);
        }
    }

    /**
     * Builds the tile list, attaches an adapter that draws each tile, and maps tile positions to
     * destinations.
     */
    private void setupGrid() {
        initGridItems();
        gridAdapter = new CommonGridAdapter<GridViewBottomBean>(R.layout.home_bottom_grid_view, gridItems) {

            @Override
            public void convert(int position, GridViewBottomBean item, GridViewHolder holder) {
                holder.setText(R.id.home_fragment_bottom_tv, item.getTitle());
                // An empty or null image URL falls back to the bean's drawable resource through
                // the placeholder loader; otherwise the URL is loaded.
                if (TextUtils.isEmpty(item.getImageUrl())) {
                    ImageLoader.loadImageWithPlaceholder((ImageView) holder.getView(R.id.home_fragment_bottom_iv), "", item.getImage());
                } else {
                    ImageLoader.loadImage((ImageView) holder.getView(R.id.home_fragment_bottom_iv), item.getImageUrl());
                }
            }
        };
        homeGridView.setAdapter(gridAdapter);
        homeGridView.setOnItemClickListener(new NestFullGridView.OnGridItemClickListener() {
            // Positions 0, 2 and 3 set cls and are launched together at the end. Position 1 starts
            // its activity directly, 4 and 6 open pages through startPage, and 5 checks lotteryUrl
            // and then asks the server for the remaining count.
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                Intent it = new Intent();
                Class cls = null;
                if (position == 0) {
                    cls = PerfectUserInfoActivity.class;
                } else if (position == 1) {
                    startActivity(new Intent(getContext(), IntegralShopActivity.class));
                } else if (position == 2) {
                    cls = OrderActivity.class;
                } else if (position == 3) {
                    cls = MyDeviceActivity.class;
                } else if (position == 4) {
                    startPage(EarlyWarnFragment.class);
                } else if (position == 5) {
                    // Returns early when there is no lottery URL. This also covers taps made
                    // before the user-info response has arrived, because lotteryUrl starts as
                    // null.
                    if (TextUtils.isEmpty(lotteryUrl)) {
                        return;
                    }
                    // The activity opens later, from the network callback, and only if the count
                    // is above zero.
                    loadLotteryStatus();
                } else if (position == 6) {
                    startPage(CommonQuestionFragment.class);
                } else if (position == 7) {
                    showToast("开发中，敬请期待");
                }


                // Only branches that set cls get here; the other branches have already acted.
                if (cls != null) {
                    it.setClass(context, cls);

                    startActivity(it);
                }
            }

            @Override
            public void onItemLongClick(NestFullGridView parent, View view, int position) {
            }
        });
    }

    /**
     * Only the scan view sets a request code (101), so only its result comes back through
     * onActivityResult. notice_more_tv opens NoticeFragment through startPage and leaves cls null,
     * and the other views start their activity normally.
     */
    @OnClick({R.id.scan_iv, R.id.notice_more_tv, R.id.my_performance_ll, R.id.commissions_ll, R.id.my_jifen_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        int requestCode = 0;
        Class cls = null;
        switch (view.getId()) {
            case R.id.scan_iv:
                cls = ScanActivity.class;
                requestCode = 101;
                break;
            case R.id.notice_more_tv:
                startPage(NoticeFragment.class);
                break;
            case R.id.my_performance_ll:
                cls = MyTeamInfoActivity.class;
                break;
            case R.id.commissions_ll:
                cls = CommissionsActivity.class;
                break;
            case R.id.my_jifen_ll:
                cls = MyIntegralActivity.class;
                break;
        }

        if (cls != null) {
            intent.setClass(context, cls);
            // A request code of zero means no result is needed.
            if (requestCode != 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Turns each notice into its title, with null or empty titles becoming empty strings so
     * positions still match the notices. For example, titles ["A", null] give ["A", ""]. An empty
     * notice list returns before marqueeView is touched.
     */
    private void setupMarquee(List<NoticeBean> notices) {
        if (notices.size() == 0) {
            return;
        }
        List<String> content = new ArrayList<>();
        for (NoticeBean bean : notices) {
            content.add(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        }
        marqueeView.startWithList(content);
        // Every item, whatever its position, opens the full NoticeFragment list.
        marqueeView.setOnItemClickListener((position, view) -> onMarqueeItemClick(position, view));
    }

    /**
     * Does nothing when the banner view is null or the list is empty. Otherwise it sets circle
     * indicators, BannerImageLoader and an empty click listener, then starts the banner.
     */
    private void initBanner(List<String> images) {
        LogUtils.log("sampleorg", "首页 initSlideData() = " + (banner == null));
        if (banner == null) {
            return;
        }
        LogUtils.log("sampleorg", "首页 initSlideData = " + images.size());
        if (!images.isEmpty()) {
            banner.setImages(images)
                    .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(i -> {
                    })
                    .start();
        }
    }

    private void onMarqueeItemClick(int position, TextView textView) {
        startPage(NoticeFragment.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_page_fragment;
    }

    /**
     * ButterKnife.bind must run first, because every later step reads fields that the binding
     * assigns.
     */
    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        // finishRefresh is called right after the four requests are started, so the spinner stops
        // before any response arrives.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                srl.finishRefresh();
            }
        });
        setupGrid();
        loadBanners();
        loadNotices();
        loadUserInfo();
        loadWallet();
        AppPrefs.isLoggedIn();

        // The observer is tied to this fragment's lifecycle. A true value reloads the wallet and
        // false does nothing.
        LiveEventBus.get("jifen", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            loadWallet();
                        }
                    }
                });
    }

    /**
     * Runs the same four loaders as initView but does not rebuild the grid.
     */
    public void refreshData() {
        loadBanners();
        loadNotices();
        loadUserInfo();
        loadWallet();
    }


    /**
     * Handles only RESULT_OK. For request 101 it logs the scan screen's codedContent extra and
     * takes no other action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null) {
                        Log.d("sampledev", "content = " + data.getStringExtra("codedContent"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in initView and sets the bound view fields to null. A second unbind
        // throws IllegalStateException.
        unbinder.unbind();
    }
}
