package com.calnedor.dfwc.util;

import android.text.TextUtils;

/**
 * Tells whether the system is MIUI, which sets the ro.miui.ui.version.name property.
 */
public class MiuiUtil {
    public static boolean isMiui() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
            return !TextUtils.isEmpty(version);
        } catch (Exception e) {
            return false;
        }
    }
}
