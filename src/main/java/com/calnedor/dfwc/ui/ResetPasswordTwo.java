/*
 * Second step of a password reset: the user enters a verification code and a new password for the
 * account passed in the "account" extra. onCreate starts a resend countdown. It also sends clicks
 * on OK and on resend, each throttled to one per second, to ResetSubmitAction and ResetDoneAction.
 * resetPassword and requestVerifyCode send requests through HttpMethods and deliver the results on
 * the main thread to subscribers that receive this activity. handler, countDownTask and
 * lastSendTime are the countdown's shared state.
 */
package com.calnedor.dfwc.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ResetPasswordTwo extends BaseActivity {

    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.dw)
    ImageView ivRegisterBack;

    @BindView(R.id.hm)
    TextView tvOK;
    @BindView(R.id.iv)
    TextView tvCountDownTip;
    @BindView(R.id.iw)
    TextView tvReSend;
    @BindView(R.id.ix)
    EditText etNewPass;
    @BindView(R.id.iu)
    EditText etVerifyCode;
    @BindView(R.id.e0)
    ImageView ivPassDel;
    private TopTipPopup tipPopup;

    String account;

    /**
     * Set at construction and reset by each startCountDown. elapsedRealtime is monotonic, so
     * changes to the wall clock do not affect it.
     */
    long lastSendTime = SystemClock.elapsedRealtime();
    Handler handler = new CountDownHandler();
    /**
     * Adds nothing to Handler. It is bound to the looper of the thread that builds the activity.
     */
    static class CountDownHandler extends Handler {
    }

    Runnable countDownTask = new CountDownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.an);
        ButterKnife.bind(this);
        // Runs before account is read, because it touches only views and the handler.
        startCountDown();
        // throttleFirst passes the first click and drops any others within 1000 ms. Taps at 0, 400
        // and 1100 ms deliver only 0 and 1100.
        com.jakewharton.rxbinding.view.RxView.clicks(tvOK).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ResetSubmitAction(this));
        com.jakewharton.rxbinding.view.RxView.clicks(tvReSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ResetDoneAction(this));

        // The intent extras must be non-null, or this throws.
        account = getIntent().getExtras().getString("account");
        etNewPass.addTextChangedListener(new PasswordTextWatcher(this));
        ivPassDel.setOnClickListener(new ClearPasswordClickListener(this));
        ivRegisterBack.setOnClickListener(new ResetPasswordTwoBackClickListener(this));

    }

    /**
     * Shows a disabled "60s" label, hides resend and schedules countDownTask on the shared handler
     * for 500 ms later.
     */
    final void startCountDown() {
        lastSendTime = SystemClock.elapsedRealtime() ;
        tvCountDownTip.setText("60s");
        tvCountDownTip.setEnabled(false);
        tvCountDownTip.setVisibility(TextView.VISIBLE);
        tvReSend.setVisibility(TextView.GONE);
        handler.postDelayed( countDownTask,500);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("重置密码第二步");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("重置密码第二步");
        MobclickAgent.onPause(this);
    }

    public void resetPassword(String account,String password,String verifyCode) {
        ResetResultSubscriber result = new ResetResultSubscriber(this);
        // Sends the account field read in onCreate, along with password and verifyCode. The mapper
        // and the subscriber both run on the main thread.
        HttpMethods.getInstance().queryByTripleB(this.account,password,verifyCode).observeOn(AndroidSchedulers.mainThread()).map(new ResetPasswordTwoCodeMapper(this)).subscribe(result);
    }

    public void requestVerifyCode() {
        SendCodeResultSubscriber result = new SendCodeResultSubscriber(this);
        // Unlike step one, there is no mapping step: the subscriber receives the raw response.
        HttpMethods.getInstance().queryByToken(account).observeOn(AndroidSchedulers.mainThread()).subscribe(result);
    }

    void showTip(String tip) {
        // Each call builds a new popup anchored below the title bar.
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(lvTitle);
    }
}
