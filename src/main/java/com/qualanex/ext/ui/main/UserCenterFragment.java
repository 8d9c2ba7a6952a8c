/*
 * Shows the logged-in user's profile on a tab and opens related screens from its rows. initView
 * binds the annotated views through ButterKnife and onDestroyView releases them, so view access is
 * valid only between those two calls. Whenever the fragment resumes, or becomes visible while
 * AppPrefs reports a login, loadUserInfo fetches the user record. It fills the avatar, name,
 * membership and rank views and writes the membership, phone and gesture flags back to AppPrefs.
 * The avatarUrl and nickname cached by that request are later handed to the profile screen, and
 * results from the settings screen can replace the avatar image.
 */
package com.qualanex.ext.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.common.SettingActivity;
import com.qualanex.ext.ui.main.mine.BankCardActivity;
import com.qualanex.ext.ui.main.mine.CompanyAccountActivity;
import com.qualanex.ext.ui.main.mine.MyDataActivity;
import com.qualanex.ext.ui.main.mine.MyTeamInfoActivity;
import com.qualanex.ext.ui.main.mine.ServiceTelActivity;
import com.qualanex.ext.ui.main.mine.ShopCartActivity;
import com.qualanex.ext.ui.main.mine.VipActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import okhttp3.RequestBody;

public class UserCenterFragment extends BaseFragment {
    @BindView(R.id.mine_identity_tv)
    TextView identityTv;
    @BindView(R.id.mine_work_center_tv)
    TextView workCenterTv;
    @BindView(R.id.mine_avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.mine_name_tv)
    TextView nameTv;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, so initView must have
     * set it first.
     */
    private Unbinder unbinder;
    @BindView(R.id.vipbox)
    RelativeLayout vipbox;

    /**
     * Last avatar URL and nickname loaded by loadUserInfo. Both stay null until a response with
     * data arrives.
     */
    private String avatarUrl;

    private String nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_tab;
    }

    @Override
    protected void initView() {
        // Binds every @BindView field and @OnClick handler against rootView. The fragment's views
        // are null until this runs.
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Settings is started for request 103 and answers 400 after logout. The branch depends on
     * resultCode, not requestCode. Result 400 may update the avatar, 401
     * changes nothing, and every other result returns before apply_state is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 400:

                // A missing or empty avatar extra leaves the current image in place.
                String avatar = data.getStringExtra("user_data_avatar");
                if (!TextUtils.isEmpty(avatar))
                    ImageLoader.loadImageWithPlaceholder(avatarIv, avatar, R.drawable.ymlogo);
                // When the result comes from the settings request (103), this placeholder load
                // runs after the avatar load above, so it is the last image requested for
                // avatarIv.
                if (requestCode == 103) {
                    ImageLoader.loadImageWithPlaceholder(avatarIv, getResources().getResourceName(R.drawable.ymlogo), R.drawable.ymlogo);
                }
                break;
            case 401:
                break;
            default:
                return;
        }
        data.getIntExtra("apply_state", -10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. A second call throws IllegalStateException, so it
        // must pair with the single bind in initView.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers tab switches done by show and hide, where onResume is not called again. onResume
        // below covers returning from another activity.
        if (!hidden && AppPrefs.isLoggedIn()) {
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppPrefs.isLoggedIn()) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        RequestBody body = new RequestBean("User", "1000").getRequestBody();
        // The call runs on the schedulers that ApiManager supplies and is bound to DESTROY_VIEW. A
        // response arriving after onDestroyView is therefore dropped instead of touching views
        // that unbind has cleared.
        ApiManager.getApiService()
                .getUserInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> beanBaseResultBean) {
                        // A response without data changes nothing, not even the cached avatarUrl
                        // and nickname.
                        if (beanBaseResultBean.getData() != null) {
                            avatarUrl = beanBaseResultBean.getData().getAvatar();
                            // An empty avatar keeps the image already shown, while avatarUrl still
                            // takes the empty value.
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                ImageLoader.loadImage(avatarIv, avatarUrl);
                            }
                            // The nickname becomes an empty string when absent, so the TextView
                            // never receives null.
                            nickname = TextUtils.isEmpty(beanBaseResultBean.getData().getNickname()) ? "" : beanBaseResultBean.getData().getNickname();
                            nameTv.setText(nickname);
                            String account = beanBaseResultBean.getData().getAccount();
                            AppPrefs.setBuyMember(beanBaseResultBean.getData().isBuyMember());
                            // Non-members get vipbox hidden and identityTv shown with a default
                            // label; members get the reverse. This reads isBuyMember again, and
                            // AppPrefs has just stored the same value.
                            if(!beanBaseResultBean.getData().isBuyMember()) {
                                vipbox.setVisibility(View.GONE);
                                identityTv.setVisibility(View.VISIBLE);

                                identityTv.setText("会员");
                            }else{
                                vipbox.setVisibility(View.VISIBLE);
                                identityTv.setVisibility(View.GONE);

                                identityTv.setText("");
                            }
                            if (!TextUtils.isEmpty(account))
                                AppPrefs.setPhone(account);
                            //设置会员等级
                            String level=beanBaseResultBean.getData().getLevel();
                            // Runs after the membership branch, so a non-empty level replaces the
                            // label set there. This happens even for a member, whose identityTv
                            // stays hidden but still receives the level text.
                            if(!TextUtils.isEmpty(level)){
                                identityTv.setText(level);
                            }
                            //是否设置手势
                            AppPrefs.setHaveGesture(beanBaseResultBean.getData().isExistGesture());

                            String rank = beanBaseResultBean.getData().getRank();
                            // Only "1" and "0" change workCenterTv. Any other rank, including
                            // null, leaves its visibility as it was.
                            if ("1".equals(rank)) {
                                workCenterTv.setVisibility(View.VISIBLE);

                            } else if ("0".equals(rank)) {
                                workCenterTv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns network and server failures into a message, which
                        // is shown as a toast. The views are left unchanged.
                        String mes = ExceptionHandle.handleException(e).message;
                        showToast(mes);
                    }
                });
    }

    /**
     * classType stays null for mine3_ll, mine7_ll and vipbox, so the shared launch at the end is
     * skipped for them.
     */
    @OnClick({R.id.mine_ll, R.id.mine1_ll, R.id.mine2_ll, R.id.mine3_ll, R.id.mine4_ll, R.id.mine5_ll, R.id.mine6_ll, R.id.mine7_ll,R.id.vipbox})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Class<?> classType = null;
        switch (view.getId()) {
            case R.id.mine_ll:
                classType = MyDataActivity.class;
                // Either extra may be null if loadUserInfo has not yet received data.
                intent.putExtra("avatar", avatarUrl);
                intent.putExtra("nickname", nickname);
                break;
            case R.id.mine1_ll:
                //商品购物车
                classType = ShopCartActivity.class;
                break;
            case R.id.mine2_ll:
                //银行卡
                classType = BankCardActivity.class;
                break;
            case R.id.mine3_ll:
               //隐藏
                break;
            case R.id.mine4_ll:
                //我的团队
                classType = MyTeamInfoActivity.class;
                break;
            case R.id.mine5_ll:
                //客服电话
                classType = ServiceTelActivity.class;
                break;
            case R.id.mine6_ll:
                //查看我公司的账户信息
                classType = CompanyAccountActivity.class;
                break;
            case R.id.mine7_ll:
                //设置
                startActivityForResult(new Intent(getContext(), SettingActivity.class), 103);
                break;
            case R.id.vipbox:
                //会员
             startActivity(new Intent(getContext(), VipActivity.class));
                break;
        }
        if (classType != null) {
            // Uses activity as the launching context, while the settings and VIP cases use
            // getContext().
            intent.setClass(activity, classType);
            startActivity(intent);
        }
    }

}
