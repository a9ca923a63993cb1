package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class LoginResultSubscriber extends Subscriber {
    final RegisterInfoNew registerInfo;
    /**
     * Login type as a string; "2" is reported to analytics as an email login, and any other value
     * as phone.
     */
    final String loginType;

    LoginResultSubscriber(RegisterInfoNew registerInfo, String loginType) {
        this.registerInfo = registerInfo;
        this.loginType = loginType;
    }

    @Override
    public void onNext(Object s) {
        handleLoginResult((JSONObject) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is tested before the exception type. ConnectException and
        // SocketTimeoutException are both IOException subclasses, so their branches must come
        // before the IOException test, or the general network tip would shadow them.
        if (!NetworkUtils.isNetworkAvailable()) {
            registerInfo.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            registerInfo.showTip("网络异常,请检查网络配置");

        } else if (e instanceof SocketTimeoutException) {
            registerInfo.showTip("网络请求超时");

        } else if (e instanceof IOException) {
            registerInfo.showTip("网络异常,请检查网络配置");

        } else {
            registerInfo.showTip("其他错误");
        }
        registerInfo.hideLoading();
    }

    public void handleLoginResult(JSONObject loginResult) {
        registerInfo.hideLoading();

        int code = loginResult.getIntValue("code");
        if (code == 200) {
            ToastUtil.showCustomToast(registerInfo, "登录成功");
            // Both analytics identifiers come from the shared static DFWCApplication.userNo,
            // turned into a string by concatenation.
            MobclickAgent.onProfileSignIn(DFWCApplication.userNo + "");
            Crashlytics.setUserIdentifier(DFWCApplication.userNo + "");
            String method = loginType.equals(2 + "") ? "email" : "phone";
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod(method)
                    .putSuccess(true));
            registerInfo.requestLocationPermission();
        } else {
            // Unlisted codes, including 0 from a missing "code", leave this empty and show no tip.
            String message = "";
            switch (code) {
                case 10006:
                    message = "非法请求";

                    break;
                case 10020:
                    message = "账号或密码验证出错";

                    break;
                case 10007:
                    message = "其他错误";

                    break;
                case 10019:
                    message = "参数为空";

                    break;
            }
            if (!message.isEmpty()) {
                registerInfo.showTip(message);
            }
        }
    }
}
