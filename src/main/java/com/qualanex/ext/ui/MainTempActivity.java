/*
 * Three-tab variant of the main screen, built on the common_activity_main_temp layout. Its third
 * slot uses the tab-4 title and icons but shows fragment_3. selectTab hides all three fragments,
 * shows one and moves the button selection, and tab clicks, bus events and new intents all switch
 * tabs through it. initData registers on the bus, binds views, fixes the status bar, sets up the
 * tabs, then asks the server about a newer version and parses city data from assets. Both streams
 * end when the activity is destroyed.
 */
package com.qualanex.ext.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.ProvinceCityCountyBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VersionBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.common.UpdateActivity;
import com.qualanex.ext.ui.login.LoginActivity;
import com.qualanex.ext.ui.main.HomePageFragment;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.library.update.ApkUpdateInfo;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.AppUtils;
import com.qualanex.toolslibrary.widget.NativeTabButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTempActivity extends BaseActivity {
    /**
     * Buttons and fragments share indices 0 to 2 with the three resource arrays below, and
     * selectTab depends on that pairing.
     */
    private NativeTabButton[] tabButtons;

    private Fragment[] fragments;
    private LinearLayout mainLayout;
    private Context context;
    /**
     * Slot 2 takes the tab-4 string, so the arrays stay three long and aligned by position with
     * the icon arrays.
     */
    private int[] tabTitles = new int[]
            {
                    R.string.tab_1_title,
                    R.string.tab_2_title,
                    R.string.tab_4_title
            };

    private int[] tabUnselectedIcons = new int[]
            {
                    R.drawable.common_tab_1_nor,
                    R.drawable.common_tab_2_nor,
                    R.drawable.common_tab_4_nor
            };

    private int[] tabSelectedIcons = new int[]
            {
                    R.drawable.common_tab_1_sel,
                    R.drawable.common_tab_2_sel,
                    R.drawable.common_tab_4_sel
            };

    /**
     * The last shown tab index. It is -1 before the first selectTab, so that call never counts as
     * a reselect.
     */
    private int currentTab = -1;
    /**
     * Time of the last back press that showed the exit hint. Its starting value of 0 makes the
     * first press always show the hint.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_main_temp;
    }


    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        RequestBean requestBean = new RequestBean("Utils", "1002");
        requestBean.put("platform", "1");
        //版本比较
        requestBean.put("version", AppUtils.getVersionName());
        RequestBody requestBody = requestBean.getRequestBody();

        // The DESTROY binding stops the response from reaching onResult once the activity is gone,
        // so no update screen opens from a destroyed activity.
        ApiManager.getApiService().checkVersion(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> baseResultBean) {
                        VersionBean versionBean = baseResultBean.getData();
                        // The equality test treats a null isUpdate the same as 0: no update
                        // screen. forceUpdate is true only when the server sends exactly 1.
                        if (versionBean != null && Integer.valueOf(1).equals(versionBean.getIsUpdate())) {
                            ApkUpdateInfo updateInfo = new ApkUpdateInfo();
                            updateInfo.setDownloadUrl(versionBean.getDownurl());
                            updateInfo.setForceUpdate(Integer.valueOf(1).equals(versionBean.getForceUpdate()));
                            updateInfo.setUpdateDescription(versionBean.getUpdateDescription());
                            updateInfo.setNewVersion(versionBean.getNewVersion());
                            // The update details reach UpdateActivity through the apkUpdate extra.
                            Intent intent = new Intent(MainTempActivity.this, UpdateActivity.class);
                            intent.putExtra("apkUpdate", updateInfo);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Reads and parses the bundled city.json inside the subscribe callback, on the thread
     * schedulerTransformer assigns. The parsed bean serves only the log line.
     */
    private void initCity() { //初始化城市数据
        Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String city = AppPrefs.readAssetText(MainTempActivity.this, "city.json");
                //利用Gson 将Json字符串 转换为 相应的JavaBean对象
                ProvinceCityCountyBean bean = new Gson().fromJson(city, new TypeToken<ProvinceCityCountyBean>() {
                }.getType());
                // A parse failure or a missing list throws here, and the exception reaches the
                // observer's onError instead of crashing the emitter.
                Log.d("sample_tag", "MainTempActivity initCity = " + bean.getList().size());
                // One empty string marks that parsing finished; the observer only logs it.
                e.onNext("");
            }
        })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiManager.schedulerTransformer())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String bean) {
                        Log.d("sample_tag", "MainTempActivity initCity onResult = " + bean);
                    }
                });


    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        context = this;
        // Paired with unregister in onDestroy, and the bus delivers to onEvent on the main thread.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        //将透明状态栏禁用
        setStatusBarTransparent(false);
        initTabs();
        // From Android N on, reflection writes Color.TRANSPARENT into the decor view's
        // semi-transparent status bar colour field. Any exception, such as the class or field not
        // existing, is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);

            } catch (Exception e) {
            }
        }

        // initTabs has already picked tab 0, so this call sees currentTab equal to 0 and also
        // triggers onTabReselected on the first fragment.
        selectTab(0);
        checkUpdate();
        AppPrefs.getToken();
        initCity();
    }

    /**
     * Fragments come from the layout by id, so common_activity_main_temp must declare fragment_1
     * to fragment_3 and tab buttons 1 to 3.
     */
    private void initTabs() {
        mainLayout = findViewById(R.id.main_ll);
        fragments = new Fragment[3];
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_1);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_2);
        fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_3);
        tabButtons = new NativeTabButton[3];
        tabButtons[0] = findViewById(R.id.tab_button_1);
        tabButtons[1] = findViewById(R.id.tab_button_2);
        tabButtons[2] = findViewById(R.id.tab_button_3);

        // The bound of 3 must match every array here. Each button's listener receives the index
        // the button reports and passes it to selectTab.
        for (int index = 0; index < 3; index++) {
            tabButtons[index].setTitle(getString(tabTitles[index]));
            tabButtons[index].setIndex(index);
            tabButtons[index].setSelectColor(R.color.mainColor);
            tabButtons[index].setUnselectColor(R.color.grayColor);

            tabButtons[index].setSelectedImage(tabSelectedIcons[index]);
            tabButtons[index].setUnselectedImage(tabUnselectedIcons[index]);
            tabButtons[index].setOnTabClick(new NativeTabButton.OnTabClickListener() {
                @Override
                public void onTabClick(int index) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
    }

    /**
     * A single transaction hides the three fragments and shows the requested one. An index outside
     * 0 to 2 throws ArrayIndexOutOfBoundsException. commitAllowingStateLoss permits switching
     * after state is saved, with the change lost if the activity is later restored.
     */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .hide(fragments[0])
                .hide(fragments[1])
                .hide(fragments[2])
                .show(fragments[index]);
        transaction.commitAllowingStateLoss();

        // Selecting the tab already visible calls onTabReselected, so each fragment must be a
        // BaseFragment.
        if (currentTab == index) {
            ((BaseFragment) fragments[index]).onTabReselected();
        }

        // Clearing every button before marking the new one keeps exactly one selected.
        tabButtons[0].setSelectedButton(false);
        tabButtons[1].setSelectedButton(false);
        tabButtons[2].setSelectedButton(false);
        currentTab = index;
        tabButtons[index].setSelectedButton(true);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint exits. For a hint at 5000 ms, a press at 6500
        // ms exits, while one at 7100 ms shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initData before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only LOGIN, LOGINOUT and TAB_CHANGE are handled; other actions fall through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent busEvent) {

        // LOGIN refreshes the first fragment, which must be a HomePageFragment, but only while a
        // session exists.
        if ("LOGIN".equals(busEvent.action)) {
            if (AppPrefs.isLoggedIn()) {
                ((HomePageFragment) fragments[0]).refreshData();
            }
        } else if ("LOGINOUT".equals(busEvent.action)) {
            // Clears the stored session, then closes this activity.
            AppPrefs.clearSession();
            finish();
        } else if ("TAB_CHANGE".equals(busEvent.action)) {// 切换TAB
            // The data is converted to text before parsing, so both the Integer 1 and the String
            // "1" select tab 1. A value outside 0 to 2 fails in selectTab.
            selectTab(Integer.parseInt("" + busEvent.data));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without a page extra the first tab is shown. A true logout extra adds a notice and opens
        // the login screen with the flag passed on.
        int position = intent.getIntExtra("page", 0);
        selectTab(position);
        boolean logouted = intent.getBooleanExtra("logout", false);
        if (logouted) {
            showToast("该账号已在其他设备登录");
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("logout", true);
            startActivity(login);
        }
        super.onNewIntent(intent);
    }
}
