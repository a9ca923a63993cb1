/*
 * Receives ShareSDK authorization callbacks started by LoginNew and reports each outcome to the
 * activity's message handler with its own message code. Only callbacks for action 8 notify the
 * activity, and only a completed action 8 goes on to loginWithPlatform. Every callback ends by
 * detaching this listener, so later callbacks from that platform object no longer reach the
 * activity.
 */
package com.calnedor.dfwc;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.Iterator;

class LoginPlatformListener implements PlatformActionListener {
    final LoginNew loginActivity;

    LoginPlatformListener(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.i("LoginNew", "onCancel");
        if (action == 8) {
            loginActivity.messageHandler.sendEmptyMessage(3);
        }
        // The cached platform account is dropped, so no authorization is kept after a cancel.
        platform.removeAccount();
        platform.setPlatformActionListener(null);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Log.i("LoginNew", "onComplete" + action);
        // Logs each value of the result map before any handling.
        Iterator iterator = res.keySet().iterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            Log.i("LoginNew", res.get(o).toString());
        }
        if (action == 8) {
            loginActivity.messageHandler.sendEmptyMessage(5);

            System.out.println(res.toString());
            loginActivity.loginWithPlatform(platform);
            // The platform account is removed only after loginWithPlatform has used the platform.
            platform.removeAccount();
        }
        platform.setPlatformActionListener(null);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.i("LoginNew", "onError" + action);
        if (action == 8) {
            loginActivity.messageHandler.sendEmptyMessage(4);
        }
        throwable.printStackTrace();
        platform.removeAccount();
        platform.setPlatformActionListener(null);
    }
}
