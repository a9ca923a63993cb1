package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class RegisterResultSubscriber extends Subscriber {
    final RegisterInfoNew registerInfo;

    RegisterResultSubscriber(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onNext(Object s) {
        handleRegisterResult((JSONObject) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // Connectivity is checked first, so when offline that tip wins over the exception type.
        // Errors that are not IOException show a generic tip.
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
        // uploadState goes back to 0 on any error; the success path leaves it unchanged.
        registerInfo.uploadState = 0;
        registerInfo.hideLoading();
    }

    public void handleRegisterResult(JSONObject registerResult) {
        // Loading is hidden before any branch runs, so it closes on every server reply.
        registerInfo.hideLoading();
        int code = registerResult.getIntValue("code");
        if (code == 200) {
            ToastUtil.showCustomToast(registerInfo, "注册成功");
            // The "mobile" bundle key holds the account, which the next check sorts into email or
            // phone.
            String account = registerInfo.registerBundle.getString("mobile");
            String password = registerInfo.etRegisterPassword.getText().toString();
            // An account that passes isValidEmail logs in with type "2" and method email; any
            // other account logs in with type "1" and method phone. The analytics call comes
            // before the login call on the email path and after it on the phone path.
            if (RegisterInfoNew.isValidEmail(account)) {

                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod("email")
                        .putSuccess(true));
                registerInfo.checkRegisterInfo(account, password, 2 + "");
            } else {
                registerInfo.checkRegisterInfo(account, password, 1 + "");
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod("phone")
                        .putSuccess(true));
            }
        } else {
            // Codes not listed leave this empty, and then no tip is shown.
            String message = "";
            // Each case only picks the tip text; the single showTip call below does the display.
            switch (code) {
                case 10006:
                    message = "非法请求";
                    break;
                case 10001:
                    message = "手机号码已被注册";
                    break;
                case 10007:
                    message = "其他错误";
                    break;
                case 10014:
                    message = "验证码错误";
                    break;
                case 10009:
                    message = "手机号码为空";
                    break;
                case 10002:
                    message = "手机号码错误";
                    break;
                case 10017:
                    message = "密码长度应为6-16位";
                    break;
                case 10010:
                    message = "您输入的昵称已被使用";
                    break;
                case 10019:

                    message = "参数为空";

                    break;
                case 10011:

                    message = "昵称为空";

                    break;
                case 10018:
                    message = "您输入的资料存在不合法";
                    break;
                case 10016:

                    message = "您输入的生日超出年龄限制范围";

                    break;
                case 10012:
                    message = "文件不存在 ";

                    break;
            }
            if (!message.isEmpty()) {
                registerInfo.showTip(message);
            }
        }
    }
}
