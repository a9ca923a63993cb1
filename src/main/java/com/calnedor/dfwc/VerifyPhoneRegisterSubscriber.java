/*
 * Handles the server's reply to the registration request for the VerfiyPhone screen. onNext reads
 * the integer "code" field. On 200 it shows a toast, logs a sign-up event with Answers, and calls
 * phone.submitVerifyCode with the account and password taken from the screen's intent extras. Any
 * other code is turned into a tip, and onError turns network exceptions into tips. Both paths hide
 * the loading state first or last, and onCompleted does nothing.
 */
package com.calnedor.dfwc;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class VerifyPhoneRegisterSubscriber extends Subscriber<JSONObject> {

    /**
     * The screen that receives every tip, every loading change and the submit call made by this
     * subscriber.
     */
    final VerfiyPhone phone;

    VerifyPhoneRegisterSubscriber(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onCompleted() {
        // ignored
    }

    /**
     * If the network is up and the throwable matches none of the checked types, no tip is shown,
     * but loading is still hidden.
     */
    @Override
    public void onError(Throwable throwable) {
        // The offline message takes precedence over the exception type.
        if (!NetworkUtils.isNetworkAvailable()) {
            phone.showTip("当前网络不可用,请检查网络配置");
        } else if (throwable instanceof ConnectException) {
            phone.showTip("网络异常,请检查网络配置");
        } else if (throwable instanceof SocketTimeoutException) {
            // SocketTimeoutException is itself an IOException, so this check has to stay above the
            // IOException branch, or timeouts would get the general message.
            phone.showTip("网络请求超时");
        } else if (throwable instanceof IOException) {
            phone.showTip("网络异常,请检查网络配置");
        }
        // Loading is hidden on every error path.
        phone.hideLoading();
    }

    @Override
    public void onNext(JSONObject json) {
        // Hidden first, so every response, success or not, clears the loading state.
        phone.hideLoading();
        // A missing "code" field reads as 0 here, which takes the else branch and leaves the tip
        // empty.
        int code = json.getIntValue("code");
        if (code == 200) {
            ToastUtil.showCustomToast(phone, "注册成功");
            Bundle extras = phone.getIntent().getExtras();
            // Expects the account and pwd extras put there by AccountSettingSubscriber before it
            // started this screen.
            String account = extras.getString("account");
            String pwd = extras.getString("pwd");
            // Both branches pass the same account and pwd. They differ only in the login type
            // passed and the method name logged.
            if (VerfiyPhone.isValidEmail(account)) {
                Answers.getInstance().logSignUp(new SignUpEvent().putMethod("email").putSuccess(true));
                // The third argument is the login type: "2" for email accounts, "1" otherwise.
                phone.submitVerifyCode(account, pwd, "2");
            } else {
                phone.submitVerifyCode(account, pwd, "1");
                Answers.getInstance().logSignUp(new SignUpEvent().putMethod("phone").putSuccess(true));
            }
        } else {
            // Codes not listed leave the tip empty.
            String tip = "";
            // Example: 10014 sets its tip, which is then shown. 10008 matches no case, so the tip
            // stays "".
            switch (code) {
                case 10001:
                    tip = "手机号码已被注册";
                    break;
                case 10002:
                    tip = "手机号码错误";
                    break;
                case 10006:
                    tip = "非法请求";
                    break;
                case 10007:
                    tip = "其他错误";
                    break;
                case 10009:
                    tip = "手机号码为空";
                    break;
                case 10010:
                    tip = "昵称已存在";
                    break;
                case 10011:
                    tip = "昵称为空";
                    break;
                case 10012:
                    tip = "文件不存在 ";
                    break;
                case 10014:
                    tip = "验证码错误";
                    break;
                case 10016:
                    tip = "您的生日超出年龄范围";
                    break;
                case 10017:
                    tip = "密码长度应为6-16位";
                    break;
                case 10018:
                    tip = "您的资料不合法";
                    break;
                case 10019:
                    tip = "参数为空";
                    break;
                default:
                    break;
            }
            // Called even when the tip is empty, unlike the send-code subscriber, which skips
            // empty tips.
            phone.showTip(tip);
        }
    }
}
