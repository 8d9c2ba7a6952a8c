/*
 * Lets the user pick an address by panning an AMap map under a pin fixed at the screen center,
 * then returns the chosen PoiItem. A location fix or a camera move sets centerPoint. That point is
 * reverse-geocoded into currentPoiItem, which starts a paged POI search within 2000 m.
 * onPoiSearched then fills poiItems with currentPoiItem at row 0. Tapping a row, or picking a
 * result from the search screen, moves the camera with ignoreCameraChange set, so that move does
 * not re-geocode and rebuild the list. The confirm button returns poiItems[selectedIndex] with
 * result code 400.
 */
package com.qualanex.ext.ui.common;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own location source for the map's location layer and receives the geocoder
 * and POI search callbacks.
 */
public class ChoseAddressByMapActivity extends BaseActivity implements LocationSource
        , GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {


    //[*] 属性 ***********************************************************
    MapView mapView;
    /**
     * Taken from mapView the first time init runs.
     */
    private AMap aMap;
    private LocationHelper locationHelper;
    /**
     * Supplied by the map in activate and cleared in deactivate; location fixes reach the map's
     * location layer only while this is non-null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Stays null until the map has loaded, and bounceScreenMarker skips the animation while it is
     * null.
     */
    private Marker screenMarker;
    private GeocodeSearch geocodeSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    /**
     * Holds the latest POI result; its page count decides whether more pages can be loaded.
     */
    private PoiResult searchResult;
    /**
     * Set after each camera move, location fix or search-screen pick; geocoding and load-more do
     * nothing while it is null.
     */
    private LatLonPoint centerPoint;//地图中心点
    /**
     * Built from the reverse-geocode result or taken from the search screen, then inserted as row
     * 0 whenever a first page arrives.
     */
    private PoiItem currentPoiItem;
    /**
     * Shared with the adapter, so it must be changed in place and never reassigned.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Set just before a camera move made by code, so the next camera-finish event only updates
     * centerPoint; that event always clears it again.
     */
    private boolean ignoreCameraChange;
    private LinearLayoutManager layoutManager;
    private AbstractItemAdapter adapter;
    /**
     * Zero-based page of the POI search; 0 means the results replace the list instead of being
     * appended.
     */
    private int pageNum = 0;
    private int pageSize = 25;
    /**
     * Row shown with the check mark and returned on confirm; reset to 0 whenever a first page
     * arrives.
     */
    private int selectedIndex = 0;
    /**
     * Optional limit from the "city" extra; when it is non-empty, confirm rejects a POI whose city
     * name differs from it.
     */
    private String city;


    //[*] 方法 ***********************************************************
    protected void init() {
        // The map is fetched and location set up only once, even if init runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMyLocation();
        }

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // centerPoint is updated on every camera stop, even one caused by code, so later
                // load-more pages search around where the camera actually stopped.
                centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (!ignoreCameraChange) {
                    reverseGeocodeCenter();
                    bounceScreenMarker();
                }
                // Cleared after every stop, so the flag suppresses exactly one camera-finish
                // event.
                ignoreCameraChange = false;
            }
        });
        //地图加载完成后在屏幕中心添加Marker
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The marker is added only after loading because it needs the map projection to
                // find the center pixel.
                addScreenMarker(null);
            }
        });

    }

    /**
     * Converts the camera target to a pixel and pins the marker there, so it stays at the screen
     * center while the map pans; the 0.5 anchor centers the icon on that pixel.
     */
    private void addScreenMarker(LatLng latLng) {
        LatLng target = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(target);

        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Z index 1 keeps the pin drawn above other map overlays.
        screenMarker.setZIndex(1);
    }

    /**
     * Searches with empty keyword, type and city, so nearby POIs are found only through the 2000 m
     * circle around centerPoint; callers must make sure centerPoint is non-null first. Results
     * arrive in onPoiSearched.
     */
    private void searchPois() {
        //构造 PoiSearch 对象，并设置监听
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(ChoseAddressByMapActivity.this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 2000));
        poiSearch.searchPOIAsyn();
    }

    private void setupListViews() {
        //注册周边地址列表监听器
        geocodeSearch = new GeocodeSearch(this);
        // The geocoder must exist before the first camera stop, because reverseGeocodeCenter uses
        // it without a null check.
        geocodeSearch.setOnGeocodeSearchListener(this);
        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
                // Always false, so pull-to-refresh is disabled and the list is paged only by
                // load-more.
                return false;
            }
        });
        ptrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (centerPoint != null) {
                    // Incremented before the search; onPoiSearched decrements it again if the page
                    // comes back empty.
                    pageNum++;
                    searchPois();
                }
            }
        });
        adapter = new AbstractItemAdapter<PoiItem>(poiItems) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.common_list_item_poiaddress;
            }

            @Override
            protected void convert(ItemViewHolder holder, PoiItem item, int position) {
                holder.setText(R.id.poiname, item.getTitle());
                // City, district and snippet are joined with no separator.
                holder.setText(R.id.address, item.getCityName() + item.getAdName() + item.getSnippet());
                final TextView details = holder.getView(R.id.address);
                // Row 0 holds currentPoiItem, whose address line is hidden.
                if (position == 0) {
                    details.setVisibility(View.GONE);
                } else {
                    details.setVisibility(View.VISIBLE);
                }
                ImageView checkIv = holder.getView(R.id.check_iv);
                ImageView checkArrow = holder.getView(R.id.check_arrow);
                checkArrow.setVisibility(View.GONE);
                if (position == selectedIndex) {
                    checkIv.setVisibility(View.VISIBLE);
                } else {
                    checkIv.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the selected row does nothing; any other row moves the camera to that
                // POI at the current zoom and flags the move, so the list is not rebuilt under the
                // user.
                if (selectedIndex != position) {
                    ignoreCameraChange = true;
                    PoiItem poiItem = poiItems.get(position);
                    LatLng target = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint()
                            .getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, aMap.getCameraPosition().zoom));
                    selectedIndex = position;
                    // A full refresh redraws both the old and the new check mark.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this, 0));
        // Wraps the item adapter. Data changes are still notified on the
        // inner adapter.
        recyclerView.setAdapter(new AdapterWrapper(adapter));
    }

    private void setupMyLocation() {
        //设置不显示手机默认的缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置自定义定位资源
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //地图样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    //[*] 生命 ***********************************************************
    @Override
    public void beforeInitView(@Nullable Bundle savedInstanceState) {
        // mapView has no binding annotation, so it is assigned by hand, and the map is created
        // with the saved state.
        mapView = findViewById(R.id.mapview);
        //使用SDK各组件之前必须先执行onCreate
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_chose_address;
    }

    @Override
    protected void initView() {
        // When the extra is absent, city is null and confirm puts no city limit on the choice.
        city = getIntent().getStringExtra("city");
        ButterKnife.bind(this);
        setTopTitle("位置", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing while the list is empty. For example, with city "A" and a
                // selected POI whose city is "B", only a toast appears. The result code 400 is the
                // same one this activity expects back from the search screen.
                if (poiItems.size() > 0) {
                    PoiItem poiItem = poiItems.get(selectedIndex);
                    if (!TextUtils.isEmpty(city) && !poiItem.getCityName().equals(city)) {
                        showToast("请选择" + city + "内的区域");
                    } else {
                        Intent data = new Intent();
                        data.putExtra("poiitem", poiItem);
                        setResult(400, data);
                        finish();
                    }
                }
            }
        });
        // init registers the camera listeners before setupListViews creates the geocoder; the
        // listeners fire only later, after the map moves.
        init();
        setupListViews();
    }

    @Override
    public void loadData() {
        super.loadData();
        //定位
        if (locationHelper == null) {
            // Built only if activate has not already created a helper; either way location is
            // started again.
            locationHelper = new LocationHelper(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(LocationHelper.LocationResult result, AMapLocation aMapLocation) {
                    // A fix moves the camera to zoom 16 without setting ignoreCameraChange, so the
                    // camera-finish event that follows reverse-geocodes the fix and loads the
                    // list.
                    if (locationListener != null && aMapLocation != null) {
                        locationListener.onLocationChanged(aMapLocation);
                        LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        centerPoint = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f));
                    }
                }

                @Override
                public void onLocationFailed() {
                    // Failure shows a toast and an error state that offers no retry.
                    showToast("获取地址位置失败");
                    ErrorMsgBean errorMsgBean = new ErrorMsgBean();
                    errorMsgBean.setCanRetry(false);
                    errorMsgBean.setErrorMsg("获取地址位置失败");
                    showError(errorMsgBean);
                }
            });
        }
        locationHelper.startLocation();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener so that location fixes can be drawn on the map's location
        // layer.
        this.locationListener = onLocationChangedListener;
        //定位
        if (locationHelper == null) {
            locationHelper = new LocationHelper(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(LocationHelper.LocationResult result, AMapLocation aMapLocation) {
                    if (locationListener != null && aMapLocation != null) {
                        locationListener.onLocationChanged(aMapLocation);
                        LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        centerPoint = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f));
                    }
                }

                @Override
                public void onLocationFailed() {
                    showToast("获取地址位置失败");
                    ErrorMsgBean errorMsgBean = new ErrorMsgBean();
                    errorMsgBean.setCanRetry(false);
                    errorMsgBean.setErrorMsg("获取地址位置失败");
                    showError(errorMsgBean);
                }
            });
        }
        locationHelper.startLocation();

    }

    @Override
    public void deactivate() {
        // Releases and drops the helper, so the next loadData or activate builds a new one;
        // onPause comes through here too.
        locationListener = null;
        if (locationHelper != null) {
            locationHelper.release();
        }
        locationHelper = null;
    }

    /**
     * 对中心点做反地址编码（经纬度->地址信息）  逆地理编码查询
     */
    public void reverseGeocodeCenter() {
        if (centerPoint != null) {
            // Searches within a 500 m radius in AMap coordinates; the result arrives in
            // onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(centerPoint, 500f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the request code used by the search button, and 400 is the result code for a
        // picked POI. The pick becomes currentPoiItem and the new center, and the first page is
        // reloaded around it.
        if (requestCode == 200 && resultCode == 400) {
            PoiItem item = data.getParcelableExtra("poiitem");
            currentPoiItem = item;
            centerPoint = currentPoiItem.getLatLonPoint();
            // The camera move below is flagged so its stop event does not reverse-geocode and
            // replace the picked item.
            ignoreCameraChange = true;
            //更新地图
            pageNum = 0;
            searchPois();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), aMap.getCameraPosition().zoom));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed along with the activity, and any location helper is released.
        mapView.onDestroy();
        if (locationHelper != null) {
            locationHelper.release();
        }
        locationHelper = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop whenever the activity pauses.
        deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state is saved in the same bundle that beforeInitView passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    //[*] 监听 ***********************************************************
    @OnClick(R.id.search_ll)
    public void onViewClicked() {
        Intent intent = new Intent(this, SearchAddressByMapActivity.class);
        // The request code 200 is matched in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        searchResult = poiResult;
        // A first page replaces the list. More pages exist when the page count is greater than
        // pageNum + 1; for example, a page count of 3 with pageNum 0 leaves load-more open.
        if (pageNum == 0) {
            ptrlayout.refreshComplete();
            poiItems.clear();
            if (searchResult != null && ListUtils.isNotEmpty(searchResult.getPois())) {
                poiItems.addAll(searchResult.getPois());
                ptrlayout.setLoadMoreEnable(true);
                if (searchResult.getPageCount() <= pageNum + 1) {
                    ptrlayout.loadMoreComplete(false);
                } else {
                    ptrlayout.loadMoreComplete(true);
                }
            } else {
                ptrlayout.loadMoreComplete(false);
                ptrlayout.setLoadMoreEnable(false);
            }
            selectedIndex = 0;
            // Inserted after the results so the center address is row 0 and selected by default.
            poiItems.add(0, currentPoiItem);
            adapter.notifyDataSetChanged();
            // Scrolls back to the top so the new selection is visible.
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            if (poiResult != null && ListUtils.isNotEmpty(poiResult.getPois())) {
                // A later page is appended after the rows already shown.
                poiItems.addAll(searchResult.getPois());
                adapter.notifyDataSetChanged();
                if (searchResult.getPageCount() <= pageNum + 1) {
                    ptrlayout.loadMoreComplete(false);
                } else {
                    ptrlayout.loadMoreComplete(true);
                }
            } else {
                // Undoes the increment from loadMore, so the next load-more asks for the same page
                // again.
                pageNum--;
                ptrlayout.loadMoreComplete(false);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the success code checked here; any other code is only shown in a toast.
        if (rCode == 1000) {
            if (regeocodeResult != null) {
                if (regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    RegeocodeAddress ad = regeocodeResult.getRegeocodeAddress();
                    String addressName = ad.getFormatAddress();
                    String prefix = ad.getProvince() + ad.getCity() + ad.getDistrict() + ad
                            .getTownship();
                    // Strips the administrative prefix from the formatted address. For example,
                    // with province P, city C, district D, township T and address "PCDTRoad 1",
                    // the prefix "PCDT" is found at 0 and details becomes "Road 1". If that prefix
                    // is not found, the city, district and township are tried without the
                    // province.
                    int prefixIndex = addressName.indexOf(prefix);
                    if (prefixIndex == -1) {
                        prefix = ad.getCity() + ad.getDistrict() + ad.getTownship();
                        prefixIndex = addressName.indexOf(prefix);
                    }
                    String details = addressName;
                    if (prefixIndex >= 0) {
                        details = addressName.substring(prefix.length(), addressName.length());
                    }
                    // The title is the shortened address, the snippet is the township, and the
                    // district is stored in the direction field.
                    currentPoiItem = new PoiItem("regeo", centerPoint, details, ad.getTownship());
                    currentPoiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                    currentPoiItem.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                    currentPoiItem.setProvinceName(ad.getProvince());
                    currentPoiItem.setDirection(ad.getDistrict());
                    // A new center item always reloads the list from the first page.
                    pageNum = 0;
                    searchPois();
                }
            }
        } else {
            showToast("error code is " + rCode);
        }
    }

    /**
     * Moves the pin toward a point 125 dp above it and back again. The interpolator gives 0 at the
     * start, 0.5 at the midpoint and 0 at the end, so the pin rises about 62.5 dp and drops back
     * within 600 ms.
     */
    public void bounceScreenMarker() {
        if (screenMarker != null) {
            LatLng latLng = screenMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the target point up.
            point.y -= DensityUtils.dp2px(125.0F);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
        } else {
            // The pin is added only once the map has loaded, so an early camera stop can reach
            // this branch.
            LogUtils.log("ama", "screenMarker is null");
        }
    }
}
