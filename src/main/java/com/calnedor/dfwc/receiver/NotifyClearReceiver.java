/*
 * Broadcast receiver whose onReceive has an empty body, so every broadcast it receives is ignored.
 */
package com.calnedor.dfwc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyClearReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
