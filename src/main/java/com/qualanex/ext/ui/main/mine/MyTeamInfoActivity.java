/*
 * Shows the summary of the recommended team: total member count, performance and commission, with
 * a MyTeamInfoFragment list below them. init binds the views, places the fragment, requests the
 * summary and makes the member count clickable, and a click opens MyTeamActivity. The response is
 * stored in recommendTeamInfo and written to the three text views. A request failure is shown as a
 * toast.
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RecommendTeamInfoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class MyTeamInfoActivity extends BaseActivity {
    @BindView(R.id.team_total_num_tv)
    TextView teamTotalNumTv;
    @BindView(R.id.total_performance_tv)
    TextView totalPerformanceTv;
    @BindView(R.id.total_commission_tv)
    TextView totalCommissionTv;

    private Context context;
    /**
     * Holds the latest response data; it stays null until a response that carries data arrives.
     */
    private RecommendTeamInfoBean recommendTeamInfo;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setTopTitle("我的团队信息");
        // Kept so that openMyTeamActivity can build its Intent with this activity as the context.
        context = this;

        MyTeamInfoFragment fragment = new MyTeamInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_list_fl, fragment).commit();
        loadTeamInfo();
        // The method reference fits View.OnClickListener because openMyTeamActivity takes the
        // clicked View, which it ignores.
        teamTotalNumTv.setOnClickListener(this::openMyTeamActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_team_info_activity;
    }

    /**
     * 获取团队信息的汇总信息（推荐总人数、总绩效、佣金）
     */
    private void loadTeamInfo() {
        RequestBody requestBody = new RequestBean("User", "4100").getRequestBody();
        // The chain is bound to ActivityEvent.DESTROY, so the subscription ends when the activity
        // is destroyed and onResult does not touch its views afterwards.
        ApiManager.getApiService()
                .getRecommendTeamInfo(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(this.<BaseResultBean<RecommendTeamInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<RecommendTeamInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<RecommendTeamInfoBean> bean) {
                        recommendTeamInfo = bean.getData();
                        if (recommendTeamInfo != null) {
                            int teamNum = recommendTeamInfo.getTeamTotalNum();
                            // The count is followed by 人 and an arrow hint, so a count of 12
                            // becomes 12人>.
                            teamTotalNumTv.setText(teamNum + "人>");

                            //业绩、佣金
                            String performance = recommendTeamInfo.getUserInfo().getPerformance();
                            String commission = recommendTeamInfo.getUserInfo().getCommission();

                            // Null or empty strings fall back to 0.0; any other server text is
                            // shown unchanged, so 1520.50 stays 1520.50.
                            totalPerformanceTv.setText(TextUtils.isEmpty(performance) ? "0.0" : performance);
                            totalCommissionTv.setText(TextUtils.isEmpty(commission) ? "0.0" : commission);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String err = ExceptionHandle.handleException(e).message;
                        showToast(err);
                    }
                });
    }

    /**
     * 打开我的推荐团队
     */
    private void openMyTeamActivity(View view) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        startActivity(intent);
    }
}
