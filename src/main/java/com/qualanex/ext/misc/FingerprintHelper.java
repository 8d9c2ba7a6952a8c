/*
 * Puts the platform FingerprintManager and KeyguardManager behind one shared instance so callers
 * can check for hardware, enrolled prints and a secure lock screen, then start or cancel
 * authentication. The two services are looked up once in the private constructor. The check
 * methods return false, and authenticate does nothing, when a lookup gave null, so callers can run
 * the checks before authenticate. The SuppressLint annotations only silence lint; the fingerprint
 * permission is still needed at runtime.
 */
package com.qualanex.ext.misc;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.RequiresApi;

/**
 * 指纹识别辅助类
 */
public class FingerprintHelper {

    //指纹管理类
    private final FingerprintManager fingerprintManager;

    private final KeyguardManager keyguardManager;

    /**
     * Created on the first getInstance call; later calls ignore the context they pass.
     */
    private static FingerprintHelper instance;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private FingerprintHelper(Context context) {
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static FingerprintHelper getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (FingerprintHelper.class) {
                if (instance == null) {
                    instance = new FingerprintHelper(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void authenticate(FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal,
                             int flags, FingerprintManager.AuthenticationCallback callback, Handler handler) {
        if (fingerprintManager != null) {
            // Results come back on callback through handler; with a null manager nothing starts
            // and callback is never called.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, flags, callback, handler);
        }
    }

    public void cancelAuthentication(CancellationSignal cancellationSignal) {
        // Cancels the authenticate call that was given this same signal.
        cancellationSignal.cancel();
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isFingerprintHardwareAvailable() {
        return null != fingerprintManager && fingerprintManager.isHardwareDetected();
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean hasEnrolledFingerprints() {
        return null != fingerprintManager && fingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isKeyguardSecure() {
        // True when a PIN, pattern or password lock is set; false if the service was unavailable.
        return null != keyguardManager && keyguardManager.isKeyguardSecure();
    }
}
