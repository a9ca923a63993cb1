package com.calnedor.dfwc.util;

import java.lang.reflect.Method;

/** Whether the device runs MIUI: MIUI sets the system property ro.miui.ui.version.name. */
public class MiuiUtil {

    public static boolean isMiui() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return !"".equals(get.invoke(null, "ro.miui.ui.version.name", ""));
        } catch (Exception e) {
            return false;
        }
    }
}
