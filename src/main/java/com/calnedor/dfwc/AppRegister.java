/*
 * On every broadcast it receives, hands the context and a fixed app id string to a two-step
 * library call; the intent is ignored.
 */
package com.calnedor.dfwc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * App注册类
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        com.tencent.b.b.g.c_2.a(context, null).a("YOUR_WECHAT_APP_ID");
    }

}
