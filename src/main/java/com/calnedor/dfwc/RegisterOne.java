/*
 * Runs the first registration screen, where the user either enters a mobile number or signs in
 * through QQ, Weibo or WeChat via ShareSDK. A mobile number is checked for emptiness, format and
 * network before an SMS code request is sent. A third-party sign-in sends the platform type and
 * user id to the server. The reply's tokens are then saved to the database, ApiConfig and
 * DFWCApplication, and a UserLoginEvent is posted. The live SMS and login subscribers are kept in
 * fields so that a new request cancels the old one and onDestroy cancels both, while EventBus
 * events from other screens close this one.
 */
package com.calnedor.dfwc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.event.RegisterFinishEvent;
import com.calnedor.dfwc.event.RegisterResetEvent;
import com.calnedor.dfwc.event.TitleHolder;
import com.calnedor.dfwc.event.UserLoginEvent;
import com.calnedor.dfwc.model.TitledText;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册的第一步
 */

public class RegisterOne extends BaseActivity implements RuntimePermissionListener{

    @BindView(R.id.dw)
    ImageView ivRegisterBack;
    @BindView(R.id.dx)
    EditText etRegisterAccount;
    @BindView(R.id.ip)
    ImageView ivPhonedelete;
    @BindView(R.id.iq)
    TextView tvRegister;
    @BindView(R.id.ir)
    TextView tvRegisterTip;
    @BindView(R.id.is)
    TextView tvRegisterItems;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;

    @BindView(R.id.hd)
    TextView tvThirdDivider;
    @BindView(R.id.hc)
    ImageView ivThirdDivider;
    @BindView(R.id.hf)
    TextView tvLoginQq;
    @BindView(R.id.hg)
    TextView tvLoginWeibo;
    @BindView(R.id.he)
    TextView tvLoginWeixin;

    /**
     * Replaced by a fresh popup on every showTip call; only the latest one is referenced.
     */
    private TopTipPopup tipPopup;
    Context context;

    /**
     * Current SMS-code request subscriber, held so requestSmsCode and onDestroy can cancel it.
     */
    private rx.Subscriber<JSONObject> smsSubscription;
    /**
     * Current third-party login subscriber; sendThirdPartyLogin cancels it before replacing it, so
     * only the newest login request is delivered.
     */
    private rx.Subscriber<JSONObject> loginSubscription;
    /**
     * Filled by saveLoginInfo, with the 480p avatar URL as title and the thumbnail URL as content.
     */
    private TitledText userProfile;

    Handler handler = new RegisterOneHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        // Views must be bound before bindLoginListeners, because RxView.clicks needs the QQ, Weibo
        // and WeChat views; ShareSDK started here is stopped in onDestroy.
        ButterKnife.bind(this);
        context = this;

        ShareSDK.initSDK(this);
        bindLoginListeners();

        // Paired with the unregister in onDestroy; until then the @Subscribe methods below receive
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    private void bindLoginListeners() {
        // throttleFirst passes the first tap and drops further taps for 1000 ms, so a double tap
        // starts only one authorization.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvLoginQq).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new QqLoginAction(this)));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvLoginWeibo).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterOneWeiboLoginAction(this)));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvLoginWeixin).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new RegisterOneWechatLoginAction(this)));
    }

    void authorize(Platform plat) {
        // The listener is set before showUser(null) so the platform's callbacks reach
        // ShareLoginListener.
        plat.setPlatformActionListener(new ShareLoginListener(this));
        plat.showUser(null);
    }

    void onPlatformAuthorized(Platform plat) {
        com.h.a.a_2.a("RegisterOne", "plat = " + plat);
        com.h.a.a_2.a("RegisterOne", "plat.getExpiresIn() = " + plat.getDb().getExpiresIn());
        com.h.a.a_2.a("RegisterOne", "plat.getExpiresTime() = " + plat.getDb().getExpiresTime());
        com.h.a.a_2.a("RegisterOne", "plat.getPlatformNname() = " + plat.getDb().getPlatformNname());
        com.h.a.a_2.a("RegisterOne", "plat.getPlatformVersion() = " + plat.getDb().getPlatformVersion());
        com.h.a.a_2.a("RegisterOne", "plat.getUserGender() = " + plat.getDb().getUserGender());
        com.h.a.a_2.a("RegisterOne", "plat.getUserIcon() = " + plat.getDb().getUserIcon());
        com.h.a.a_2.a("RegisterOne", "plat.getUserId() = " + plat.getDb().getUserId());
        com.h.a.a_2.a("RegisterOne", "plat.getUserName() = " + plat.getDb().getUserName());
        // Maps the platform name to the server's type code: QQ gives "1", SinaWeibo "2", Wechat
        // "3"; any other name leaves type empty, and it is still sent.
        String platNname = plat.getDb().getPlatformNname();
        String type = "";
        if ("QQ".equals(platNname)) {
            type = "1";
        }
        else if (SinaWeibo.NAME.equals(platNname)) {
            type = "2";
        }
        else if (Wechat.NAME.equals(platNname)) {
            type = "3";
        }

        loginThirdParty(type, plat.getDb().getUserId());
    }

    private void loginThirdParty(String type, String id) {
        sendThirdPartyLogin(type, id);
    }

    private void sendThirdPartyLogin(String type, String id) {
        // Cancels the previous login subscriber first, so a reply to an earlier attempt is not
        // delivered after a newer one starts.
        releaseLoginSubscription();

        loginSubscription = new LoginSubscriber(this, type, id);

        // observeOn(io) before map makes the LoginInfoSaver step run on the io scheduler, off the
        // main thread; the second observeOn delivers the result to LoginSubscriber on the main
        // thread.
        HttpMethods.getInstance().queryByPair(type, id)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new LoginInfoSaver(this, type))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(loginSubscription);
    }

    /**
     * A null reply is ignored. Otherwise the reply must carry user, user.avatar and its thumbnail
     * and 480p objects. Session, database row and ApiConfig are all filled before UserLoginEvent
     * is posted, so subscribers see the new state.
     */
    void saveLoginInfo(JSONObject t) {
        if (t != null) {
            userProfile = new TitledText();

            JSONObject user = t.getJSONObject("user");
            DFWCApplication.userNo = user.getIntValue("userId");
            JSONObject avatar = user.getJSONObject("avatar");
            JSONObject avatarThumbnail = avatar.getJSONObject("thumbnail");
            JSONObject avatar480 = avatar.getJSONObject("480p");
            userProfile.setTitle(avatar480.getString("url"));
            userProfile.setContent(avatarThumbnail.getString("url"));

            UserSessionManager.saveUserInfo(user);

            // store login info
            long ts = System.currentTimeMillis();

            // Both expiry times are computed from the single timestamp ts taken just above.
            UserInfoModel infoModel = new UserInfoModel();
            infoModel.setUserId(DFWCApplication.userNo);
            infoModel.setAccessToken(t.getString("accesstoken"));
            infoModel.setRefreshToken(t.getString("refreshtoken"));
            infoModel.setKey(t.getString("hmackey"));
            // Expiry is now plus seconds times 1000; with expires_in 7200 the access token expires
            // 7,200,000 ms after ts, and 1000L keeps the product in long arithmetic.
            infoModel.setAccessTokenExpireTime(ts + t.getIntValue("expires_in") * 1000L);
            infoModel.setRefreshTokenExpireTime(ts + t.getIntValue("refresh_expires_in") * 1000L);
            infoModel.save();

            // ApiConfig is filled from the saved model, so memory and database hold the same
            // tokens.
            ApiConfig.accessToken = infoModel.getAccessToken();
            ApiConfig.refreshToken = infoModel.getRefreshToken();
            ApiConfig.hmacKey = infoModel.getKey();
            ApiConfig.expiresAt = infoModel.getAccessTokenExpireTime();
            DFWCApplication.isLogin = true;
            EventBus.getDefault().post(new UserLoginEvent());
        }
    }

    /**
     * Skips null and already-unsubscribed subscribers, so it is safe to call repeatedly.
     */
    void unsubscribeQuietly(rx.Subscriber subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    protected void releaseLoginSubscription() {
        unsubscribeQuietly(loginSubscription);
        // Clearing the field lets later calls see null and skip the unsubscribe.
        loginSubscription = null;
    }

    /**
     * Turns message codes into toasts: 3 shows authorization cancelled, 4 authorization error, 5
     * authorization complete, other codes nothing; returning false leaves the message to the
     * Handler's own handleMessage.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 3: {
                ToastUtil.showToastFor(context, "授权取消", Toast.LENGTH_SHORT);
            }
            break;
            case 4: {
                ToastUtil.showToastFor(context, "授权错误", Toast.LENGTH_SHORT);
            }
            break;
            case 5: {
                ToastUtil.showToast(context, "授权完成");
            }
            break;
            }
            return false;
        }
    }

    /**
     * Opens MainActivity and posts RegisterFinishEvent, so every registration screen subscribed to
     * that event finishes; receives the activity and join point as arguments.
     */
    static final void requestLocationPermissionBody(RegisterOne one, JoinPoint joinPoint) {
        one.gotoMain();
        EventBus.getDefault().post(new RegisterFinishEvent());
    }

    private static JoinPoint.StaticPart requestLocationPointcut;

    /**
     * Builds the static join-point description for requestLocationPermission; the static
     * initializer runs it before any call can use requestLocationPointcut.
     */
    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RegisterOne.java", RegisterOne.class);
        requestLocationPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestLocationPermission", "com.calnedor.dfwc.RegisterOne", "", "", "", "void"), 459);
    }

    static {
        initPointcuts();
    }

    /**
     * Annotated to ask for fine location; it wraps this activity and a new join point in a
     * ProceedingInvoker, hands that to LetAspect.annotatedMethods, and rethrows any Throwable
     * unchanged through rethrowUnchecked.
     */
    @AskPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    final void requestLocationPermission() {
        try {
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(requestLocationPointcut, this, this);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] arguments = new Object[]{this, joinPoint};
            aspect.annotatedMethods(new ProceedingInvoker(arguments).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable escape without a throws clause, since
     * T is inferred as RuntimeException; it never returns, and the return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Clears DFWCApplication.isReady, starts MainActivity and finishes this screen so Back does
     * not return here.
     */
    private void gotoMain() {
        DFWCApplication.isReady = false;

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops ShareSDK, cancels both pending requests and unregisters from EventBus so no reply
        // or event reaches the destroyed activity.
        super.onDestroy();
        ShareSDK.stopSDK(this);
        releaseLoginSubscription();
        releaseSmsRequest();
        EventBus.getDefault().unregister(this);
    }

    /**
     * dw closes the screen, ip clears the number field, iq starts registration and is opens the
     * ServerItem screen.
     */
    @OnClick({R.id.dw, R.id.ip, R.id.iq, R.id.is})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dw:
                finish();
                break;
            case R.id.ip:
                etRegisterAccount.setText("");
                break;
            case R.id.iq:
                // 注册
                submitPhone();
                break;
            case R.id.is:
                Intent serviceIntent = new Intent(this, ServerItem.class);
                startActivity(serviceIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order (empty, format, network), each failure showing its own tip; only when
     * all pass is the loading indicator shown and the SMS code requested.
     */
    private void submitPhone() {
        String mobile = etRegisterAccount.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showTip("请输入手机号码");
        } else if (!isPhoneValid(mobile)) {
            showTip("请输入正确的手机号码");
        } else if (NetworkUtils.isNetworkAvailable()) {
            showLoading();

            requestSmsCode();
        } else {
            showTip("当前网络不可用,请检查网络配置");
        }
    }

    void showTip(String message) {
        // Each tip gets a new popup anchored below the title layout.
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(message);
        tipPopup.showBelow(lvTitle);
    }

    /**
     * Accepts 11-digit numbers by prefix; for example 13812345678 matches 13 plus a digit, then
     * eight digits. The pattern is compiled on every call.
     */
    private static boolean isPhoneValid(String number) {
        Pattern p;
        p = Pattern.compile("^(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|(170[015789]"
                + "|171[89])\\d{7}$");
        Matcher m = p.matcher(number);
        return m.matches();
    }

    protected void releaseSmsRequest() {
        // Unlike releaseLoginSubscription the field is not cleared; a released subscriber is
        // skipped later because it is already unsubscribed.
        unsubscribeQuietly(smsSubscription);
    }

    /**
     * Cancels any earlier SMS request, then re-reads the number from the field and subscribes a
     * new RegisterSubscriber.
     */
    public void requestSmsCode() {
        releaseSmsRequest();

        smsSubscription = new RegisterSubscriber(this);

        String mobile = etRegisterAccount.getText().toString();

        // Here observeOn(mainThread) comes before map, so PassThroughMapper runs on the main
        // thread.
        HttpMethods.getInstance().queryByCode(mobile)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new PassThroughMapper(this))
                .subscribe(smsSubscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册首页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册首页");
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleHolder holder) {
        // Closes this screen and hands holder.title on to goToLoginWithMobile.
        finish();

        goToLoginWithMobile(holder.title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterResetEvent theHolder) {
        // Closes the screen and clears the entered number.
        finish();

        etRegisterAccount.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterFinishEvent holder) {
        // Finishes on this event whether it comes from this screen's own location-permission paths
        // or from elsewhere.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the permission result to Let together with this activity.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request) {
        // Retries the request at once instead of showing a rationale.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> permissionList) {
        // Denial ends the same way as requestLocationPermissionBody: MainActivity opens and
        // RegisterFinishEvent closes the registration screens.
        gotoMain();
        EventBus.getDefault().post(new RegisterFinishEvent());
    }
}
