/*
 * Receives third-party platform results for RegisterOne. For action 8, each outcome posts a
 * different message to the activity's handler: 3 on cancel, 5 on completion and 4 on error.
 * Completion also hands the platform to onPlatformAuthorized. Every callback ends by clearing the
 * platform's listener, so this listener hears one result per registration.
 */
package com.calnedor.dfwc;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Login listener callback
 */
class ShareLoginListener implements PlatformActionListener {
    final RegisterOne activity;

    ShareLoginListener(RegisterOne context) {
        activity = context;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.i("RegisterOne", "onCancel");
        if (action == 8) {
            activity.handler.sendEmptyMessage(3);
        }
        platform.removeAccount();
        platform.setPlatformActionListener(null);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Log.i("RegisterOne", "onComplete" + action);
        // Each value in res is logged through toString, so every value must be non-null.
        for (String key : res.keySet()) {
            Log.i("RegisterOne", res.get(key).toString());
        }
        if (action == 8) {
            activity.handler.sendEmptyMessage(5);
            System.out.println(res.toString());
            // The account is removed only after onPlatformAuthorized has read its user.
            activity.onPlatformAuthorized(platform);
            platform.removeAccount();
        }
        platform.setPlatformActionListener(null);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Log.i("RegisterOne", "onError" + action);
        if (action == 8) {
            activity.handler.sendEmptyMessage(4);
        }
        t.printStackTrace();
        platform.removeAccount();
        platform.setPlatformActionListener(null);
    }

}
