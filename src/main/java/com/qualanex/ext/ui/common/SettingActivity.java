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

import c.a.k;
import c.a.l;
import c.a.m;
import c.a.w.d_2;

import com.bumptech.glide.Glide;
import com.qsystem.ym.water.R;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.toolslibrary.event.EventLogger;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.CacheUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;

/**
 * Settings screen: shows the cache size, clears the cache, and logs out a logged-in user.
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

    private ConfirmDialog clearCacheDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_setting;
    }

    /**
     * If measuring the cache fails, the label keeps its previous text.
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
        if (AppPrefs.isLoggedIn()) {
            user_exit_btn.setVisibility(View.VISIBLE);
        } else {
            // Logout is offered only while a session exists.
            user_exit_btn.setVisibility(View.GONE);
        }
    }

    @OnClick({2131230944, 2131230956, 2131231678, 2131231126, 2131230764, 2131231686, 2131230828})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_layout:
                checkUpdate();
                break;
            case R.id.clear_cache:
                clearCacheDialog = new ConfirmDialog(this, "确认清除缓存?") {
                    @Override
                    public void onConfirm() {
                        // Glide's clearDiskCache must be called off the main thread.
                        k.h(new m<String>() {
                            @Override
                            public void subscribe(l<String> emitter) throws Exception {
                                Glide.get(SettingActivity.this).clearDiskCache();
                                CacheUtils.clearCache(SettingActivity.this);
                                // The emitted value only signals that clearing finished; accept
                                // ignores it.
                                emitter.onNext("s");
                            }
                        }).S(c.a.b0.a_2.c()).G(c.a.t.c.a_2.a()).P(new d_2<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The label, toast and dismissal happen only once that emission
                                // arrives, after both caches are cleared.
                                updateCacheSize();
                                showToast("已清除缓存");
                                if (clearCacheDialog != null) {
                                    clearCacheDialog.dismiss();
                                }
                            }
                        });
                        super.onConfirm();
                    }
                };
                clearCacheDialog.show();
                break;
            case R.id.user_exit_btn:
                new ConfirmDialog(this, "是否退出当前账号?") {
                    @Override
                    public void onConfirm() {
                        user_exit_btn.setVisibility(View.GONE);
                        // The session is cleared before LOGINOUT and TAB_CHANGE are posted, so any
                        // handler reading AppPrefs sees no session.
                        AppPrefs.clearSession();
                        EventLogger.post("LOGINOUT");
                        EventLogger.post("TAB_CHANGE");
                        super.onConfirm();
                        Intent intent = new Intent();
                        // Result code 400 carries an empty "user_data_avatar" back to the caller.
                        intent.putExtra("user_data_avatar", "");
                        setResult(400, intent);
                        finish();
                    }
                }.show();
                break;
        }
    }

    private void checkUpdate() {
    }
}
