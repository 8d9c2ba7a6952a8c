/*
 * Shows a reward video ad as soon as the screen starts. When the video completes, it asks the
 * server for the remaining reward count and claims one if any is left. The rewardAd field is the
 * only shared state: it is set while an ad is loading or showing and cleared when the ad closes or
 * fails. A successful claim and any ad close both post true on the "jifen" event bus, and closing
 * the ad also finishes the activity.
 */
package com.qualanex.ext.ui.main.shop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoLeftTime;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import com.google.gson.Gson;

import pro.dxys.ad.AdSdkReward;
import pro.dxys.ad.listener.OnAdSdkRewardListener;

public class GuangGaoActivity extends BaseActivity {

    /**
     * Null means no ad is in progress; onStart and onAdLoad test it to decide whether to load or
     * show.
     */
    private AdSdkReward rewardAd;


    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the layout draw beneath the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guang_gao;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads only while no ad is held, so coming back from the ad does not load and show another.
        // After onError cleared the instance, coming back starts a new load.
        if (rewardAd == null) {
            loadRewardAd();
        }
    }

    @BindView(R.id.back)
    ImageView backimg;

    @OnClick({R.id.back})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * 调用积分接口查询剩余积分可领取次数
     */
    private void queryVideoLeftTime(){
        RequestBody build = new RequestBean("Lottery","1005").getRequestBody();
        // Both network calls are bound to DESTROY, so a reply that arrives after the activity is
        // destroyed is dropped and no claim follows.
        ApiManager.getApiService().getVideoLeftTime(build).compose(ApiManager.applySchedulers()).compose(bindUntilEvent
                (ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<VideoLeftTime>>(){
            @Override
            public void onResult(BaseResultBean<VideoLeftTime> baseResultBean) {
                // Null data or a count of zero ends the chain without a claim; only a positive
                // count leads to claimVideoReward.
                if (baseResultBean.getData()!=null){
                    if (baseResultBean.getData().getCount()>0){
                        claimVideoReward();
                    }
                }

                Log.e("--", new Gson().toJson(baseResultBean));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

        });
    }

    private void claimVideoReward(){
        RequestBody build = new RequestBean("Lottery","1010").getRequestBody();
        ApiManager.getApiService().receiveVideoReward(build).compose(ApiManager.applySchedulers()).compose(bindUntilEvent
                (ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>(){
            @Override
            public void onResult(BaseResultBean baseResultBean) {
                // Posts only after the claim request succeeds; a failure goes to BaseObserver's
                // error handling instead.
                LiveEventBus.get("jifen", Boolean.class).post(true);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

    private void loadRewardAd() {
        // Reuses an existing instance instead of creating a second one.
        if (rewardAd == null) {
            rewardAd = new AdSdkReward(this, rewardListener);
        }
        rewardAd.load();
    }

    OnAdSdkRewardListener rewardListener = new OnAdSdkRewardListener() {

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose(boolean isFinish) {
            // Cleared before finish so a late onAdLoad or a later onStart does not act on the
            // closed ad. The event is posted whether or not a reward was claimed.
            rewardAd = null;
            LiveEventBus.get("jifen", Boolean.class).post(true);
            finish();

        }

        @Override
        public void onAdLoad() {
            // Every successful load is shown at once. A load that completes after onAdClose or
            // onError cleared the instance is not shown.
            if (rewardAd == null) {
                return;
            }
            rewardAd.show();
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onError(String s) {
            rewardAd = null;
            // The activity stays open after a failure, leaving the back button as the way out.
            Toast.makeText(getBaseContext(), "广告加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReward() {
            Log.e("--", "奖励" );
        }

        @Override
        public void onVideoComplete() {
            Log.e("--", "完成" );
            // The "jifen" event fires once the claim has succeeded.
            queryVideoLeftTime();
        }



    };
}
