/*
 * Both getters fetch PackageInfo through the private info helper, which turns any exception into
 * null so callers fall back to defaults; getAppVersion only delegates to getVersionCode.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's own version from its package info; 0 or "" when it can't be read. */
public class AppVersionHelper {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        // A null versionName also gives the empty string, so this method never returns null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
