/*
 * Verification-code screen that reads the account, password and profile fields from its intent
 * extras, starts a countdown, and routes throttled clicks to VerifyCodeClickAction and
 * ResendCodeAction. registerAccount first checks the entered code with the server and only then
 * submits the profile; sendVerifyCode requests a code and submitVerifyCode logs in. Each request
 * kind has its own Subscriber field, cancelled before it is replaced and again in onDestroy.
 * saveUserSession copies the server's tokens into the database and into static state in ApiConfig
 * and DFWCApplication. The location permission step, granted or denied, ends in MainActivity.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.event.UserLoginEvent;
import com.calnedor.dfwc.model.TitledText;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class VerfiyPhone extends BaseActivity implements RuntimePermissionListener {
    @BindView(R.id.iq)
    TextView tvRegister;
    @BindView(R.id.iu)
    EditText etVerifyCode;
    @BindView(R.id.iv)
    TextView tvCountDownTip;
    @BindView(R.id.iw)
    ImageView tvReSend;
    @BindView(R.id.dw)
    ImageView ivRegisterBack;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;

    /**
     * One Subscriber per request kind; each is unsubscribed and set to null before a new one is
     * assigned, so at most one request of a kind is live.
     */
    private Subscriber<JSONObject> loginSubscription;
    private Subscriber<JSONObject> accountSubscription;
    private Subscriber<JSONObject> registerSubscription;
    /**
     * Start time on the elapsed-realtime clock, which wall-clock changes do not affect;
     * startCountdown resets it.
     */
    long countdownStart = SystemClock.elapsedRealtime();
    /**
     * Plain Handler on the creating thread's Looper, used to run countdownTick.
     */
    Handler countdownHandler = new EmptyHandler();
    Runnable countdownTick = new CountdownRunnable(this);
    //头像
    private TitledText avatarInfo;
    private TopTipPopup tipPopup;

    static class EmptyHandler extends Handler {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gb);
        ButterKnife.bind(this);
        tvRegister = (TextView) findViewById(R.id.iq);
        etVerifyCode = (EditText) findViewById(R.id.iu);
        tvCountDownTip = (TextView) findViewById(R.id.iv);
        startCountdown();
        // throttleFirst passes the first click and drops further clicks for the next 1000 ms, so a
        // double tap sends one request.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvRegister).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new VerifyCodeClickAction(this)));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvReSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ResendCodeAction(this)));
        ivRegisterBack.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Shows 60, disables the tip view, then schedules countdownTick to run after 500 ms.
     */
    final void startCountdown() {
        countdownStart = SystemClock.elapsedRealtime();
        tvCountDownTip.setText("60");
        tvCountDownTip.setEnabled(false);
        countdownHandler.postDelayed(countdownTick, 500);
    }

    /**
     * 提交注册
     */
    final void submitRegister() {
        // The intent must carry extras; keys that are absent come through as null.
        Bundle bundle = this.getIntent().getExtras();
        String nickname = bundle.getString("nickname");
        String city = bundle.getString("city");
        String sex = bundle.getString("sex");
        String birthday = bundle.getString("birthday");
        String main_lable = bundle.getString("singleton");
        String hobby_lable = bundle.getString("label");
        String heads = bundle.getString("headimg");
        String type = "2";
        String account = bundle.getString("account");
        String pwd = bundle.getString("pwd");
        String verificationpwd = etVerifyCode.getText().toString();
        // The account extra becomes the email argument and the typed code becomes verificationpwd.
        registerAccount(sex, main_lable, nickname, birthday, city, hobby_lable, heads, type, account, pwd, verificationpwd);
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Requests still in flight are unsubscribed so their results no longer reach this
        // destroyed activity.
        super.onDestroy();
        cancelAccountSubscription();
        cancelLoginSubscription();
        cancelRegisterSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("验证手机号");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("验证手机号");
        MobclickAgent.onPause(this);
    }

    void cancelSubscription(Subscriber sub) {
        // Null-safe, and skips subscribers that have already unsubscribed.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    protected void cancelLoginSubscription() {
        cancelSubscription(loginSubscription);
        loginSubscription = null;
    }

    protected void cancelRegisterSubscription() {
        cancelSubscription(registerSubscription);
        registerSubscription = null;
    }

    /**
     * 注册
     */
    public void registerAccount(final String sex, String hobby_label_str,
                                final String nickname, final String birthday, final String city, final String hobby_lable,
                                final String heads, final String type, final String email, final String pwd, String verificationpwd) {
        // Cancelled first so a repeated submit replaces, rather than adds to, the pending
        // registration.
        cancelRegisterSubscription();
        registerSubscription = new VerifyPhoneRegisterSubscriber(this);
        String deviceToken = "";
        // getDeviceId can throw, for instance SecurityException without the phone-state
        // permission. The catch keeps deviceToken at its initial value and the request still goes
        // out.
        try {
            deviceToken = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String imei = deviceToken;
        // The server registers an account only after its code is verified; a refused code goes on
        // to the subscriber as the verification's response.
        HttpMethods.getInstance().queryBySecondKey(email, verificationpwd)
                .flatMap(new Func1<JSONObject, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(JSONObject verified) {
                        return verified.getIntValue("code") == 200
                                ? HttpMethods.getInstance().submitProfile(sex, nickname, birthday, city, hobby_lable, heads, type, email, pwd, imei)
                                : Observable.just(verified);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new VerifyPhonePassThroughMapper(this))
                .subscribe(registerSubscription);
    }

    protected void cancelAccountSubscription() {
        cancelSubscription(accountSubscription);
        accountSubscription = null;
    }

    /**
     * 验证码发送
     */
    public void sendVerifyCode() {
        cancelAccountSubscription();
        String phone = null;
        accountSubscription = new VerifyPhoneSendCodeSubscriber(this);
        Bundle bundle = this.getIntent().getExtras();
        // The account extra is used as the phone number, so the intent must carry extras.
        phone = bundle.getString("account");
        // Results switch to the main thread before IdentityMapper and the subscriber run.
        HttpMethods.getInstance().queryByCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new IdentityMapper(this))
                .subscribe(accountSubscription);
    }

    /**
     * 验证码登录后用户信息
     */
    void submitVerifyCode(String email, String pwd,
                                  String loginType) {
        // Only one login request is live at a time; VerifyPhoneLoginSubscriber keeps loginType for its own
        // handling.
        cancelLoginSubscription();
        loginSubscription = new VerifyPhoneLoginSubscriber(this, loginType);
        // LoginResponseMapper runs on an io thread and only the subscriber runs on the main
        // thread, keeping the mapper's work off the UI thread.
        HttpMethods.getInstance().queryByTriple(email, pwd, loginType)
                .observeOn(rx.schedulers.Schedulers.io()).map(new LoginResponseMapper(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscription);
    }


    /**
     * 保存登入信息
     */
    void saveUserSession(JSONObject resultJSON) {
        // A null response is ignored and leaves all session state unchanged.
        if (resultJSON != null) {
            avatarInfo = new TitledText();
            // The response must contain user.avatar with both thumbnail and 480p entries, each
            // holding a url.
            JSONObject userInfo = resultJSON.getJSONObject("user");
            // userNo is set first; the database row below reads it. isLogin is set once the
            // tokens are in place.
            DFWCApplication.userNo = userInfo.getIntValue("userId");
            JSONObject avatar = userInfo.getJSONObject("avatar");
            JSONObject avatar_thumbnail = avatar.getJSONObject("thumbnail");
            JSONObject avatar_480p = avatar.getJSONObject("480p");
            // Title holds the 480p url and content holds the thumbnail url.
            avatarInfo.setTitle(avatar_480p.getString("url"));
            avatarInfo.setContent(avatar_thumbnail.getString("url"));
            UserSessionManager.saveUserInfo(userInfo);
            UserSessionManager.saveUserInfo(userInfo);
            //添加DB
            long now = System.currentTimeMillis();
            UserInfoModel info = new UserInfoModel();
            info.setUserId(DFWCApplication.userNo);
            info.setAccessToken(resultJSON.getString("accesstoken"));
            info.setRefreshToken(resultJSON.getString("refreshtoken"));
            info.setKey(resultJSON.getString("hmackey"));

            // Expiries are absolute epoch milliseconds: with expires_in 7200, the access token
            // expires at now + 7,200,000. The 1000L factor makes the product long, so large second
            // counts do not overflow int.
            info.setAccessTokenExpireTime(now + resultJSON.getIntValue("expires_in") * 1000L);
            info.setRefreshTokenExpireTime(now + resultJSON.getIntValue("refresh_expires_in") * 1000L);
            info.save();
            //设置参数
            ApiConfig.accessToken = info.getAccessToken();
            ApiConfig.refreshToken = info.getRefreshToken();
            ApiConfig.hmacKey = info.getKey();
            ApiConfig.expiresAt = info.getAccessTokenExpireTime();
            DFWCApplication.isLogin = true;
        }
    }

    /**
     * 跳转到登入成功页面
     */
    private void goToMain() {
        // MainActivity opens only when this intent has extras, and isReady is cleared just before
        // starting it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            DFWCApplication.isReady = false;
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 验证邮箱是否合法
     */
    static boolean isValidEmail(String email) {
        String pattern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.compile(pattern).matcher(email).matches();
    }

    /**
     * 展示消息
     */
    final void showTip(String msg) {
        if (!isFinishing()) {
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(msg);
            // Each call creates a new popup anchored below the title bar and replaces the tipPopup
            // reference.
            tipPopup.showBelow(lvTitle);
        }
    }


    /**
     * 定位权限请求通过后的处理
     */
    static final void onLocationPermissionGranted(VerfiyPhone activity, JoinPoint joinPoint) {
        // Granted and denied paths do the same thing: post UserLoginEvent, then go to
        // MainActivity.
        EventBus.getDefault().post(new UserLoginEvent());
        activity.goToMain();
    }

    // 由 Let 切面处理权限请求
    @AskPermission("android.permission.ACCESS_FINE_LOCATION")
    final void requestLocationPermission() {
        try {
            // The Let aspect receives this call wrapped in a closure, with a join point built from
            // locationJoinPoint; anything it throws is rethrown unchanged.
            LetAspect.aspectOf().annotatedMethods(new VerfiyPhoneClosure(new Object[]{this, Factory.makeJP(locationJoinPoint, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest request) {
        // The request is retried at once, without showing any rationale to the user.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        // Denial does not block login; the same event and navigation as the granted path follow.
        EventBus.getDefault().post(new UserLoginEvent());
        goToMain();
    }

    // 不声明地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown as is, checked or not. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Static description of requestLocationPermission, set in the static initializer before any
     * instance can call that method.
     */
    private static JoinPoint.StaticPart locationJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VerfiyPhone.java", VerfiyPhone.class);
        locationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestLocationPermission", "com.calnedor.dfwc.VerfiyPhone", "", "", "", "void"), 704);
    }
}
