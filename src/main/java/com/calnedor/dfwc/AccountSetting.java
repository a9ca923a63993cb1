/*
 * Screen where the user enters a phone number and a password to set login details. Taps on the
 * back and submit views go through clickListeners. Submitting checks both fields in a fixed order
 * and shows a popup tip under the title bar for the first failure; only when every check passes
 * does it start a network query for the phone number. At most one request subscriber is kept in
 * subscription, because each new request and onDestroy unsubscribe the previous one. Text, touch
 * and clear-icon listeners are attached in onCreate.
 */
package com.calnedor.dfwc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.EmotionInputDetector;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AccountSetting extends BaseActivity {

    /**
     * These two carry no binding annotation; initViews assigns them, so they stay null until
     * onCreate reaches that call.
     */
    EditText etPhone;
    EditText etPassword;
    @BindView(R.id.dy)
    ImageView ivPhoneDel;
    @BindView(R.id.e0)
    ImageView ivPassDel;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;



    /**
     * Subscriber of the request currently in flight, or null before the first submit.
     */
    private Subscriber<JSONObject> subscription;
    private boolean checked = true;
    EmotionInputDetector sessionManager;

    private TopTipPopup tipPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a1);
        // The layout must be set before ButterKnife.bind and initViews look up views. initViews
        // must also run before the listeners below are attached to etPhone and etPassword, or
        // those calls would hit null fields.
        ButterKnife.bind(this);
        sessionManager = EmotionInputDetector.create(this);
        initViews();
        etPhone.addTextChangedListener(new PhoneTextWatcher(this));
        etPassword.addTextChangedListener(new PasswordTextWatcher(this));
        etPhone.setOnTouchListener(new AccountTouchListener(this));
        etPassword.setOnTouchListener(new ClearIconTouchListener(this));
        ivPhoneDel.setOnClickListener(new AccountSettingClearClickListener(this));
        ivPassDel.setOnClickListener(new ClearPasswordClickListener(this));
    }

    private void initViews() {
        etPhone = (EditText) findViewById(R.id.dx);
        etPassword = (EditText) findViewById(R.id.dz);
    }


    @OnClick({R.id.dw, R.id.e1})
    public void clickListeners(View view) {
        // R.id.dw closes the screen; R.id.e1 runs validation and, if it passes, the request.
        switch (view.getId()) {
            case R.id.dw:
                finish();
                break;
            case R.id.e1:
                submitForm();
                break;
        }
    }

    /**
     * 检查密码是否合理
     */
    private boolean checkPassword(String pass) {
        // Accepts only ASCII letters, digits and the listed punctuation, so "abc 123" fails on the
        // space and any Chinese character fails. The trailing * would let an empty string match,
        // but submitForm rejects empty passwords before calling this.
        Pattern pattern = Pattern
                .compile("[-\\da-zA-Z`=\\\\\\[\\];',./~!@#$%^&*()_+|{}:\"<>?]*");
        Matcher matcher = pattern.matcher(pass);

        return matcher.matches();
    }

    private void submitForm() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTip("请输入要用于登录的手机号");
            return;
        }

        if (!isValidPhone(phone)) {
            showTip("请输入正确的手机号码");
            return;
        }

        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showTip("请输入要设置的登录密码");
            return;
        }

        if (!checkPassword(password)) {
            showTip("密码含有非法字符");
            return;
        }
        // Length is checked after the character check. A 20-character password of allowed
        // characters gets the length tip, while "a b" gets the illegal-character tip.
        if (password.length() < 6 || password.length() > 16) {

            showTip("密码长度应为6-16位");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            showTip("当前网络不可用,请检查网络配置");
            return;
        }
        // Reached only when every check above passed.
        showLoading();
        changeAccount();
    }

    private static boolean isValidPhone(String phone) {
        // Matches 11 digits in total: a three-digit prefix plus 8 digits, or a four-digit
        // 170x/171x prefix plus 7 digits. "13812345678" passes through 13\d, while "15412345678"
        // fails because 15 may not be followed by 4. matches() requires the whole string, so
        // surrounding spaces fail.
        Pattern pattern = Pattern
                .compile("^(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|(170[015789]|171[89])\\d{7}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must equal the one passed in onPause so the same page session is closed.
        MobclickAgent.onPageStart("账号设置");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账号设置");
        MobclickAgent.onPause(this);
    }

    void unsubscribe(Subscriber subscriber) {
        // Does nothing for null or an already unsubscribed subscriber, so it can be called before
        // the first request and more than once.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    protected void cancelRequest() {
        unsubscribe(subscription);
    }

    public void changeAccount() {

        // Drops the previous subscriber so that repeated submits leave only the newest response
        // reaching this screen.
        cancelRequest();
        subscription = new AccountSettingSubscriber(this);
        String phone = etPhone.getText().toString();
        // The phone is read again from the field at call time. Results are delivered on the main
        // thread and pass through JsonPassThroughFunc before reaching the subscriber.
        HttpMethods.getInstance().queryByCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new JsonPassThroughFunc(this)).subscribe(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending response from reaching a destroyed activity.
        cancelRequest();
    }

    final void showTip(String tip) {

        // Each call creates a new popup, and the field keeps only the latest one.
        tipPopup = new TopTipPopup(this.getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(lvTitle);
    }

}
