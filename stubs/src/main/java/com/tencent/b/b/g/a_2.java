// Stand-in for the WeChat SDK's IWXAPI (obfuscated name): billing stand-in. There is no WeChat client here: a pay
// request is taken, and WeChat's answer, that the user cancelled (unpaid), goes to the app's
// <package>.wxapi.WXPayEntryActivity as WeChat hands it, an intent that the activity passes to handleIntent.
package com.tencent.b.b.g;

import android.content.Context;
import android.content.Intent;

public class a_2 {
    /** The pay command's type and errCode of a pay the user cancelled, as WeChat's answer carries them. */
    static final int COMMAND_PAY = 5;
    static final int USER_CANCEL = -2;

    private final Context context;

    a_2(Context context, String appId) {
        this.context = context;
    }

    /** registerApp */
    public boolean a(String appId) { return true; }

    /** sendReq: WeChat takes the request; its answer, cancelled, goes to the app's pay entry activity. */
    public boolean a(com.tencent.b.b.f.a_2 payReq) {
        Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("_wxapi_command_type", COMMAND_PAY)
                .putExtra("_wxapi_baseresp_errcode", USER_CANCEL);
        context.startActivity(answer);
        return true;
    }

    /** handleIntent: hands the pay answer the intent carries to the handler's onResp; false when it carries none. */
    public boolean a(Intent intent, b_2 handler) {
        if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != COMMAND_PAY) {
            return false;
        }
        com.tencent.b.b.f.b_2 resp = new com.tencent.b.b.f.b_2();
        resp.a = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
        handler.a(resp);
        return true;
    }
}
