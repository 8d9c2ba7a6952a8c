/*
 * Builds a short phrase naming a group of Android permissions. Each permission maps to a display
 * name, repeated names collapse into one, and the names are joined with a separator and followed
 * by a fixed suffix.
 */
package com.qualanex.toolslibrary.utils;

import android.Manifest;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Names permissions for the user, e.g. [CAMERA, WRITE_EXTERNAL_STORAGE] gives "相机、存储权限".
 */
public class PermissionTextUtils {

    public static String formatPermissions(String[] permissions) {
        return formatPermissionList(Arrays.asList(permissions));
    }

    public static String formatPermissionList(List<String> permissions) {
        // The LinkedHashSet drops repeated names but keeps first-seen order, so the READ and WRITE
        // storage permissions together give the storage name once.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(nameOf(permission));
        }
        // An empty permission list still returns the suffix on its own.
        return TextUtils.join("、", names) + "权限";
    }

    private static String nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.USE_FINGERPRINT:
                return "指纹";
            default:
                // A permission with no display name falls back to the text after its last dot, so
                // android.permission.READ_CONTACTS gives READ_CONTACTS. A string with no dot comes
                // back whole, because lastIndexOf returns -1.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
