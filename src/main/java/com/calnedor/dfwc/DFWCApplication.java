/*
 * Sets up process-wide services at app start and holds global state in static fields. onCreate
 * runs in every process of the app, so the database, session restore, base modules, lifecycle
 * tracking and event bus are set up only when the process name equals the package name; analytics
 * and crash reporting run in all processes. Restoring the session reads a login flag from
 * preferences, loads the stored user model and copies its tokens and key into ApiFacade and
 * ApiConfig. A static activity stack lets callers finish all tracked activities at once.
 */
package com.calnedor.dfwc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.mcxiaoke.packer.helper.PackerNg;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.database.UserInfoModelProperties;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.ApiFacade;
import com.calnedor.dfwc.init.ModuleInitializer;
import com.calnedor.dfwc.util.SessionManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Stack;

public class DFWCApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        com.orhanobut.logger.Logger.init().methodCount(2).hideThreadInfo().methodOffset(2);

        int pid = android.os.Process.myPid();
        // May be null when the process list is unavailable, and then the main-process block below
        // is skipped.
        String processName = getProcessName(this, pid);

        // Assigned before any initialization, so addActivity and getInstance work for code called
        // from here on.
        instance=this;
//调用PackerNg的getMarket方法
        String channel = PackerNg.getMarket(this);
        //设置友盟统计渠道
        AnalyticsConfig.setChannel(channel);
        // 仅在主进程中初始化
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            // Must precede initUserInfo, which queries the database.
            FlowManager.init(new FlowConfig.Builder(this).build());
            com.orhanobut.logger.Logger.d("application onCreate", new Object[0]);
            com.h.a.a_2.a(false);
            initUserInfo();
            ModuleInitializer.initBaseLibs(this);

            ModuleInitializer.initLogger(this);
            ModuleInitializer.initPush(this);
            ModuleInitializer.initShare(this);
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
            // installDefaultEventBus makes this index-backed bus the one EventBus.getDefault()
            // returns, and it throws if a default already exists, so it runs only here.
            org.greenrobot.eventbus.EventBus.builder().addIndex(new org.greenrobot.index.SubscriberIndex()).installDefaultEventBus();
        }

        ModuleInitializer.initAnalytics(this);
        if (channel.equals("Google")){
            MobclickAgent.setCheckDevice(false);//设置不检测设备

        }else {
            MobclickAgent.setCheckDevice(true);//设置检测设备
        }

        // Umeng's own uncaught-exception capture is turned off; crash reporting is set up by
        // initCrashlytics just below.
        MobclickAgent.setCatchUncaughtExceptions(false);//设置异常捕获

        initCrashlytics();

    }
    public boolean initialized;
    /**
     * Created lazily by pushActivity. popActivity and finishAllActivities use it without a null
     * check, so they need at least one push first.
     */
    private static Stack<Activity> activityStack;
    public static boolean isReady;
    // 用户信息缓存
    public static int userNo;
    public static String token, dayTime, nightTime, countdownTime;
    public static boolean isNight, hasCircle, isCorp;
    public static int circleId;
    /**
     * Set only by initUserInfo, which runs in the main process, so other processes keep false.
     */
    public static boolean isLogin = false;
    public static int screenWidth;
    public static DFWCApplication instance;
    /**
     * Only read here, through getActivityCount.
     */
    int activityCount = 0;
    private int foregroundCount = 0;

    public static DFWCApplication getInstance() {
        return instance;
    }

    /**
     * Built at the end of initUserInfo, so getAppComponent returns null in processes other than
     * the main one.
     */
    private AppComponentInterface appComponent;

    public AppComponentInterface getAppComponent() {
        return appComponent;
    }

    private void initCrashlytics() {
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build());
        Crashlytics.setInt("VERSION_CODE", 155);
        Crashlytics.setString("VERSION_NAME", "4.2.2");
        Crashlytics.setString("GIT_SHA", "");
        Crashlytics.setString("FLAVOR", "prod");
        Crashlytics.setString("Channel", AnalyticsConfig.getChannel(this));
        Log.d("Channel", AnalyticsConfig.getChannel(this));
        Crashlytics.setString("BUILD_TYPE", "release");
        Crashlytics.setBool("DEBUG", false);
        Crashlytics.setString("ENDPOINT", "https://www.app.example/app/v2/");
        // In a non-main process isLogin is still false, so the identifier is empty there.
        if (DFWCApplication.isLogin) {
            Crashlytics.setUserIdentifier("" + DFWCApplication.userNo);
        } else {
            Crashlytics.setUserIdentifier("");
        }
        Crashlytics.getInstance();
        Crashlytics.log("initCrashlytics");

        Class<Build> buildDeclaredClass = Build.class;
        Field[] fields = buildDeclaredClass.getDeclaredFields();
        // Copies every readable static field of android.os.Build as a key, for example MODEL under
        // "MODEL". Instance fields make get(null) throw, and null values make toString throw; both
        // are caught and logged, and the loop moves on to the next field.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    Crashlytics.setString(name, value);
                }
            } catch (Exception e) {
                Log.e("DFWCApplication", "an error occured when collect crash info", e);
            }
        }

    }

    private void initFirstStart() {
        SharedPreferences firstStartPreference = getSharedPreferences("v3.3firststart", MODE_PRIVATE);
        // The flag defaults to true, so user data is cleared once per preferences file. commit()
        // writes synchronously before initUserInfo goes on to read the login flag.
        if (firstStartPreference.getBoolean("firststart", true)) {

            SharedPreferences.Editor firststartEditor = firstStartPreference.edit();

            SessionManager.clearUserData(this);

            firststartEditor.putBoolean("firststart", false);
            firststartEditor.commit();
        }
    }

    private void initUserInfo() {
        initFirstStart();
        // 用户信息缓存
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // initFirstStart has already run, so anything it cleared is gone before this read.
        isLogin = sharedPreferences.getBoolean("islogin", false);
        if (isLogin) {
            userNo = sharedPreferences.getInt("userno", 0);
            // The lines below need this query to yield a model; a null result would throw
            // NullPointerException at getAccessToken.
            UserInfoModel userModel = (UserInfoModel) com.raizlabs.android.dbflow.d.a.p.a(new com.raizlabs.android.dbflow.d.a.a.b_2[0])
                    .a(UserInfoModel.class).a(UserInfoModelProperties.USER_ID.b(userNo)).c();

            // The same tokens go to both ApiFacade and ApiConfig, but only ApiConfig receives the
            // expiry time.
            ApiFacade.accessToken = userModel.getAccessToken();
            ApiFacade.refreshToken = userModel.getRefreshToken();
            ApiFacade.hmacKey = userModel.getKey();

            ApiConfig.accessToken = userModel.getAccessToken();
            ApiConfig.refreshToken = userModel.getRefreshToken();
            ApiConfig.hmacKey = userModel.getKey();
            ApiConfig.expiresAt = userModel.getAccessTokenExpireTime();
            initReserved();


        } else {
            userNo = 0;
        }
        // Logs only whether a key exists, not its value.
        Log.d("accessTokenKey ", "" + (ApiConfig.hmacKey != null));

        // A separate first-run flag in the userinfo file; on its first run the whole setting file
        // is emptied.
        if (sharedPreferences.getBoolean("isFirstStart", true)) {
            SharedPreferences.Editor firstStartEditor = sharedPreferences.edit();
            firstStartEditor.putBoolean("isFirstStart", false);
            firstStartEditor.commit();

            SharedPreferences.Editor settingEditor = getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
            settingEditor.clear();
            settingEditor.commit();

        }
        com.h.a.a_2.a("DFWCApplication", "netWorkFlag = " +
                sharedPreferences.getInt("netWorkFlag", 0));
        // Glide stores its request on this tag id instead of the view's default tag, leaving
        // setTag(Object) free for app code.
        ViewTarget.setTagId(R.id.j);
        // Start component creation.


        appComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .build();
        ApiConfig.decryptKey();
    }

    private void initReserved() {

    }

    public void exitAll() {
		exitApp();
    }

    public void exitApp() {
        safeFinishAll();
    }


    public void pushActivity(Activity activity) {
        // On the first push the stack is created and the activity added; later pushes skip an
        // activity already present, so duplicates are ignored.
        if (activityStack == null) {
        	activityStack = new Stack<Activity>();
        }
        if (activityStack != null && activityStack.size() > 0) {
        	if (!activityStack.contains(activity)) {
                activityStack.add(activity);
            }
        } else {
            activityStack.add(activity);
        }
    }

    public static void addActivity(Activity activity) {
        // Needs onCreate to have set instance, or this throws NullPointerException.
        instance.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        if (activity != null) {
        	activityStack.remove(activity);
        }
    }

    public void finishAllActivities() {
        int sz = activityStack.size();
        // Walks from the bottom of the stack up. finish() only schedules teardown, so the stack
        // does not shrink during the loop and sz stays valid; clear() then empties it.
        for (int i = 0; i < sz; i++) {
            if (activityStack.get(i) != null) {
            	activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void safeFinishAll() {
        // Swallows any exception, including the one thrown when nothing was ever pushed.
        try {
        	finishAllActivities();
        } catch (Exception e) {

        }
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before onCreate runs, so classes loaded there can be found.
        MultiDex.install(this);
    }
    public static String getProcessName(Context cxt, int pid) {

        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        // Returns the name of the process whose pid matches, or null if the list is null or no
        // entry matches.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }

        return null;
    }
    public int getActivityCount() {
        return activityCount;
    }

}
