package com.litesuits.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small replacement for the utility library's package helper, on Android's PackageManager.
 */
public class PackageUtil {

    /**
     * Null when the package info cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
