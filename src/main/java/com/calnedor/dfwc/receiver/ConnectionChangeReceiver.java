/*
 * Broadcast receiver that relays each broadcast it receives by starting a service in this app with
 * the connectivity-change action.
 */
package com.calnedor.dfwc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // 通过服务发送指令
        Intent i = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Limiting the intent to this app's package makes it explicit enough for startService,
        // which rejects implicit service intents on newer Android releases.
        i.setPackage(context.getPackageName());
        context.startService(i);
    }

}
