/*
 * Broadcast receiver that forwards push SDK events to the app's notify service. It reads an int
 * action from the intent extras. For 10001 it decodes the byte payload and passes it on as the
 * payload string; for 10002 it passes the client id on as clientId. Other actions, and intents
 * without extras, are ignored.
 */
package com.calnedor.dfwc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.simplelog.core.Logger;
import com.igexin.sdk.PushManager;

public class MyPushReceiver extends BroadcastReceiver {

    public MyPushReceiver() {
    }

    private final String tag = "MyPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {


        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            Logger.log(tag, "onReceive() action=" + bundle.getInt("action"));
            switch (bundle.getInt("action")) {


                case 10001: {

                    Logger.log(tag, "isPushTurnedOn = " + PushManager.getInstance().isPushTurnedOn(context.getApplicationContext()));
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");
                    if (payload != null) {
                        // new String(byte[]) decodes the payload with the platform default
                        // charset.
                        String data = new String(payload);
                        Logger.log(tag, "Got Payload:" + data);

                        JSONObject obj = JSON.parseObject(data);
                        int type = obj.getIntValue("type");


                        // The service is addressed by an action string plus setPackage, so only a
                        // service inside this app receives the raw JSON text.
                        Intent i = new Intent("com.calnedor.dfwc.Service.NotifyService");
                        i.setPackage(context.getPackageName());
                        i.putExtra("payload", data);
                        context.startService(i);


                    }
                }
                break;

                case 10002: {
                    String clientid = bundle.getString("clientid");
                    Logger.log(tag, "clientid = " + clientid);
                    Logger.log(tag, "isPushTurnedOn = " + PushManager.getInstance().isPushTurnedOn(context.getApplicationContext()));


                    Intent i = new Intent("com.calnedor.dfwc.Service.NotifyService");
                    i.setPackage(context.getPackageName());
                    // The key changes case here: clientid is read from the bundle and written as
                    // clientId.
                    i.putExtra("clientId", clientid);
                    context.startService(i);

                }
                break;

                default:
                    break;
            }
        }
    }

    private static int counter = 100;

}
