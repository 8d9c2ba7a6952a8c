// Stand-in for the pro.dxys.ad ad SDK: rewarded-video events.
package pro.dxys.ad.listener;

public interface OnAdSdkRewardListener {
    void onAdShow();

    void onAdClick();

    void onAdClose(boolean isReward);

    void onAdLoad();

    void onVideoCached();

    void onError(String msg);

    void onReward();

    void onVideoComplete();
}
