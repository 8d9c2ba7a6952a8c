/*
 * requestPermission asks through EasyPermissions with a rationale built from the permission names.
 * The system result comes back to onRequestPermissionsResult, which passes it to EasyPermissions,
 * and EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this same activity
 * with the matching requestCode. Both callbacks are empty here, so subclasses override them.
 * getDeniedPermissions is a static check that can be used before asking.
 */
package com.qualanex.toolslibrary.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qualanex.toolslibrary.utils.PermissionTextUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions through EasyPermissions. Kept apart from the generic BaseActivity so that activities
 * extending the raw BaseActivity can override the callbacks with List&lt;String&gt;.
 */
public abstract class BasePermissionActivity extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public void requestPermission(int requestCode, String... permissions) {
        // The rationale is a fixed prefix followed by the readable names from PermissionTextUtils;
        // requestCode is returned to the callbacks unchanged.
        EasyPermissions.requestPermissions(this, "需要" + PermissionTextUtils.formatPermissions(permissions), requestCode, permissions);
    }

    /**
     * The permissions not granted yet, or null when all are granted.
     */
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Returns null rather than an empty array, so callers test for null. With two permissions
        // where only one is granted, the result is a one-element array holding the other.
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver routes the granted and denied lists back to this activity's
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
