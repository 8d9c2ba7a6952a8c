// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk). Weibo is not installed on this machine, so
// shareMessage reports onWbShareFail to the activity (when it is a WbShareCallback) and never succeeds; a
// returned result intent ("_weibo_resp_errcode") is read as cancelled (1) or failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity instanceof WbShareCallback) ((WbShareCallback) activity).onWbShareFail();
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) return;
        if (intent.getIntExtra("_weibo_resp_errcode", -1) == 1) callback.onWbShareCancel();
        else callback.onWbShareFail();
    }
}
