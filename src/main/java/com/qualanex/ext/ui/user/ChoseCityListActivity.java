/*
 * Loads the region list from the API, shows the region names in a ListView, and then asks for
 * fine-location permission. Once permission is granted it locates the device and matches the
 * located city name against the loaded regions to fill the current-city label. Tapping a row, or
 * the label once a match exists, saves that region with AppPrefs, posts "LOCATION_CHANGE" and
 * closes the screen. An alphabet bar scrolls to the first region whose getPyName starts with the
 * touched letter. Row positions and indexes in regions line up, and both the item click and the
 * alphabet bar rely on that.
 */
package com.qualanex.ext.ui.user;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RegionsBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.misc.LocationHelper;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.AlphabetInviteScrollBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ChoseCityListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initData before loadRegions, which uses it to build the adapter in the response
     * callback.
     */
    private Context context;
    private ListView listView;
    private AlphabetInviteScrollBar alphabetBar;
    private TextView cityTvNow, titleTv;
    private ImageView backIv;
    /**
     * Stays null until a located city equals a region name; onClick shows a toast instead of
     * choosing while it is null.
     */
    private RegionsBean currentRegion;
    /**
     * Filled in the same loop that builds the adapter rows, so list position i is regions.get(i).
     */
    private List<RegionsBean> regions = new ArrayList<>();
    /**
     * Created only when getCity runs after the permission is granted, so onDestroy checks it for
     * null before releasing it.
     */
    private LocationHelper locationHelper;
    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_chose_city;
    }

    private void loadRegions() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("id", "0");
        // bindToLifecycle ties the subscription to the activity, so a response arriving after the
        // screen is gone does not reach onResult.
        ApiManager.getApiService().getRegions(params)
                .compose(ApiManager.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ResultListBean<RegionsBean>>>() {
            @Override
            public void onResult(BaseResultBean<ResultListBean<RegionsBean>> bean) {
                // The rows are the region names in the order of regions; the located city is
                // matched against them, so locating starts once they are here.
                List<String> names = new ArrayList<>();
                for (RegionsBean region : bean.getData().getData()) {
                    regions.add(region);
                    names.add(region.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
                // Request code 10010 must equal the @AfterPermissionGranted value on getCity,
                // because EasyPermissions uses it to call getCity once the permission is granted.
                requestPermission(10010, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }

    /**
     * Starts a location request; on a result, the first region whose name exactly equals the city
     * becomes currentRegion, and a failure leaves currentRegion as it was.
     */
    @AfterPermissionGranted(10010)
    private void getCity() {
        locationHelper = new LocationHelper(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationHelper.LocationResult location, AMapLocation originalLocation) {
                String city = location.getCity();
                for (RegionsBean regionsBean : regions) {
                    // Case-sensitive whole-string match: if the city is "X" and the third region
                    // is named "X", currentRegion becomes that region and the label shows "X";
                    // without a match the label is left unchanged.
                    if (city.equals(regionsBean.getName())) {
                        currentRegion = regionsBean;
                        if (currentRegion != null)
                            cityTvNow.setText(currentRegion.getName());
                        break;
                    }
                }
            }

            @Override
            public void onLocationFailed() {}
        });
        locationHelper.startLocation();
    }

    /**
     * The region is saved before the event is posted, so a subscriber that reads AppPrefs while
     * handling "LOCATION_CHANGE" gets the new region.
     */
    private void chooseRegion(RegionsBean regionsBean) {
        AppPrefs.setCityLocation(regionsBean);
        EventBusHelper.post("LOCATION_CHANGE");
        finish();
    }

    @Override
    protected void initData() {
        // Views and listeners must exist before loadRegions, because its callback sets the adapter
        // on listView.
        initViews();
        initListeners();
        context = this;
        loadRegions();
    }

    protected void initViews()  {
        alphabetBar = findViewById(R.id.bar);
        alphabetBar.setTextView(findViewById(R.id.select));
        cityTvNow = findViewById(R.id.city_tv_now);
        backIv = findViewById(R.id.top_left);
        titleTv = findViewById(R.id.top_title);
        listView = findViewById(R.id.listview);
        titleTv.setText("城市列表");
    }

    protected void initListeners() {
        cityTvNow.setOnClickListener(this);
        backIv.setOnClickListener(this);
        alphabetBar.setOnTouchBarListener(new AlphabetInviteScrollBar.OnTouchBarListener() {
            @Override
            public void onTouchLetter(String letter) {
                // Linear scan in list order that stops at the first region whose first getPyName
                // character equals the letter, ignoring case; with keys a, a, b, touching "B"
                // selects row 2, and a letter with no match leaves the list where it is.
                for (int i = 0; i < regions.size(); i++) {
                    String sortKey = regions.get(i).getPyName().substring(0, 1);
                    if (sortKey.compareToIgnoreCase(letter) == 0) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid only because the adapter rows were built from regions in the same order.
                chooseRegion(regions.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen without saving anything; the current-city label chooses
        // the located region.
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.city_tv_now:
                if (currentRegion == null) {
                    ToastUtil.show("暂无定位信息!");
                } else {
                    chooseRegion(currentRegion);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.release();
        }
    }
}
