/*
 * Handles a tap on an app notification by choosing which screens to open. If the app process is
 * running and the user is logged in, it opens MainActivity and, for a known pushType, a detail
 * screen on top with the notification extras copied in. Otherwise it starts the package's launch
 * activity and hands it all extras nested under pushIntent, leaving the routing to that activity.
 */
package com.calnedor.dfwc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.formatlog.core.Logger;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.personal.DynamicMsgActivity;
import com.calnedor.dfwc.personal.MyRedPacket;
import com.calnedor.dfwc.personal.SessionList;
import com.calnedor.dfwc.util.AppProcessUtils;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("NotificationReceiver onReceive");
        String msg = intent.getStringExtra("notifyText");
        // A missing pushType reads as -1, which matches no branch below, so only MainActivity
        // opens.
        int pushType = intent.getIntExtra("pushType", -1);
        if (AppProcessUtils.isCurrentProcessRunning(context)) {
            if (DFWCApplication.isLogin) {
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent intent2 = null;
                // Mapping: 10 opens CategoryDetail, 11 PersonalDetail, 12 and 13
                // DynamicMsgActivity, 14, 17 and 18 SessionList, and 19 MyRedPacket. Any other
                // value leaves intent2 null.
                if (pushType == 10) {
                    intent2 = new Intent(context, CategoryDetail.class);
                } else if (pushType == 11) {
                    intent2 = new Intent(context, PersonalDetail.class);
                } else if (pushType == 12) {
                    intent2 = new Intent(context, DynamicMsgActivity.class);
                } else if (pushType == 13) {
                    intent2 = new Intent(context, DynamicMsgActivity.class);
                }
                // This chain is separate from the one above, but the values tested do not overlap,
                // so at most one branch sets intent2.
                if (pushType == 14) {
                    intent2 = new Intent(context, SessionList.class);
                } else if (pushType == 17) {
                    intent2 = new Intent(context, SessionList.class);
                } else if (pushType == 18) {
                    intent2 = new Intent(context, SessionList.class);
                } else if (pushType == 19) {
                    intent2 = new Intent(context, MyRedPacket.class);
                }

                if (intent2 == null) {
                    context.startActivity(intent1);
                    return;
                }
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    intent2.putExtras(extras);
                }
                // startActivities places MainActivity beneath the target, so pressing Back from
                // the target lands on the main screen.
                context.startActivities(new Intent[]{intent1, intent2});
            } else {
                // When not logged in, the launch activity gets the original extras as one Bundle
                // under pushIntent instead of being routed directly.
                Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage("com.calnedor.dfwc");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("pushIntent", intent.getExtras());
                context.startActivity(mainIntent);
            }
        } else {
            Log.i("NotificationReceiver", "the app process is dead");
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage("com.calnedor.dfwc");
            // With the process not running, RESET_TASK_IF_NEEDED is added alongside NEW_TASK when
            // starting the launch activity.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("pushIntent", intent.getExtras());
            context.startActivity(mainIntent);
        }

    }
}
