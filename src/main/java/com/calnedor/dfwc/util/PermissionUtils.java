/*
 * Returns true only when checkSelfPermission yields 0, which is PackageManager.PERMISSION_GRANTED.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        int result = ActivityCompat.checkSelfPermission(context, permission);
        return result == 0;
    }

}
