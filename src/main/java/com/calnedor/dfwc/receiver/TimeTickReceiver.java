package com.calnedor.dfwc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the clock is set, asks NotifyService for the periodic patch query at once, as the
 * scheduled job does.
 */
public class TimeTickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent query = new Intent("com.calnedor.dfwc.Service.NotifyService");
        query.setPackage(context.getPackageName());
        query.putExtra("querypatch", true);
        context.startService(query);
    }
}
