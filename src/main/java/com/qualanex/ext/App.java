package com.qualanex.ext;

import android.app.Application;
import android.content.Context;

import com.qualanex.ext.receiver.PushRegistrationListener;
import com.qualanex.toolslibrary.utils.AppUtils;
import com.qualanex.toolslibrary.utils.LogUtils;

import java.io.File;

/**
 * The application: holds the one instance and the application context for the helpers and the
 * base library.
 */
public class App extends Application implements PushRegistrationListener {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
    }

    /**
     * Runs once the user has agreed to the privacy policy (SplashActivity).
     */
    public void initAfterAgreement() {
        new File(getCachePath()).mkdirs();
    }

    /**
     * Folder for photos taken or cropped before upload.
     */
    public String getCachePath() {
        return new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "images").getAbsolutePath();
    }

    /**
     * JPushReceiver hands the push registration id to the application.
     */
    @Override
    public void onRegistrationId(String regId) {
        LogUtils.log("push", "registration id " + regId);
    }
}
