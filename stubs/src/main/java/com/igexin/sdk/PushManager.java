// Stand-in for the Getui push SDK: gives the install a client id and hands it to the app's push receiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean on;

    public static PushManager getInstance() { return INSTANCE; }

    /** Starts push and sends the client id (action 10002) to the receiver of com.igexin.sdk.action.<PUSH_APPID>. */
    public void initialize(Context context) {
        on = true;
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appId != null) {
            Intent intent = new Intent("com.igexin.sdk.action." + appId);
            intent.setPackage(context.getPackageName());
            intent.putExtra("action", 10002);
            intent.putExtra("clientid", getClientid(context));
            context.sendBroadcast(intent);
        }
    }

    public boolean isPushTurnedOn(Context context) { return on; }

    public void turnOnPush(Context context) { on = true; }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            // Made locally at the first request as a random UUID without dashes and kept in
            // preferences, whereas Getui's client id is assigned by its servers.
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        return cid;
    }
}
