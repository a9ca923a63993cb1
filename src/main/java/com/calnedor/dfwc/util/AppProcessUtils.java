/*
 * Treats the app as active only when a running process has a name exactly equal to the package
 * name and the application singleton counts more than zero activities. A null process list counts
 * as not running, and a process whose name merely starts with the package name does not match.
 */
package com.calnedor.dfwc.util;

import android.app.ActivityManager;
import android.content.Context;

import com.calnedor.dfwc.DFWCApplication;

import java.util.Iterator;
import java.util.List;

public class AppProcessUtils {

    public static boolean isAppActive(Context context) {
        // The activity count comes from DFWCApplication.getInstance(), not from the passed
        // context, and is only checked once the process is found.
        return !isCurrentProcessRunning(context) ? false : hasVisibleActivities(DFWCApplication.getInstance());
    }

    public static boolean isCurrentProcessRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

            ActivityManager.RunningAppProcessInfo processInfo;
            do {
                // Returns false once the list runs out and true at the first exact name match.
                if (!iterator.hasNext()) {
                    return false;
                }

                processInfo = iterator.next();
            } while (!processInfo.processName.equals(context.getPackageName()));

            return true;
        } else {
            return false;
        }
    }

    public static boolean hasVisibleActivities(DFWCApplication application) {
        return application.getActivityCount() > 0;
    }

}
