/*
 * Shows the team screen: three counters at the top and a RecommendFragment list below them. init
 * binds the annotated views, sets the title, places the fragment into the fragment_list_fl
 * container and then starts one request for the team figures. The response reaches an anonymous
 * observer that writes the three counters, and a failure becomes a toast. The lifecycle binding
 * ties the request to this activity, so it stops when the activity is destroyed.
 */
package com.qualanex.ext.ui.main.mine;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.MyTeamInfoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.team_num_tv)
    TextView teamNumTv;
    @BindView(R.id.yeji_tv)
    TextView yejiTv;
    @BindView(R.id.yongjin_tv)
    TextView yongjinTv;
    @BindView(R.id.fragment_list_fl)
    FrameLayout listFl;


    @Override
    protected void init() {
        // Must run before any bound field is read, because it fills teamNumTv, yejiTv, yongjinTv
        // and listFl from the layout named by getLayoutId.
        ButterKnife.bind(this);
        setTopTitle("我的团队");

        RecommendFragment fragment = new RecommendFragment();
        // replace removes any fragment already in the container, and commit only schedules the
        // transaction, so the fragment is attached after init returns.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_list_fl, fragment).commit();

        loadTeamInfo();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_team_activity;
    }

    /**
     * 获取团队信息（推荐人数、总业绩、佣金）
     */
    private void loadTeamInfo() {
        // The request body is built from a module name and a code passed to RequestBean;
        // MyTeamInfoActivity and MyTeamInfoFragment send the same pair.
        RequestBody requestBody = new RequestBean("User", "4100").getRequestBody();
        // bindUntilEvent(ActivityEvent.DESTROY) disposes the subscription when the activity is
        // destroyed, so onResult never writes into views of a dead screen.
        ApiManager.getApiService()
                .getUserTeamInfo(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(this.<BaseResultBean<MyTeamInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<MyTeamInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<MyTeamInfoBean> bean) {
                        // Nothing is written unless both the data and its user block are present,
                        // so a partial response leaves the layout's text as it was; each value
                        // goes through string concatenation, so a numeric 12 is shown as 12.
                        if (bean.getData() != null) {
                            MyTeamInfoBean.UserInfoBean userInfo =bean.getData().getUserInfo();
                            if (userInfo != null) {
                                String teamNum = userInfo.getTeam() +"";
                                String yeji = userInfo.getPerformance() + "";
                                String yongjin = userInfo.getCommission() + "";

                                teamNumTv.setText(teamNum);
                                yejiTv.setText(yeji);
                                yongjinTv.setText(yongjin);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String err = ExceptionHandle.handleException(e).message;
                        showToast(err);
                    }
                });
    }
}
