/*
 * Runs the second registration step. It shows the masked phone number from the "mobile" extra and
 * starts a 60-second countdown before a resend is offered. The entered SMS code is sent with the
 * number to the server. Resending and verifying each subscribe a new subscriber whose results
 * arrive on the main thread, and a RegisterFinishEvent closes the screen.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.RegisterFinishEvent;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册第二步
 */

public class RegisterTwo extends BaseActivity {

    @BindView(R.id.dw)
    ImageView ivRegisterBack;
    @BindView(R.id.iu)
    EditText etVerifyCode;
    @BindView(R.id.hm)
    TextView tvOK;

    @BindView(R.id.it)
    TextView tvPhoneTip;
    @BindView(R.id.iv)
    TextView tvCountDownTip;
    @BindView(R.id.iw)
    TextView tvReSend;
    @BindView(R.id.dv)
    RelativeLayout lvTitle;

    private TopTipPopup tipPopup;
    String phoneNumber = "";
    /**
     * Start of the current countdown in elapsed-realtime milliseconds; startCountDown resets it,
     * so the time counts from that call.
     */
    long startTime = SystemClock.elapsedRealtime();
    /**
     * A no-argument Handler created with the activity uses the creating thread's Looper; it
     * schedules countDownRunnable.
     */
    Handler handler = new EmptyHandler();
    Runnable countDownRunnable = new CountDownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.al);
        ButterKnife.bind(this);
        // The first tap passes and taps in the following 1000 ms are dropped, so one burst of taps
        // reaches SmsSentCallback once.
        com.jakewharton.rxbinding.view.RxView.clicks(tvReSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SmsSentCallback(this));

        EventBus.getDefault().register(this);

        startCountDown();
        readPhoneFromIntent();
    }

    private void readPhoneFromIntent() {
        Intent intent = getIntent();
        Bundle data = intent.getExtras();

        if (data != null) {
            phoneNumber = data.getString("mobile");

            // Shows the first three and last four digits, so 13812345678 becomes 您的手机 138****5678;
            // the extra needs at least four characters.
            tvPhoneTip.setText("您的手机 " + phoneNumber.substring(0, 3) + "****" +
                    phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()));
        }
    }

    /**
     * Resets the start time, shows a disabled 60s label, hides the resend button and posts the
     * first tick 500 ms later.
     */
    final void startCountDown() {
        startTime = SystemClock.elapsedRealtime();
        tvCountDownTip.setText("60s");
        tvCountDownTip.setEnabled(false);
        tvCountDownTip.setVisibility(View.VISIBLE);
        tvReSend.setVisibility(View.GONE);
        handler.postDelayed(countDownRunnable, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册-验证手机号");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册-验证手机号");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    static class EmptyHandler extends Handler {
    }

    @OnClick({R.id.dw, R.id.iw, R.id.hm})
    public void onClick(View view) {
        // dw closes the screen and hm submits the entered code.
        switch (view.getId()) {
            case R.id.dw:
                finish();
                break;
            case R.id.hm:
                verifyCode();
                break;
        }
    }

    /**
     * Asks the server to send a new code to phoneNumber; SendCodeSubscriber receives the reply on
     * the main thread.
     */
    public void resendCode() {
        SendCodeSubscriber sendCodeSubscriber = new SendCodeSubscriber(this);
        addSubscription(HttpMethods.getInstance().queryByCode(phoneNumber).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(sendCodeSubscriber));
    }

    /**
     * An empty code shows a tip; otherwise, with network, the loading indicator is shown before
     * the request, and without it a network tip appears.
     */
    public void verifyCode() {
        String code = etVerifyCode.getText().toString();

        if (TextUtils.isEmpty(code)) {
            showTip("请输入验证码");
        } else if (NetworkUtils.isNetworkAvailable()) {
            showLoading();

            submitVerifyCode(code);
        } else {
            showTip("当前网络不可用,请检查网络配置");
        }
    }

    public void submitVerifyCode(String code) {
        RegisterTwoSubscriber s = null;
        s = new RegisterTwoSubscriber(this);
        // The subscriber receives the verification reply on the main thread and is registered with
        // addSubscription after subscribing.
        HttpMethods.getInstance().queryBySecondKey(phoneNumber, code).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(s);
        addSubscription(s);
    }

    void showTip(String message) {
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(message);
        tipPopup.showBelow(lvTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterFinishEvent holder) {
        finish();
    }
}
