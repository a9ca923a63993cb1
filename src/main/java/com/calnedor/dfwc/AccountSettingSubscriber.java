/*
 * Receives the server reply to an account-setting request and either moves the user on to phone
 * verification or explains why not. On code 200 it starts VerfiyPhone, forwarding the profile
 * extras this screen was started with plus the typed account and password. Failed requests show a
 * network tip. The loading indicator is hidden both when the request fails and when a reply
 * arrives.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class AccountSettingSubscriber extends Subscriber<com.alibaba.fastjson.JSONObject> {
    final AccountSetting screen;

    AccountSettingSubscriber(AccountSetting screen) {
        this.screen = screen;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // The tip depends on connectivity: with a connection the failure is reported as a network
        // error, and without one as no network available.
        if (NetworkUtils.isNetworkAvailable()) {
            screen.showTip("网络异常,请检查网络配置");
        } else {
            screen.showTip("当前网络不可用,请检查网络配置");
        }
        // Hidden here after the tip, and first thing in onNext, so the indicator clears whether
        // the request failed or returned.
        screen.hideLoading();
    }

    @Override
    public void onNext(com.alibaba.fastjson.JSONObject success) {
        screen.hideLoading();
        // fastjson's getIntValue yields 0 when "code" is absent, which falls to the default branch
        // and shows nothing.
        int code = success.getIntValue("code");
        if (code == 200) {
            Intent intent = new Intent();
            intent.setClass(screen, VerfiyPhone.class);
            // This screen must have been started with extras. Each profile key is copied as a
            // string, and a missing key copies null.
            Bundle extras = screen.getIntent().getExtras();
            Bundle bundle = new Bundle();
            bundle.putString("nickname", extras.getString("nickname"));
            bundle.putString("city", extras.getString("city"));
            bundle.putString("sex", extras.getString("sex"));
            bundle.putString("birthday", extras.getString("birthday"));
            bundle.putString("singleton", extras.getString("singleton"));
            bundle.putString("label", extras.getString("label"));
            bundle.putString("headimg", extras.getString("headimg"));
            // Account and password are read from the fields' current text at reply time, so edits
            // made while waiting are what gets forwarded.
            String account = screen.etPhone.getText().toString();
            String pwd = screen.etPassword.getText().toString();
            bundle.putString("account", account);
            bundle.putString("pwd", pwd);
            intent.putExtras(bundle);
            screen.startActivity(intent);
        } else {
            // An empty tip means nothing is shown. Only the listed codes set one, and 10001 shows
            // a dialog instead.
            String tip = "";
            switch (code) {
                case 10001:
                    // The dialog's buttons report back through an AlertTipButtonListener that
                    // holds this subscriber.
                    screen.showAlert("该手机号已注册过超Nice,前往登录?",
                            "确定", "取消", new AlertTipButtonListener(this));
                    break;
                case 10002:
                    tip = "请输入正确的手机号码";
                    break;
                case 10003:
                    tip = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10004:
                    tip = "该手机号发送的短信数已超出当天的限制";
                    break;
                case 10005:
                    tip = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10006:
                    tip = "非法请求";
                    break;
                case 10007:
                    tip = "其他错误 ";
                    break;
                case 10009:
                    tip = "手机号码为空";
                    break;
                case 10019:
                    tip = "参数为空";
                    break;
                default:
                    break;
            }
            if (tip.length() > 0) {
                screen.showTip(tip);
            }
        }
    }
}
