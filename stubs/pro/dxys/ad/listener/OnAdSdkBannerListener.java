// Stand-in for the pro.dxys.ad ad SDK: banner ad events.
package pro.dxys.ad.listener;

import android.view.View;

public interface OnAdSdkBannerListener {
    void onError(String msg);

    void onLoaded(View view);

    void onAdClose();

    void onAdClick();

    void onAdShow();
}
