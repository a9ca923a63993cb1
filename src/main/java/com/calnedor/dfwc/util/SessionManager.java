/*
 * Ends the user's session by wiping stored preferences, user records, tokens and the state held in
 * DFWCApplication and ApiConfig. logout also clears crash-report identity, the analytics profile,
 * and chat and message state. clearUserData does only the storage and token part.
 * handleTokenExpired closes the app and, when it is in the foreground, reopens the login screen.
 */
package com.calnedor.dfwc.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.sync.ChatManager;
import com.umeng.analytics.MobclickAgent;

public class SessionManager {
    /**
     * Created eagerly at class load; every other member is static.
     */
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the class, so concurrent logouts run one at a time. The per-user preferences
     * file is named from userNo, so it must be cleared before userNo is reset to 0. Otherwise the
     * clear would open the file for user 0.
     */
    public synchronized static void logout(Context context) {
        DFWCApplication.isLogin = false;

        // 清空用户配置信息
        SharedPreferences userSetting = context.getSharedPreferences("setting" + DFWCApplication.userNo, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSetting.edit();
        editor.clear();
        editor.commit();
        DFWCApplication.userNo = 0;

        // 清空用户信息
        SharedPreferences userInfo = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = userInfo.edit();
        editor.clear();
        editor.commit();

        // 清空系统配置信息
        SharedPreferences sysSetting = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sysSetting.edit();
        editor.clear();
        editor.commit();

        // clear local data
        Crashlytics.setUserIdentifier("");
        Crashlytics.setUserName("");
		UserSessionManager.clearUserData();
        com.raizlabs.android.dbflow.d.a.p.b(UserInfoModel.class).g();

        ApiConfig.expiresAt = 0;
        ApiConfig.accessToken = "";
        ApiConfig.refreshToken = "";
        ApiConfig.hmacKey = "";

        // 退出用户登录
        MobclickAgent.onProfileSignOff();

        ChatManager.getInstance().reset();
        MessageManager.getInstance().clearAll();
    }

    /**
     * Not synchronized. Clears the same storage and tokens as logout but leaves Crashlytics,
     * analytics, chat and messages untouched, and resets the login fields last.
     */
    public static void clearUserData(Context context) {
        SharedPreferences userSetting = context.getSharedPreferences("setting" + DFWCApplication.userNo, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSetting.edit();
        editor.clear();
        editor.commit();

        // 清空用户信息
        SharedPreferences userInfo = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = userInfo.edit();
        editor.clear();
        editor.commit();

        // 清空系统配置信息
        SharedPreferences sysSetting = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sysSetting.edit();
        editor.clear();
        editor.commit();

		UserSessionManager.clearUserData();
        com.raizlabs.android.dbflow.d.a.p.b(UserInfoModel.class).g();

        ApiConfig.expiresAt = 0;
        ApiConfig.accessToken = "";
        ApiConfig.refreshToken = "";
        ApiConfig.hmacKey = "";

        DFWCApplication.isLogin = false;
        DFWCApplication.userNo = 0;
    }

    /**
     * A foreground app is closed and the login screen is started with tokenexpire set to true. A
     * background app is only closed. Stored session data is not cleared here.
     */
    public static void handleTokenExpired() {
        int appActiveState = AppProcessUtils.isAppActive(DFWCApplication.getInstance()) ? 1 : -1;

        if (appActiveState == 1) {
            DFWCApplication.getInstance().exitApp();

            Intent intent = new Intent();
            intent.setClass(DFWCApplication.getInstance(), LoginNew.class);
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("tokenexpire", true);
            DFWCApplication.getInstance().startActivity(intent);
        } else if (appActiveState == -1) {
            DFWCApplication.getInstance().exitApp();
        }
    }
}
