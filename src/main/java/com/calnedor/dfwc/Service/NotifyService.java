/*
 * Long-running foreground service that reacts to start intents and EventBus events. onStartCommand
 * dispatches on the intent: a connectivity change starts push and refreshes chat data, a "payload"
 * extra is parsed as JSON and routed by its "type" into events or ChatManager calls, and a
 * "clientId" extra is saved as "devicecid" and bound to the logged-in user. Binding and
 * device-info uploads are HTTP calls whose subscribers write a success flag into the per-user
 * "setting"+userId preferences, which the service reads before binding again. HTTP subscriptions
 * are collected so onDestroy can cancel them.
 */
package com.calnedor.dfwc.Service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.igexin.sdk.PushManager;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.event.ChatMessageEvent;
import com.calnedor.dfwc.event.ConnectivityChangedEvent;
import com.calnedor.dfwc.event.DeviceInfoSyncEvent;
import com.calnedor.dfwc.event.StateWrapper;
import com.calnedor.dfwc.event.TextFlag;
import com.calnedor.dfwc.event.TextHolder;
import com.calnedor.dfwc.event.UserLoginEvent;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.receiver.TimeTickReceiver;
import com.calnedor.dfwc.util.InstallationId;
import com.calnedor.dfwc.util.MiuiUtil;
import com.calnedor.dfwc.util.FileUtil;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.NotificationHelper;
import com.calnedor.dfwc.util.PermissionUtils;
import com.calnedor.dfwc.views.UserMatchToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotifyService extends Service {

    /**
     * Registered for ACTION_TIME_CHANGED in onCreate and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private TimeTickReceiver timeTickReceiver;
    private IntentFilter timeSetFilter;
    private final String tag = "NotifyService";
    /**
     * Created on the first StateWrapper event and reused afterwards; later events only swap the
     * shown user.
     */
    private UserMatchToast matchToast;
    /**
     * Holds every HTTP subscription started here so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must come before any event is posted to this service; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        loadLogoIcon();
        timeSetFilter = new IntentFilter();
        timeSetFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeTickReceiver = new TimeTickReceiver();
        registerReceiver(timeTickReceiver, timeSetFilter);
        startForegroundNotice();
    }

    private void loadLogoIcon() {
        // defer matters here: IconDownloadFunc evaluates downloadLogo inside call(), so without
        // defer the network call would run right away on the caller's thread instead of on the io
        // scheduler.
        Observable.defer(new IconDownloadFunc(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BooleanSubscriber(this));
    }

    // Caches the logo image as "saveicon" in the external cache dir
    final boolean downloadLogo() {
        URL url = null;
        try {
            // The address is passed through ServerRedirect.url before parsing; a malformed result
            // returns false without any network access.
            url = new URL(com.calnedor.dfwc.init.ServerRedirect.url("http://img.example/picture/logonew.png"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        InputStream inputStream;
        try {
            // Any I/O failure while opening the connection returns false before the file step is
            // reached.
            inputStream = url.openConnection().getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The result is whatever FileUtil.copyStream reports for writing the stream to "saveicon"
        // in the external cache directory.
        return FileUtil.copyStream(inputStream, new File(getExternalCacheDir(), "saveicon").getAbsolutePath());
    }


    /**
     * Empty binder: a bound client gets a handle but no methods to call on the service.
     */
    class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    private static boolean _initialized = false;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives no action, so the dispatch below is skipped and only the return
        // runs.
        String intentAction = (intent == null) ? null : intent.getAction();
        // Every branch, the extra-based ones included, sits under this check, so an intent that
        // carries extras but no action is ignored.
        if (intentAction != null) {
            if (intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Push is initialised and switched on whenever a network is available, logged in
                // or not.
                if(NetworkUtils.isNetworkConnected()) {
                    PushManager.getInstance().initialize(getApplicationContext());
                    if (!PushManager.getInstance().isPushTurnedOn(this)) {
                        PushManager.getInstance().turnOnPush(this);
                    }
                }
                // Refreshing counts and threads and posting ConnectivityChangedEvent needs both a
                // connection and a logged-in user.
                if((NetworkUtils.isNetworkConnected()) && DFWCApplication.isLogin) {
                    clearMatches();
                    ChatManager.getInstance().fetchRecentThreads(false);
                    EventBus.getDefault().post(new ConnectivityChangedEvent());
                    queryPatch();
                }
            }else if(intent != null && intent.hasExtra("preload")){
                if(DFWCApplication.isLogin) {
                    queryPatch();
                    clearMatches();
                    ChatManager.getInstance().fetchMessages(false);
                }
            }
            else if(intent != null && intent.hasExtra("payload")) {
                //获取透传消息
                String payload = intent.getStringExtra("payload");
                JSONObject object = JSON.parseObject(payload);
                // getIntValue gives 0 for a missing "type", which matches no case, so such a
                // payload does nothing. Example: {"type":12,"nickName":"A","body":"hi"} posts
                // ChatMessageEvent(12,"A","hi"), which this service's own handler receives on a
                // background thread.
                final int type = object.getIntValue("type");
                switch (type){
                    case 10:
                    case 11:
                        // Types 10 and 11 pass the raw payload on with flag false;
                        // onEvent(TextFlag) parses it again to build the notification.
                        TextFlag textFlag = new TextFlag();
                        textFlag.text = payload;
                        textFlag.flag = false;
                        EventBus.getDefault().post(textFlag);
                        break;
                    case 12:
                    case 13:
                        final String nick = object.getString("nickName");
                        final String body = object.getString("body");
                        EventBus.getDefault().post(new ChatMessageEvent(type,nick,body));
                        break;
                    case 14:
                        final String rNick = object.getString("nickName");
                        final String rBody = object.getString("body");
                        // The body is wrapped so onEvent(TextHolder) can record a topic view, and
                        // the thread list is then refreshed.
                        TextHolder holder = new TextHolder(rBody);
                        EventBus.getDefault().post(holder);
                        ChatManager.getInstance().fetchRecentThreads(false);
                        break;
                    case 15:
                        clearMatches();
                        break;
                    case 16:
                        ChatManager.getInstance().fetchRecentThreads(false);
                        break;
                    case 17:
                        // Types 17, 18 and 19 pass "body" to the matching ChatManager tracking
                        // call and then refresh the threads.
                        final  String postId = object.getString("body");
                        ChatManager.getInstance().trackPostView(postId);
                        ChatManager.getInstance().fetchRecentThreads(false);
                        break;
                    case 18:
                        final String postIds = object.getString("body");
                        ChatManager.getInstance().trackShare(postIds);
                        ChatManager.getInstance().fetchRecentThreads(false);
                        break;
                    case 19:
                        final String exposureIds = object.getString("body");
                        ChatManager.getInstance().trackExposure(exposureIds);
                        ChatManager.getInstance().fetchRecentThreads(false);
                        break;
                }

            }else if(intent != null && intent.hasExtra("clientId")) {
                final String cid = intent.getStringExtra("clientId");

                // The client id is stored in the shared "setting" file whether or not a user is
                // logged in, so the UserLoginEvent and DeviceInfoSyncEvent handlers can bind it
                // later.
                final SharedPreferences prefSetting = getSharedPreferences("setting", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefSetting.edit();
                editor.putString("devicecid", cid);
                editor.commit();

                if(TextUtils.isEmpty(cid) == false && DFWCApplication.isLogin) {
                    final String userId = String.valueOf(DFWCApplication.userNo);

                    SharedPreferences pref = getSharedPreferences("setting"+userId, MODE_PRIVATE);
                    // The key is the same string BindSubscriber writes on success. Example: user
                    // 42 with client id "abc" checks "42 abc" in the file "setting42", and binding
                    // runs only while that flag is false.
                    if (pref.getBoolean(userId + " " + cid , false) == false) {
                        registerClient(userId, cid);
                    }
                }
                // Device info is uploaded from this branch only while the app holds
                // WRITE_EXTERNAL_STORAGE.
                if (PermissionUtils.hasPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    uploadDeviceInfo();
                }
            }else if(intent != null && intent.hasExtra("querypatch")) {
                if(DFWCApplication.isLogin) {
                    queryPatch();
                }
            }
        }


        return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP calls so their subscribers stop receiving results once the service
        // is gone.
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(timeTickReceiver);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    private static int retryLimit = 100;

    private void registerClient(final String userId,final String cid) {
        final String clientId = cid;
        // BindSubscriber writes this key as true on success; onStartCommand and the event handlers
        // read it to skip a repeat binding.
        final String key = userId + " " + clientId;
        addSubscription(HttpMethods.getInstance().queryByPairC(userId, clientId)
                .subscribe(new BindSubscriber(this,userId, key)));
    }

    private void uploadUserInfo(final String userId,final String clientId) {
        final SharedPreferences prefSetting = getSharedPreferences("setting", MODE_PRIVATE);

        final String uploadUserId = userId.toString();
        // Stays empty if the package lookup fails.
        String appVersion = "";
        try {
            appVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String SystemVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;

        String uuid = InstallationId.getInstallationId(this);
        // Stays empty if getDeviceId throws, for example with a SecurityException when the
        // phone-state permission is missing.
        String device_id = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            device_id = TelephonyMgr.getDeviceId();
        } catch (Exception e) {

        }

        // Joins user id, client id, installation id, app version and OS release with single
        // spaces, for example "42 abc u1 2.3 9"; UserInfoSubscriber marks it true on success.
        String key = userId + " " + clientId + " " + uuid + " " + appVersion + " " + SystemVersion;

        final UserInfoSubscriber subscriber = new UserInfoSubscriber(this,userId, key);

        // Writes the uploaded fields to the crash reporter's log.
        Crashlytics.log("uuid " + uuid + " appversion " + appVersion + " clientId " + (clientId) + " SystemVersion " + (SystemVersion) +
                " model " + (model) + " uploadUserId " + uploadUserId + " device_id " + device_id);


        // Argument order is installation id, version, client id, OS release, model, user id,
        // device id.
        addSubscription(HttpMethods.getInstance().queryTexts(uuid, appVersion, clientId, SystemVersion, model, uploadUserId, device_id).subscribe(subscriber));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserLoginEvent event) {
        final SharedPreferences prefSetting = getSharedPreferences("setting", MODE_PRIVATE);
        String preCid = prefSetting.getString("devicecid", "");

        // With no client id stored yet, binding is skipped; the "clientId" branch of
        // onStartCommand binds later when one arrives.
        if(TextUtils.isEmpty(preCid) == false && DFWCApplication.isLogin) {
            final String userId = String.valueOf(DFWCApplication.userNo);

            SharedPreferences pref = getSharedPreferences("setting"+userId, MODE_PRIVATE);
            if (pref.getBoolean(userId + " " + preCid , false) == false) {
                registerClient(userId, preCid);
            }
        }

        PushManager.getInstance().initialize(getApplicationContext());
        if (!PushManager.getInstance().isPushTurnedOn(this)) {
            PushManager.getInstance().turnOnPush(this);
        }

        clearMatches();
        uploadDeviceInfo();
        ChatManager.getInstance().refresh();
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChatMessageEvent event) {
        // Also receives the ChatMessageEvent that onStartCommand posts for payload types 12 and
        // 13.
        MessageManager.getInstance().logEvent(event.getType(),event.getBody());
        clearMatches();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TextHolder event) {
        ChatManager.getInstance().trackTopicView(event.getText());
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TextFlag textFlag) {
        // Only onStartCommand's types 10 and 11 set flag to false; events whose flag is true are
        // ignored.
        if(!textFlag.flag ) {
            final JSONObject object = JSON.parseObject(textFlag.text);
            final String message = object.getString("content");
            final String username = object.getString("title");
            final int type = object.getIntValue("type");
            final int dayOrNight = object.getIntValue("dayOrNight");
            final int id = object.getIntValue("id");
            // A missing "dayOrNight" reads as 0, so the notification is still shown; other values
            // and types other than 10 or 11 show nothing.
            if (dayOrNight == 0) {
                if (type == 10) {
                    NotificationHelper.showReplyNotification(this,username,message,id);
                } else if (type == 11) {
                    NotificationHelper.showLikeNotification(this,username,message,id);
                    final int dynamicType = object.getIntValue("dynamicType");
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DeviceInfoSyncEvent event) {
        // Same binding step as after login, followed only by the device-info upload.
        final SharedPreferences prefSetting = getSharedPreferences("setting", MODE_PRIVATE);
        String preCid = prefSetting.getString("devicecid", "");

        if(TextUtils.isEmpty(preCid) == false && DFWCApplication.isLogin) {
            final String userId = String.valueOf(DFWCApplication.userNo);

            SharedPreferences pref = getSharedPreferences("setting"+userId, MODE_PRIVATE);
            if (pref.getBoolean(userId + " " + preCid , false) == false) {
                registerClient(userId, preCid);
            }
        }
        uploadDeviceInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateWrapper stateWrapper) {
        User user = stateWrapper.getState();
        if (matchToast != null) {
            matchToast.setUser(user);
            if (MiuiUtil.isMiui())
                matchToast.display(true);
            else
                matchToast.display(false);
        } else {
            // Built on the Application context so the toast does not hold this service as its
            // context.
            matchToast = new UserMatchToast(getApplication());
            matchToast.setUser(user).setOnActionListener(new MatchClickHandler(this));
            if (MiuiUtil.isMiui())
                matchToast.display(true);
            else
                matchToast.display(false);
        }
    }

    private long lastTickTime = 0;
    private void uploadDeviceInfo() {
        // Elapsed realtime, so changes to the wall clock do not affect it.
        lastTickTime = SystemClock.elapsedRealtime();
        final SharedPreferences prefSetting = getSharedPreferences("setting", MODE_PRIVATE);
        String preCid = prefSetting.getString("devicecid", "");

        String uploadUserId = "";
        // A logged-out user uploads with an empty user id.
        if(DFWCApplication.isLogin) {
            uploadUserId = String.valueOf(DFWCApplication.userNo);
        }

            // If the package lookup fails, the installation id is sent in the version slot.
            String appVersion = InstallationId.getInstallationId(this);
            try {
                appVersion = getApplicationContext().getPackageManager().getPackageInfo(
                        getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        String SystemVersion = Build.VERSION.RELEASE;
        getSharedPreferences("setting"+uploadUserId, MODE_PRIVATE);


        // Sends the user id and the stored client id, either of which may be empty.
        uploadUserInfo(uploadUserId, preCid);
    }

    private void startForegroundNotice(){
        // Below API 18 the service goes foreground with an empty Notification; from 18 on it uses
        // the built notification and also starts InnerService, which posts a notification under
        // the same id 1017.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1017, new Notification());
        } else {
            startForeground(1017, buildNotification(this));
            startService(new Intent(this, InnerService.class));
        }
    }

    /**
     * Builds the notification from a custom RemoteViews layout with all defaults and no
     * auto-cancel; both services use it.
     */
    private static Notification buildNotification(Context context) {

        RemoteViews customLayout=null;
            customLayout = new RemoteViews(context.getPackageName(), R.layout.ek);

        NotificationCompat.Builder compat = new NotificationCompat.Builder(context);
        compat.setSmallIcon(R.drawable.anx)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContent(customLayout)
                .setAutoCancel(false);

        Notification notification = null;
            notification = compat.build();

        return notification;

    }



    /**
     * Static nested so it can be declared and started as its own service. It goes foreground with
     * id 1017, then calls stopSelf, and its onDestroy removes its foreground state.
     */
    public static class InnerService extends Service{
        @Override
        public void onCreate() {
            super.onCreate();
            startForeground(1017,buildNotification(this));
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means this service cannot be bound.
            return null;
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }
    }

    private void clearMatches() {
        // Only asks MessageManager to fetch the dynamic count.
        MessageManager.getInstance().fetchDynamicCount();
    }

    private void queryPatch() {
        if (!NetworkUtils.isWifiConnected(this)) {

        }
    }

}
