/*
 * Receives the JSON reply of a RegisterTwo request and turns it into navigation or a message. A
 * code of 200 opens RegisterInfoNew with the phone number. Code 10001 shows a two-button alert
 * handled by RegisterAlertListener, and the other listed codes show a short tip. Stream errors are
 * mapped to network messages, and the loading indicator is hidden on both paths.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class RegisterTwoSubscriber extends Subscriber {
    final RegisterTwo activity;

    RegisterTwoSubscriber(RegisterTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object json) {
        handleResponse((JSONObject) json);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Availability is checked first, so an offline device gets that message whatever the
        // exception; exceptions that are not I/O related show no tip.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (e instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if (e instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        }

        activity.hideLoading();
    }

    public void handleResponse(JSONObject o) {
        // Loading is hidden before the code is read, so every reply, success or failure, ends the
        // wait.
        activity.hideLoading();

        int errCode = o.getIntValue("code");
        if (errCode == 200) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The phone number is passed to RegisterInfoNew under the key mobile.
            bundle.putString("mobile", activity.phoneNumber);
            intent.putExtras(bundle);
            intent.setClass(activity, RegisterInfoNew.class);
            activity.startActivity(intent);
        } else {
            // tips stays empty for 10001 and for unlisted codes, and the length check below then
            // shows nothing.
            String tips = "";
            switch (errCode) {
                case 10001:
                    // The alert's buttons go to a RegisterAlertListener that holds this subscriber
                    // and reaches the activity through it.
                    activity.showAlert("您的手机号已注册过超Nice", "前往登录", "重新注册", new RegisterAlertListener(RegisterTwoSubscriber.this));

                    break;
                case 10002:
                    tips = "请输入正确的手机号码";
                    break;
                case 10003:
                    tips = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10004:
                    tips = "该手机号发送的短信已超出当天限制的数量";
                    break;
                // 10003 and 10005 share the same rate-limit message.
                case 10005:
                    tips = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10006:
                    tips = "非法请求";
                    break;
                case 10007:
                    tips = "验证失败，请重新尝试";
                    break;
                case 10009:
                    tips = "手机号码为空";
                    break;
                case 10014:
                    tips = "验证码错误";
                    break;
                case 10019:
                    tips = "参数为空";
                    break;
                case 10034:
                    tips = "此版本已不支持,请升级到最新版本";
                    break;
            }
            if (tips.length() > 0) {
                activity.showTip(tips);
            }
        }
    }
}
