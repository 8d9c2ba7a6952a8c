// Stand-in for the pro.dxys.ad rewarded-video ad. There is no ad network here: load() reports onAdLoad and
// show() reports onAdShow then onAdClose(false) with NO reward. Only a test's own call to
// setTestReward(true) makes show() report onVideoComplete and onReward before onAdClose(true).
// Events arrive on the main looper, as from the real SDK.
package pro.dxys.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import pro.dxys.ad.listener.OnAdSdkRewardListener;

public class AdSdkReward {
    private static boolean testReward;
    private final OnAdSdkRewardListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AdSdkReward(Activity activity, OnAdSdkRewardListener listener) {
        this.listener = listener;
    }

    public static void setTestReward(boolean reward) {
        testReward = reward;
    }

    public void load() {
        main.post(listener::onAdLoad);
    }

    public void show() {
        boolean reward = testReward;
        main.post(() -> {
            listener.onAdShow();
            if (reward) {
                listener.onVideoComplete();
                listener.onReward();
            }
            listener.onAdClose(reward);
        });
    }
}
