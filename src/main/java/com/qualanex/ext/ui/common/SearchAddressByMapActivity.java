/*
 * Lets the user pick a place from an AMap keyword search and hands it back to the caller. initView
 * starts a LocationHelper fix and wires the list, load-more and search box. The search key runs
 * searchPoi for page 0, and load-more raises pageIndex and searches again. Each asynchronous
 * answer is stored in poiResult and handed to a main-thread Handler that replaces or appends
 * poiItems. With the "needlimit" extra the search is confined to the located city within 2000 m of
 * the fix and cannot run before a fix arrives; tapping a row finishes with result code 400.
 */
package com.qualanex.ext.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.qsystem.ym.water.R;
import com.qualanex.ext.misc.LocationHelper;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.qualanex.toolslibrary.library.refresh.wrapper.AdapterWrapper;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressByMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @BindView(R.id.search_edit)
    EditText searchEdit;

    private SearchAddressByMapActivity activity;

    /**
     * Backing list of the adapter: the handler mutates it and onItemClick reads it by position.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Latest search answer, written in onPoiSearched and read by the handler.
     */
    private PoiResult poiResult;

    /**
     * Null until the first fix; limited searches are refused while it is null.
     */
    private LocationHelper.LocationResult locationInfo;

    private LocationHelper locator;

    private AbstractItemAdapter adapter;

    /**
     * Zero-based page number sent with each query; page 0 marks a fresh search that replaces the
     * list.
     */
    private int pageIndex = 0;

    private int pageSize = 25;

    private String keyword;

    private boolean needLimit;

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_search_poiaddress;
    }

    @Override
    protected void initView() {
        setTopTitle("位置");
        ButterKnife.bind(this);
        setTopBarVisible(false);
        // Defaults to false, giving searches with an empty city and no bound.
        needLimit = getIntent().getBooleanExtra("needlimit", false);
        activity = this;
        locator = new LocationHelper(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationHelper.LocationResult result, AMapLocation aMapLocation) {
                // Each successful fix overwrites the previous one, so the next search uses the
                // newest location.
                locationInfo = result;
            }

            @Override
            public void onLocationFailed() {
                showToast("获取地址位置失败");

                // The error screen is flagged as not retryable and carries the same message as the
                // toast.
                ErrorMsgBean errorMsgBean = new ErrorMsgBean();
                errorMsgBean.setCanRetry(false);
                errorMsgBean.setErrorMsg("获取地址位置失败");
                showError(errorMsgBean);
            }
        });
        locator.startLocation();

        // checkCanDoRefresh returns false, which disables pull-to-refresh; the layout is used only
        // for load-more.
        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        ptrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raised before the search; if the next page comes back empty the handler lowers
                // it again, so a later load-more asks for the same page.
                pageIndex++;
                searchPoi();
            }
        });
        (adapter = new AbstractItemAdapter<PoiItem>(poiItems) {
            @Override
            protected int getLayoutId(int position) {
                return R.layout.common_list_item_poiaddress;
            }

            @Override
            protected void convert(ItemViewHolder holder, PoiItem item, int pos) {
                holder.setText(R.id.poiname, item.getTitle());
                // City, district and snippet are joined with no separators.
                holder.setText(R.id.address, item.getCityName() + item.getAdName() + item.getSnippet());
            }
        }).setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent();
                intent.putExtra("poiitem", poiItems.get(pos));
                // Returns the tapped PoiItem under "poiitem" with result code 400 and closes the
                // screen.
                setResult(400, intent);
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new ListDividerDecoration(activity, 0));
        recycleView.setAdapter(new AdapterWrapper(adapter));

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME search action or a hardware Enter; both paths consume the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String key = searchEdit.getText().toString().trim();
                    // Blank input is swallowed without searching, which keeps the previous keyword
                    // and list.
                    if (TextUtils.isEmpty(key)) {
                        return true;
                    }
                    keyword = key;
                    // A new keyword restarts at page 0, so the handler replaces the old results
                    // instead of appending to them.
                    pageIndex = 0;
                    searchPoi();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRetry() {
        // The location request is restarted before the base class handles the retry.
        locator.startLocation();
        super.onRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locator is created in initView, so it can be null if the activity is destroyed earlier.
        if (locator != null) {
            locator.release();
        }
    }

    private void searchPoi() {
        String city = "";
        // A limited search waits for a location fix.
        if (needLimit && locationInfo == null) {
            showToast("暂无定位信息!");
            return;
        }
        if (needLimit) {
            city = locationInfo.getCity();
        }
        // An empty city leaves the query without a city restriction; the page size is 25.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(pageSize);
        query.setPageNum(pageIndex);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (needLimit) {
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(locationInfo.getLatitude(), locationInfo.getLongitude()), 2000);//设置周边搜索的中心点以及半径
            poiSearch.setBound(bound);
        }
        // Returns at once; the answer arrives through onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        poiResult = result;
        // The answer is forwarded through the handler, so list and layout changes run on the
        // thread that created it. That is the main thread, because the handler is a field
        // initialized with the activity.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Worked numbers: with pageCount 3 at pageIndex 0, 3 <= 1 is false, so more pages are
            // reported; at pageIndex 2, 3 <= 3 holds and load-more reports the end.
            if (pageIndex == 0) {
                ptrlayout.refreshComplete();
                poiItems.clear();
                if (poiResult != null && ListUtils.isNotEmpty(poiResult.getPois())) {
                    poiItems.addAll(poiResult.getPois());
                    ptrlayout.setLoadMoreEnable(true);
                    if (poiResult.getPageCount() <= pageIndex + 1) {
                        ptrlayout.loadMoreComplete(false);
                    } else {
                        ptrlayout.loadMoreComplete(true);
                    }
                } else {
                    // An empty or missing first page shows the adapter's empty view and turns
                    // load-more off.
                    adapter.showEmpty();
                    ptrlayout.loadMoreComplete(false);
                    ptrlayout.setLoadMoreEnable(false);
                }
                adapter.notifyDataSetChanged();
            } else {
                if (poiResult != null && ListUtils.isNotEmpty(poiResult.getPois())) {
                    poiItems.addAll(poiResult.getPois());
                    adapter.notifyDataSetChanged();
                    if (poiResult.getPageCount() <= pageIndex + 1) {
                        ptrlayout.loadMoreComplete(false);
                    } else {
                        ptrlayout.loadMoreComplete(true);
                    }
                } else {
                    // Rolls the page number back so the failed page is requested again on the next
                    // load-more.
                    pageIndex--;
                    ptrlayout.loadMoreComplete(false);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        // Removes the transition animation whenever the screen pauses, including when it finishes
        // after a pick.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
