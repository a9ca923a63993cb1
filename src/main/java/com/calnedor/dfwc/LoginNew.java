/*
 * Runs the login screen. A user signs in either with an 11-digit phone number and password, or
 * with a user id taken from a third-party platform through ShareSDK, and the request goes to the
 * server through HttpMethods with RxJava subscribers. Touch and text listeners swap each field's
 * icon for its clear button. saveLoginData stores the returned user, tokens and expiry times in
 * UserInfoModel and ApiConfig, then posts a UserLoginEvent. openPushOrMain leads to the main
 * screen, optionally with a detail screen from a push bundle on top. Keyboard callbacks scroll the
 * root ScrollView so the login button stays in view.
 */
package com.calnedor.dfwc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.calnedor.dfwc.api.ApiConfig;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.UserInfoModel;
import com.calnedor.dfwc.event.FinishEvent;
import com.calnedor.dfwc.event.LoginPageOpenedEvent;
import com.calnedor.dfwc.event.UserLoginEvent;
import com.calnedor.dfwc.face.KeyboardHeightObserver;
import com.calnedor.dfwc.model.TitledText;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.EmotionInputDetector;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginNew extends BaseActivity implements KeyboardHeightObserver.OnKeyboardStateListener, RuntimePermissionListener {

    /**
     * Filled by saveLoginData: the 480p avatar url goes into the title and the thumbnail url into
     * the content.
     */
    private TitledText userProfile;
    /**
     * At most one request of each kind is live: each request method first cancels the previous
     * subscriber and then stores the new one, and onDestroy cancels both.
     */
    private rx.Subscriber<JSONObject> thirdPartyLoginSubscription, phoneLoginSubscription;
    /**
     * Holds the popup most recently created by showTip; each call replaces it.
     */
    private TopTipPopup tipPopup;
    /**
     * Looked up by the same id (h3) as etLoginName, so submitPhoneLogin reads the same field that
     * the touch and text listeners style.
     */
    private EditText loginPhoneEdit;
    /**
     * Shares id h7 with etLoginPwd.
     */
    private EditText loginPasswordEdit;
    /**
     * Watches the decor view and calls onKeyboardShown and onKeyboardHidden.
     */
    KeyboardHeightObserver keyboardWatcher;
    EmotionInputDetector sessionManager;
    /**
     * Extras from a "pushIntent" bundle, set in onCreate and onNewIntent and read by
     * openPushOrMain; it stays null when no push started the screen.
     */
    Bundle pushBundle;
    Context context;

    /**
     * The bound fields are null until ButterKnife.bind runs in onCreate, after setContentView.
     */
    @BindView(R.id.h7) EditText etLoginPwd;
    @BindView(R.id.h3) EditText etLoginName;
    @BindView(R.id.gz) ImageView ivQuitLogin;
    @BindView(R.id.h0) ImageView ivRegister;
    @BindView(R.id.h1) ImageView ivLoginLogo;
    @BindView(R.id.hc) ImageView ivThirdDivider;
    @BindView(R.id.h2)ImageView ivLoginUserIcon;//用户账号图标
    @BindView(R.id.h4)ImageView ivAccountdelete;//删除账号的按钮
    @BindView(R.id.h6)ImageView ivLoginPasswordIcon;//密码的图标
    @BindView(R.id.h8)ImageView ivPassdelete;//删除密码的按钮
    @BindView(R.id.h9)View vLoginPasswordLine;//密码后面的线
    @BindView(R.id.h5)View vLoginUserLine;//用户登录后面的线
    @BindView(R.id.h_) Button btnLogin;
    @BindView(R.id.ha) TextView tvForgotPassword;
    @BindView(R.id.hb) TextView tvLoginRegister;
    @BindView(R.id.hd) TextView tvThirdDivider;
    @BindView(R.id.hf) TextView tvLoginQq;
    @BindView(R.id.hg) TextView tvLoginWeibo;
    @BindView(R.id.he) TextView tvLoginWeixin;
    @BindView(R.id.gx) ScrollView rootScrollview;
    @BindView(R.id.gy) RelativeLayout lvTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The push bundle is read before any view work, so it is present for any later navigation.
        if(intent.getExtras()!=null && intent.getBundleExtra("pushIntent")!=null){
            pushBundle = intent.getBundleExtra("pushIntent");
        }
        setContentView(R.layout.ae);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        // ShareSDK is initialised before the third-party buttons are wired in initViews, and it is
        // stopped in onDestroy.
        ShareSDK.initSDK(this);//shareSDK初始化
        initViews();
        applyViewStyles();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPageOpenedEvent());
        // The "tokenexpire" flag shows an alert with only a confirm button, whose callback just
        // dismisses it.
        if(intent.getBooleanExtra("tokenexpire", false)){
            showAlertNoCancel("", "长时间未操作，为了您的账号安全请重新登录", "确定", new com.calnedor.dfwc.LoginDialogCallback(this));
        }
    }

    /**
     * Keeps the activity behind a WeakReference, so the dialog's listener does not hold the screen
     * in memory. Clicking only dismisses the dialog.
     */
    static class LoginDialogCallback implements DialogInterface.OnClickListener{

        WeakReference<LoginNew> caller;

        LoginDialogCallback(LoginNew caller) {
            this.caller = new WeakReference<>(caller);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // A reused instance gets a new push bundle only when the new intent carries one. Otherwise
        // the earlier bundle is kept.
        if(intent.getExtras()!=null && intent.getBundleExtra("pushIntent")!=null){
            pushBundle = intent.getBundleExtra("pushIntent");
        }
    }
    /**
     * Fixed colours are opaque ARGB values, for example 0xff464646 for the entered text.
     */
    private void applyViewStyles(){
        rootScrollview.setBackgroundColor(0xfffdfbfa);
        ivQuitLogin.setImageResource(R.drawable.ahs);
        ivLoginLogo.setBackgroundResource(R.drawable.axe);
        ivRegister.setImageResource(R.drawable.ake);
        ivLoginUserIcon.setImageResource(R.drawable.aww);
        ivLoginPasswordIcon.setImageResource(R.drawable.awr);
        etLoginName.setHintTextColor(0xffbababa);//设置默认的样式
        etLoginName.setTextColor(0xff464646);
        etLoginPwd.setHintTextColor(0xffbababa);
        etLoginPwd.setTextColor(0xff464646);
        ivAccountdelete.setImageResource(R.drawable.aj6);
        ivPassdelete.setImageResource(R.drawable.aj6);
        vLoginUserLine.setBackgroundColor(0xffd6d6d6);
        vLoginPasswordLine.setBackgroundColor(0xffd6d6d6);
        btnLogin.setBackgroundResource(R.drawable.ajg);
        btnLogin.setTextColor(ContextCompat.getColorStateList(this, R.color.cy));
        tvForgotPassword.setTextColor(ContextCompat.getColor(this, R.color.cu));
        ivThirdDivider.setBackgroundResource(R.drawable.b3a);
        tvThirdDivider.setTextColor(0xffbababa);
        // 第三方登录按钮样式
        tvLoginWeixin.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajj, 0, 0);
        tvLoginWeixin.setTextColor(ContextCompat.getColor(this, R.color.dj));
        tvLoginQq.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajh, 0, 0);
        tvLoginQq.setTextColor(ContextCompat.getColor(this, R.color.dj));
        tvLoginWeibo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ajk, 0, 0);
        tvLoginWeibo.setTextColor(ContextCompat.getColor(this, R.color.dj));
    }
    private void initViews() {
        // Looks up the same id, gz, that ButterKnife already bound.
        ivQuitLogin = (ImageView) findViewById(R.id.gz);
        loginPhoneEdit = (EditText) findViewById(R.id.h3);
        loginPasswordEdit = (EditText) findViewById(R.id.h7);

        // throttleFirst passes the first click of each 1000 ms window and drops the rest. For
        // example, taps at 0, 400 and 1100 ms start a login at 0 and at 1100.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvLoginQq)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new QQLoginAction(this)));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvLoginWeibo)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WeiboLoginAction(this)));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvLoginWeixin)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new WechatLoginAction(this)));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvForgotPassword)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ResetPasswordAction(this)));
        /**
         * 普通帐户登录
         */
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhoneLogin();
            }
        });

        /**
         * 快速注册
         */
        ivRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister();
            }
        });
        ivQuitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the back key: open the guide, then close this screen.
                goToGuide();
                finish();
            }
        });
        //点击账号输入框的监听
            etLoginName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() ==MotionEvent.ACTION_DOWN){//这里需要判断动作，不然每次触摸都执行了。
                        if(etLoginName.getText().toString().isEmpty()){
                            ivAccountdelete.setVisibility(View.INVISIBLE);
                        }else{
                            vLoginUserLine.setBackgroundColor(0xffd8d8d6);//设置默认的样式
                            etLoginName.setHintTextColor(0xffbababa);//设置默认的样式
                            etLoginName.setTextColor(0xff454545);
                            ivAccountdelete.setVisibility(View.VISIBLE);
                            ivLoginUserIcon.setVisibility(View.INVISIBLE);
                            ivPassdelete.setVisibility(View.INVISIBLE);
                        }
                    }
                    return false;
                }
            });
            // Mirror of the account-field touch listener for the password field.
            etLoginPwd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() ==MotionEvent.ACTION_DOWN){//这里需要判断动作，不然每次触摸都执行了。
                        if(etLoginPwd.getText().toString().isEmpty()){
                            ivPassdelete.setVisibility(View.INVISIBLE);
                        }else{
                            vLoginPasswordLine.setBackgroundColor(0xffd8d8d6);//设置默认的样式
                            etLoginPwd.setHintTextColor(0xffbababa);//设置默认的样式
                            etLoginPwd.setTextColor(0xff454545);
                            ivAccountdelete.setVisibility(View.INVISIBLE);//都消失
                            ivLoginPasswordIcon.setVisibility(View.INVISIBLE);
                            ivPassdelete.setVisibility(View.VISIBLE);
                        }}
                    return false;
                }
                  });
            //点击账号删除的按钮监听
            ivAccountdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etLoginName.setText("");
                    ivAccountdelete.setVisibility(View.GONE);
                    ivLoginUserIcon.setVisibility(View.VISIBLE);
                }
            });
            //密码删除按钮的监听
            ivPassdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etLoginPwd.setText("");
                    ivPassdelete.setVisibility(View.GONE);
                    ivLoginPasswordIcon.setVisibility(View.VISIBLE);
                }
            });
            // Runs on every edit: an empty field brings the user icon back, and any text shows the
            // clear button in its place.
            etLoginName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {//正在输入
                    if(etLoginName.getText().toString().isEmpty()){
                        ivAccountdelete.setVisibility(View.GONE);
                        ivLoginUserIcon.setVisibility(View.VISIBLE);
                    }else{
                        etLoginName.setHintTextColor(0xffbababa);//设置默认的样式
                        etLoginName.setTextColor(0xff454545);
                        ivAccountdelete.setVisibility(View.VISIBLE);
                        ivLoginUserIcon.setVisibility(View.INVISIBLE);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {}
            });
            // Same rule for the password field and its icon.
            etLoginPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { //输入的文本改变实现的方法
                    if(etLoginPwd.getText().toString().isEmpty()){
                        ivPassdelete.setVisibility(View.GONE);
                        ivLoginPasswordIcon.setVisibility(View.VISIBLE);
                    }else{
                        etLoginPwd.setHintTextColor(0xffbababa);//设置默认的样式
                        etLoginPwd.setTextColor(0xff454545);
                        ivPassdelete.setVisibility(View.VISIBLE);
                        ivLoginPasswordIcon.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // screenWidth receives the screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display.
        DFWCApplication.screenWidth = dm.widthPixels;//获取屏幕手机的宽度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)lvTop.getLayoutParams();

        // Registers the keyboard listener; keyboard changes from now on scroll rootScrollview.
        keyboardWatcher = new KeyboardHeightObserver(getWindow().getDecorView());
        keyboardWatcher.addListener(this);
        sessionManager = EmotionInputDetector.create(this);
        // A "mobile" extra, for example one passed back from registration, fills the account
        // field, and that fires the text watcher.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String phone = bundle.getString("mobile");
            etLoginName.setText(phone);//将注册界面传过来的账号，自动填充登录的账号
        }
    }
    /**
     * Attaches LoginPlatformListener before showUser(null) starts the platform's authorisation and
     * user lookup, so the results reach that listener.
     */
    void authorizePlatform(Platform plat){
        plat.setPlatformActionListener(new LoginPlatformListener(this));
        plat.showUser(null);
    }
    void loginWithPlatform(Platform plat){
        com.h.a.a_2.a("LoginNew", "plat = "+plat);
        com.h.a.a_2.a("LoginNew", "plat.getExpiresIn() = "+plat.getDb().getExpiresIn());
        com.h.a.a_2.a("LoginNew", "plat.getExpiresTime() = "+plat.getDb().getExpiresTime());
        com.h.a.a_2.a("LoginNew", "plat.getPlatformNname() = "+plat.getDb().getPlatformNname());
        com.h.a.a_2.a("LoginNew", "plat.getPlatformVersion() = "+plat.getDb().getPlatformVersion());
        com.h.a.a_2.a("LoginNew", "plat.getUserGender() = "+plat.getDb().getUserGender());
        com.h.a.a_2.a("LoginNew", "plat.getUserIcon() = "+plat.getDb().getUserIcon());
        com.h.a.a_2.a("LoginNew", "plat.getUserId() = "+plat.getDb().getUserId());
        com.h.a.a_2.a("LoginNew", "plat.getUserName() = "+plat.getDb().getUserName());
        // Maps the platform to the server's login type: QQ gives "1", Sina Weibo "2" and WeChat
        // "3". Any other name leaves the type as an empty string.
        String platName = plat.getDb().getPlatformNname();
        String loginType = "";
        if("QQ".equals(platName)){
            loginType = "1";
        }else if(SinaWeibo.NAME.equals(platName)){
            loginType = "2";
        }else if(Wechat.NAME.equals(platName)){
            loginType = "3";
        }
        // The platform's user id is the account sent to the server.
        thirdPartyLogin(loginType, plat.getDb().getUserId());
    }

    private void thirdPartyLogin(String loginType, String account){
        requestThirdPartyLogin(loginType, account);
    }
    /**
     * pushType 10 opens CategoryDetail and 11 opens PersonalDetail. startActivities puts
     * MainActivity beneath the detail screen, so back leads to main. A missing pushType reads as
     * -1 and falls to main.
     */
    private void openPushOrMain(){
        if(pushBundle!=null){
            int pushType = pushBundle.getInt("pushType", -1);
            Intent intent = new Intent(this, MainActivity.class);
            Intent detailIntent = null;
            if(pushType==10){
                detailIntent = new Intent(this, CategoryDetail.class);
            }else if(pushType==11){
                detailIntent = new Intent(this, PersonalDetail.class);
            }else{
                // Other types have no screen here: main opens as without a push.
                openMainActivity();
                return;
            }
            detailIntent.putExtras(pushBundle);
            startActivities(new Intent[]{intent,detailIntent});
            // Cleared before finishing, like in openMainActivity. onResume sets it again and
            // onDestroy clears it.
            DFWCApplication.isReady = false;
            finish();
        }else {
            openMainActivity();
        }
    }
    private void openMainActivity(){
        Intent intent = new Intent();
        intent.setClass(LoginNew.this, MainActivity.class);
        startActivity(intent);
        DFWCApplication.isReady = false;
        finish();
    }


    //注册
    final void openRegister(){
        // Opens registration with an empty extras bundle.
        Intent intent = new Intent();
        intent.setClass(LoginNew.this, RegisterInfoNew.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Checks run in order, and the first failure shows a tip and stops: empty phone, phone format,
     * empty password, no network. The phone is trimmed, so " 12345678901 " passes; the password is
     * not trimmed.
     */
    final void submitPhoneLogin(){
        String phone = loginPhoneEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showTip("请输入手机号码");
            return;
        }
        if(!isValidPhone(phone)){
            showTip("请输入正确的手机号码");
            return;
        }
        String pwd = loginPasswordEdit.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            showTip("请输入登录密码");
            return;
        }
        //检测网络,如果没有网络,弹出提示框
        if (!NetworkUtils.isNetworkAvailable()){
            showTip("当前网络不可用,请检查网络配置");
            return;
        }
        // The request is started before the loading indicator is shown.
        requestPhoneLogin(phone, pwd, "1");
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start to the analytics SDK; onPause ends it.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
        DFWCApplication.isReady = true;

    }

    /**
     * Handler that turns authorisation result codes into toasts without keeping the activity in
     * memory.
     */
    Handler messageHandler = new LoginHandler(this);

    static class LoginHandler extends Handler{
        WeakReference<Activity> referencedActivity;

        LoginHandler(Activity activity){
            this.referencedActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // instanceof is false for a cleared reference, so messages that arrive after the
            // activity is collected are ignored.
            if(referencedActivity.get() instanceof LoginNew){
                LoginNew loginNew = (LoginNew) this.referencedActivity.get();
                // what 3 means cancelled, 4 error and 5 completed. Any other code is ignored.
                switch (msg.what) {
                    case 3:
                        ToastUtil.showToastFor(loginNew.context,"授权取消",Toast.LENGTH_SHORT);
                        break;
                    case 4:
                        ToastUtil.showToastFor(loginNew.context,"授权错误",Toast.LENGTH_SHORT);
                        break;
                    case 5:
                        ToastUtil.showToast(loginNew.context,"授权完成");
                        break;
                }
            }
        }
    }

    /**
     * Same code-to-toast mapping as LoginHandler. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    class ToastHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    ToastUtil.showToastFor(LoginNew.this.context,"授权取消",Toast.LENGTH_SHORT);
                    break;
                case 4:
                    ToastUtil.showToastFor(LoginNew.this.context,"授权错误",Toast.LENGTH_SHORT);
                    break;
                case 5:
                    ToastUtil.showToast(LoginNew.this.context,"授权完成");
                    break;
            }
            return false;
        }
    }

    /**
     * A null response does nothing. The object must hold user.avatar with both "thumbnail" and
     * "480p"; if any of these is missing, fastjson returns null and the next call throws
     * NullPointerException.
     */
    void saveLoginData(JSONObject data){
        if(data!=null){
            userProfile = new TitledText();
            JSONObject userInfo = data.getJSONObject("user");
            DFWCApplication.userNo = userInfo.getIntValue("userId");
            JSONObject avatar =  userInfo.getJSONObject("avatar");
            JSONObject thumbnail = avatar.getJSONObject("thumbnail");
            JSONObject _480p = avatar.getJSONObject("480p");
            userProfile.setTitle(_480p.getString("url"));
            userProfile.setContent(thumbnail.getString("url"));
            UserSessionManager.saveUserInfo(userInfo);
            long crtTime = System.currentTimeMillis();
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setUserId(DFWCApplication.userNo);
            userInfoModel.setAccessToken(data.getString("accesstoken"));
            userInfoModel.setRefreshToken(data.getString("refreshtoken"));
            userInfoModel.setKey(data.getString("hmackey"));
            // Expiry values arrive in seconds, and the 1000l literal makes the product long. For
            // example, expires_in 7200 at time T gives T + 7,200,000 ms. A missing field reads as
            // 0, so the token expires at once.
            userInfoModel.setAccessTokenExpireTime(crtTime + data.getIntValue("expires_in") * 1000l);
            userInfoModel.setRefreshTokenExpireTime(crtTime + data.getIntValue("refresh_expires_in") * 1000l);
            // Persisted first, then copied into the static ApiConfig fields that later requests
            // read.
            userInfoModel.save();
            ApiConfig.accessToken = userInfoModel.getAccessToken();
            ApiConfig.refreshToken = userInfoModel.getRefreshToken();
            ApiConfig.hmacKey = userInfoModel.getKey();
            ApiConfig.expiresAt = userInfoModel.getAccessTokenExpireTime();
            // The login flag is set before UserLoginEvent is posted, so subscribers see the user
            // as logged in.
            DFWCApplication.isLogin = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserLoginEvent());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    /**
     * matches() needs the whole string to be exactly 11 ASCII digits. "12345678901" passes;
     * "+8612345678901" and "1234567890" fail.
     */
    private static boolean isValidPhone(String phone) {
        Pattern p = Pattern.compile("\\d{11}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }
    /**
     * Safe for null and for subscribers already unsubscribed.
     */
    void unsubscribeSubscription(rx.Subscriber subscriber){
        if(subscriber!=null&&!subscriber.isUnsubscribed()){
            subscriber.unsubscribe();
        }
    }
    protected void unsubscribeThirdPartyLogin(){
        unsubscribeSubscription(thirdPartyLoginSubscription);
        thirdPartyLoginSubscription = null;
    }
    protected void unsubscribePhoneLogin(){
        unsubscribeSubscription(phoneLoginSubscription);
        phoneLoginSubscription = null;
    }
    //第三方登录
    private void requestThirdPartyLogin(String loginType, String account){
        unsubscribeThirdPartyLogin();
        thirdPartyLoginSubscription = new LoginPhoneSubscriber(this, loginType, account);
        HttpMethods.getInstance().queryByPair(loginType,account)
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new LoginSessionMapper(this, loginType))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(thirdPartyLoginSubscription);
    }
    //手机登录
    private void requestPhoneLogin(String account, String password,String loginType){
        unsubscribePhoneLogin();
        phoneLoginSubscription = new LoginAccountSubscriber(this, loginType);
        HttpMethods.getInstance().queryByTriple(account,password,loginType)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new DefaultLoginSessionMapper(this))
                .subscribe(phoneLoginSubscription);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ShareSDK and cancels both login subscribers, so no result arrives after
        // destruction.
        ShareSDK.stopSDK(this);
        unsubscribeThirdPartyLogin();
        unsubscribePhoneLogin();
        DFWCApplication.isReady = false;
    }



    @Override
    public void onKeyboardShown(int keyboardHeight) {
        int y0 = getViewTopOffset(btnLogin, rootScrollview);
        int y1 = y0 + btnLogin.getHeight()+ DensityUtil.dip2px(getApplicationContext(), 10.0F);
        int h = rootScrollview.getHeight();
        if(y1>h){
            rootScrollview.smoothScrollTo(0, y1-h);
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Jumps back to the top without animation.
        rootScrollview.scrollTo(0,0);
    }
    /**
     * Adds each view's getTop while walking up parents until the parent is ancestors. For example,
     * a button at 40 inside a layout at 600 gives 640. The view must lie under ancestors;
     * otherwise the walk reaches a non-View parent and the cast throws.
     */
    private int getViewTopOffset(View view, View ancestors) {
        int top = 0;
        if (view.getParent() == ancestors) {
            top += view.getTop();
        } else {
            top += view.getTop()+getViewTopOffset((View)view.getParent(), ancestors);
        }
        return top;
    }
    /**
     * Skipped while finishing. Each call builds a new popup at the scroll view's top-left corner
     * on screen.
     */
    void showTip(String message){
        if(!isFinishing()){
            tipPopup = new TopTipPopup(getBaseContext());
            tipPopup.createPopup(message);
            int[] loc = new int[2];
            rootScrollview.getLocationOnScreen(loc);
            tipPopup.showAt(rootScrollview, Gravity.TOP | Gravity.LEFT,
                    loc[0], loc[1]);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 6.0 获取权限
     */
    @AskPermission("android.permission.ACCESS_FINE_LOCATION")
    final void requestLocationPermission(){
        org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent());
        openPushOrMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //更新权限回掉
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> deniedPermissions, RuntimePermissionRequest request) {
        // No rationale is shown; the permission is asked for again at once.
        request.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> permissions) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent());
        openPushOrMain();
    }

    @Override
    public void onBackPressed() {
        goToGuide();
        finish();
    }
}
