/*
 * First step of a password reset: the user types a phone number and taps next. Next checks the
 * number and the network, shows loading and requests a verification code through HttpMethods. The
 * response is mapped by ResponseMapper and handed to SendCodeSubscriber on the main thread. The
 * activity registers on the default EventBus in onCreate, unregisters in onDestroy and closes
 * itself whenever a ResetPasswordFinishEvent is posted.
 */
package com.calnedor.dfwc.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.ResetPasswordFinishEvent;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class ResetPasswordOne extends BaseActivity {
    @BindView(R.id.dv)
    RelativeLayout lvTitle;
    @BindView(R.id.e1)
    TextView tvRegisterNext;
    @BindView(R.id.dw)
    ImageView ivRegisterBack;
    @BindView(R.id.dx)
    EditText etRegisterAccount;
    @BindView(R.id.ip)
    ImageView ivPhonedelete;
    private TopTipPopup tipPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        etRegisterAccount.addTextChangedListener(new PhoneTextWatcher(this));
        ivPhonedelete.setOnClickListener(new ClearAccountClickListener(this));
    }


    /**
     * Back and next share one handler. The next case is last, so its missing break causes no
     * fall-through.
     */
    @OnClick({R.id.dw, R.id.e1})
    public void clickListeners(View view) {
        switch (view.getId()) {
            case R.id.dw:
                finish();
                break;
            case R.id.e1:
                submitPhone();
        }
    }

    private void submitPhone() {

        String account = etRegisterAccount.getText().toString();
        // The checks run in order: empty, then format, then network. A request is made only when
        // all three pass; otherwise a tip appears below the title bar.
        if (TextUtils.isEmpty(account))
            showTip("请输入手机号码");
        else if (!isValidPhone(account))
            showTip("请输入正确的手机号码");
        else if (NetworkUtils.isNetworkAvailable()) {
            showLoading();
            requestVerifyCode();
        } else
            showTip("当前网络不可用,请检查网络配置");
    }


    private static boolean isValidPhone(String phone) {
        // Compiled again on every call, and matches() needs the whole input to match.
        // "13812345678" matches because "138" fits 13\d and eight digits follow.
        Pattern pattern = Pattern.compile("^(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|(170[015789]|171[89])\\d{7}$");
        return pattern.matcher(phone).matches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("重置密码第一步");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("重置密码第一步");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with register in onCreate. Without it the bus keeps a reference to this destroyed
        // activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void requestVerifyCode() {

        SendCodeSubscriber result = new SendCodeSubscriber(this);
        // The number is read from the field again, so the request uses whatever the field holds at
        // that moment.
        String account = etRegisterAccount.getText().toString();
        // observeOn comes before map, so ResponseMapper and the subscriber both run on the main
        // thread.
        HttpMethods.getInstance().queryByToken(account).observeOn(AndroidSchedulers.mainThread()).map(new ResponseMapper(this)).subscribe(result);

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetPasswordFinishEvent event) {
        finish();
    }

    void showTip(String tip) {
        // Each call builds a new popup and replaces the field.
        tipPopup = new TopTipPopup(getBaseContext());
        tipPopup.createPopup(tip);
        tipPopup.showBelow(lvTitle);
    }
}
