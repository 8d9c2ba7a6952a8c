/*
 * Most actions pass through onViewClicked, which the layout reaches through @OnClick and initView
 * reaches for two more rows. Cache clearing runs Glide's disk clear and CacheUtils on a new
 * thread, then returns to the main thread to refresh the size label. The gesture row comes back
 * through onActivityResult, which uploads the drawn pattern. Update checks and gesture uploads are
 * bound to the activity's lifetime, and logging out clears the session, broadcasts on the event
 * bus and finishes with result code 400.
 */
package com.qualanex.ext.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VersionBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.main.mine.ModifyLoginPsdActivity;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdateInfo;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.AppUtils;
import com.qualanex.toolslibrary.utils.CacheUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Settings screen: shows the cache size, clears the cache, checks for a new version, opens the
 * password and gesture screens, and logs out a logged-in user.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.sign_layout)
    LinearLayout signLayout;
    @BindView(R.id.address_manage_ll)
    LinearLayout addressManagerLayout;
    @BindView(R.id.help_name)
    TextView helpName;
    @BindView(R.id.user_exit_btn)
    Button user_exit_btn;

    /**
     * Kept in a field so the background clear's callback can dismiss it once clearing ends.
     */
    private ConfirmDialog clearCacheDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_setting;
    }

    /**
     * Any exception while measuring the cache is printed, and the label keeps its previous text.
     */
    private void updateCacheSize() {
        try {
            settingCache.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("设置");
        updateCacheSize();
        // The exit button appears only for a logged-in session; logging out hides it again.
        if (AppPrefs.isLoggedIn()) {
            user_exit_btn.setVisibility(View.VISIBLE);
        } else {
            user_exit_btn.setVisibility(View.GONE);
        }
        // These two rows are not in the generated binding, so their clicks are set here.
        findViewById(R.id.modify_psd_ll).setOnClickListener(this::onViewClicked);
        findViewById(R.id.gesture_ll).setOnClickListener(this::onViewClicked);
    }

    /**
     * The switch also handles modify_psd_ll and gesture_ll; ids without a case do nothing here.
     */
    @OnClick({R.id.clear_cache, R.id.complain, R.id.update_layout, R.id.help_layout, R.id.about_ecx, R.id.user_exit_btn, R.id.address_manage_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_layout:
                checkUpdate();
                break;
            case R.id.modify_psd_ll:
                startActivity(new Intent(this, ModifyLoginPsdActivity.class));
                break;
            case R.id.gesture_ll:
                // Request code 104 is what onActivityResult matches to upload the gesture.
                startActivityForResult(new Intent(this, GestureActivity.class), 104);
                break;
            case R.id.clear_cache:
                clearCacheDialog = new ConfirmDialog(this, "确认清除缓存?") {
                    @Override
                    public void onConfirm() {
                        // Glide's clearDiskCache must not run on the main thread, so the work is
                        // subscribed on a new thread and its result is observed back on the main
                        // thread.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                Glide.get(SettingActivity.this).clearDiskCache();
                                CacheUtils.clearCache(SettingActivity.this);
                                // The emitted value is ignored; it only signals that both caches
                                // are cleared.
                                emitter.onNext("s");
                            }
                        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                updateCacheSize();
                                showToast("已清除缓存");
                                if (clearCacheDialog != null) {
                                    clearCacheDialog.dismiss();
                                }
                            }
                        });
                        // Runs right after subscribing, before the background clear finishes.
                        super.onConfirm();
                    }
                };
                clearCacheDialog.show();
                break;
            case R.id.user_exit_btn:
                new ConfirmDialog(this, "是否退出当前账号?") {
                    @Override
                    public void onConfirm() {
                        // Hides the button, clears the stored session, then posts "LOGINOUT" and a
                        // "TAB_CHANGE" to tab 0 for event bus subscribers. It returns result code
                        // 400 with an empty "user_data_avatar" so the caller can reset its avatar.
                        user_exit_btn.setVisibility(View.GONE);
                        AppPrefs.clearSession();
                        EventBusHelper.post("LOGINOUT");
                        EventBusHelper.post("TAB_CHANGE", 0);
                        super.onConfirm();
                        Intent intent = new Intent();
                        intent.putExtra("user_data_avatar", "");
                        setResult(400, intent);
                        finish();
                    }
                }.show();
                break;
        }
    }

    /**
     * GestureActivity answers 400 with the pattern drawn twice; it is saved with the profile
     * (User/1001), where the gesture login checks it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and result codes only reach the base class.
        if (requestCode == 104 && resultCode == 400) {
            RequestBean requestBean = new RequestBean("User", "1001");
            requestBean.put("gesture", data.getStringExtra("gesture_psd"));
            ApiManager.getApiService().updateUserInfo(requestBean.getRequestBody())
                    .compose(ApiManager.applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseResultBean>() {
                        @Override
                        public void onResult(BaseResultBean bean) {
                            // The local gesture flag is set only once the server answer reaches
                            // onResult.
                            AppPrefs.setHaveGesture(true);
                            showToast(bean.getMsg());
                        }
                    });
        }
    }

    /**
     * Same version check as the main screen: an answer offering an update opens UpdateActivity.
     */
    private void checkUpdate() {
        RequestBean requestBean = new RequestBean("Utils", "1002");
        requestBean.put("platform", "1");
        // The current version name is sent so the server can decide whether an update exists.
        requestBean.put("version", AppUtils.getVersionName());
        ApiManager.getApiService().checkVersion(requestBean.getRequestBody())
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> baseResultBean) {
                        VersionBean versionBean = baseResultBean.getData();
                        // Integer.valueOf(1).equals treats a null isUpdate like 0: for example
                        // null or 0 opens nothing, and 1 opens UpdateActivity.
                        if (versionBean != null && Integer.valueOf(1).equals(versionBean.getIsUpdate())) {
                            ApkUpdateInfo updateInfo = new ApkUpdateInfo();
                            updateInfo.setDownloadUrl(versionBean.getDownurl());
                            // The same null-safe test applies: a null or 0 forceUpdate gives an
                            // optional update.
                            updateInfo.setForceUpdate(Integer.valueOf(1).equals(versionBean.getForceUpdate()));
                            updateInfo.setUpdateDescription(versionBean.getUpdateDescription());
                            updateInfo.setNewVersion(versionBean.getNewVersion());
                            Intent intent = new Intent(SettingActivity.this, UpdateActivity.class);
                            intent.putExtra("apkUpdate", updateInfo);
                            startActivity(intent);
                        }
                    }
                });
    }
}
