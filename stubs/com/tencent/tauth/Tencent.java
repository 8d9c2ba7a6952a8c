// Stand-in for the QQ Connect SDK (open_sdk, com.tencent.tauth). QQ is not installed on this machine, so every
// share reports onError("未安装QQ") and never succeeds; a returned result is read as cancelled or failed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final String NOT_INSTALLED = "未安装QQ";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_INSTALLED, null));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_INSTALLED, null));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(-1, NOT_INSTALLED, null));
        }
        return true;
    }
}
