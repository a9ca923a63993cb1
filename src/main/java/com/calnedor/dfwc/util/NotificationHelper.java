/*
 * Posts and cancels status-bar notifications under two id schemes. Counted summaries (dynamic,
 * private message, match, confession, red packet) each use one fixed id from 1002 to 1006, so a
 * repost replaces the shown one and a matching cancel method removes it. Per-event notifications
 * (custom, reply, like) take the id from the rolling static counter, so each one stays separate.
 * All but showCustomNotification go through buildNotification and fire a broadcast to
 * NotificationReceiver carrying a "pushType" extra. showCustomNotification uses a RemoteViews
 * layout and opens an activity directly.
 */
package com.calnedor.dfwc.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.SplashActivity;
import com.calnedor.dfwc.receiver.NotificationReceiver;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;

public class NotificationHelper {

    /**
     * Next id for per-event notifications, bumped after each post. It must stay clear of the fixed
     * ids 1002-1006, so it jumps from 1002 straight to 1007.
     */
    private static int notificationId = 100;

    /**
     * pushType picks the screen to open: 10 opens CategoryDetail, 11 opens PersonalDetail, and any
     * other value falls back to SplashActivity. The value also rides along as the "type" extra.
     */
    public static void showCustomNotification(Context context, String notifyText, int pushType){
        Intent notificationIntent = new Intent(context, SplashActivity.class);

        if (pushType == 10) {
            notificationIntent = new Intent(context, CategoryDetail.class);
        }else if (pushType == 11) {
            notificationIntent = new Intent(context, PersonalDetail.class);
        }

        notificationIntent.putExtra("type", pushType);
        // The request code is the notification's id, so each notification keeps its own extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The custom layout gets an icon, a title from a string resource and notifyText as its
        // body.
        RemoteViews customView = new RemoteViews("com.calnedor.dfwc", R.layout.eb);
        customView.setImageViewResource(R.id.zh, R.drawable.anx);
        customView.setTextViewText(R.id.zi, context.getString(R.string.aj));
        customView.setTextViewText(R.id.zj, notifyText);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // DEFAULT_ALL turns on the default sound, vibration and lights, and auto-cancel removes
        // the notification when tapped.
        builder.setSmallIcon(R.drawable.anx)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContent(customView)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        notificationManager.notify(notificationId, builder.build());
        // Example: a post under 1001 bumps the counter to 1002, which is reset to 1007, so the
        // next post uses 1007.
        if (++notificationId == 1002) notificationId = 1007;
    }

    private static int getSmallIconRes() {
        // The icon is chosen by API level, with the same above-19 threshold that buildNotification
        // uses for setColor.
        return Build.VERSION.SDK_INT > 19 ? R.drawable.arv : R.drawable.aru;
    }

    /**
     * 动态消息通知
     */
    public static void showDynamicNotification(Integer pushType, String notifyText, int count) {
        Context context = DFWCApplication.getInstance().getApplicationContext();

        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pushType", pushType);
        intent.putExtras(bundle);
        // Extras do not make pending intents differ, so each takes the id its notification is
        // posted under as request code; FLAG_UPDATE_CURRENT then only rewrites its own bundle.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1002, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, notifyText, pendingIntent, String.format("%d条新动态消息", count));
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(1002, notification);
    }

    /**
     * 私信消息通知
     */
    public static void showPrivateMessageNotification(String text, int count) {
        Context context = DFWCApplication.getInstance().getApplicationContext();

        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pushType", 14);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1003, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, text, pendingIntent, String.format("%d条新私信消息", count));
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(1003, notification);
    }

    /**
     * 配对通知
     */
    public static void showMatchNotification(String text, int count) {
        Context context = DFWCApplication.getInstance().getApplicationContext();

        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pushType", 17);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1004, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, text, pendingIntent, String.format("你有%d个新的配对 ", count));
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(1004, notification);
    }

    /**
     * 表白通知
     */
    public static void showConfessionNotification(String text, int count) {
        Context context = DFWCApplication.getInstance().getApplicationContext();

        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pushType", 18);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1005, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, text, pendingIntent, String.format("你有%d个新表白消息 ", count));
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(1005, notification);
    }

    /**
     * 红包通知
     */
    public static void showRedPacketNotification(String text, int count) {
        Context context = DFWCApplication.getInstance().getApplicationContext();

        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pushType", 19);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1006, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, text, pendingIntent, String.format("你有%d个新红包消息 ", count));
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(1006, notification);
    }

    /**
     * Each cancel method removes the one fixed id its show method posts under. Cancelling an id
     * that isn't showing does nothing.
     */
    public static void cancelDynamicNotification() {
        Context context = DFWCApplication.getInstance().getApplicationContext();
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(1002);
    }

    public static void cancelPrivateMessageNotification() {
        Context context = DFWCApplication.getInstance().getApplicationContext();
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(1003);
    }

    public static void cancelMatchNotification() {
        Context context = DFWCApplication.getInstance().getApplicationContext();
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(1004);
    }

    public static void cancelConfessionNotification() {
        Context context = DFWCApplication.getInstance().getApplicationContext();
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(1005);
    }

    public static void cancelRedPacketNotification() {
        Context context = DFWCApplication.getInstance().getApplicationContext();
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(1006);
    }

    /**
     * The "notifyText" extra carries pushDistance, not notifyText. groupId is stored under both
     * "id" and "pushGroupId". The counter's current value serves as both the request code and the
     * notification id, so each reply gets its own notification with its own extras.
     */
    public static void showReplyNotification(Context context, String notifyText, String pushDistance, long groupId) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("notifyText", pushDistance);
        bundle.putInt("pushType", 10);
        bundle.putLong("id", groupId);
        bundle.putLong("pushGroupId", groupId);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, notifyText, pendingIntent, pushDistance);
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(notificationId, notification);
        if (++notificationId == 1002) notificationId = 1007;
    }

    /**
     * Same flow as showReplyNotification, with pushType 11 and the dynamicId as an int under
     * "pushDynamicId".
     */
    public static void showLikeNotification(Context context, String notifyText, String pushDistance, int dynamicId) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("notifyText", pushDistance);
        bundle.putInt("pushType", 11);
        bundle.putInt("pushDynamicId", dynamicId);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, notifyText, pendingIntent, pushDistance);
        NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.notify(notificationId, notification);

        if (++notificationId == 1002) notificationId = 1007;
    }

    /**
     * notifyText is used as both ticker and title, and the pushDistance argument becomes the
     * content text. Only the default sound is enabled, unlike showCustomNotification's
     * DEFAULT_ALL.
     */
    public static Notification buildNotification(Context context, String notifyText, PendingIntent pendingIntent, String pushDistance) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
            .setWhen(System.currentTimeMillis())
            .setTicker(notifyText)
            .setSmallIcon(getSmallIconRes());

        // The accent color is applied only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            builder.setColor(0xffe04b2b);
        }

        builder.setContentTitle(notifyText)
                .setContentIntent(pendingIntent)
                .setContentText(pushDistance)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);

        return builder.build();
    }
}
