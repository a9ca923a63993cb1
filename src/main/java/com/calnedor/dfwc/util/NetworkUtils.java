/*
 * Reports whether the active network is connected, and whether that network is Wi-Fi. The
 * no-argument variants all end in the Context version, using the application instance from
 * DFWCApplication.getInstance().
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnedor.dfwc.DFWCApplication;

/** Asks the ConnectivityManager whether a network is connected. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected, so the
        // result is false rather than an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * isAvailable and isNetworkConnected both delegate here, so all three give the same answer.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(DFWCApplication.getInstance());
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A connection over mobile data gives false here, while isNetworkAvailable gives true for
        // it.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
