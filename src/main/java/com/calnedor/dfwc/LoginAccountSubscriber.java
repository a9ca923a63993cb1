/*
 * Receives the result of an account (email or phone) login for LoginNew. A successful response
 * records the sign-in with analytics and Crashlytics, then moves on to the location permission
 * request. Known error codes and network failures become a tip. Loading is hidden on both the
 * result path and the error path.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.calnedor.dfwc.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class LoginAccountSubscriber extends Subscriber {
    final LoginNew loginActivity;
    /**
     * Login type string; "2" is logged as an email login and any other value as phone.
     */
    final String loginType;

    LoginAccountSubscriber(LoginNew activity, String type) {
        super();
        loginActivity = activity;
        loginType = type;
    }

    @Override
    public void onNext(Object o) {
        handleAccountLoginResult((JSONObject)o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The offline check comes first, so it wins over the exception type. ConnectException and
        // SocketTimeoutException are IOException subclasses, so they must be tested before the
        // IOException branch or their own tips would never show.
        if (!NetworkUtils.isNetworkAvailable()) {
            loginActivity.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            loginActivity.showTip("网络异常,请检查网络配置");
        } else if (e instanceof SocketTimeoutException) {
            loginActivity.showTip("网络请求超时");
        } else if (e instanceof IOException) {
            loginActivity.showTip("网络异常,请检查网络配置");
        } else {
            loginActivity.showTip("其他错误");
        }
        loginActivity.hideLoading();
    }

    public void handleAccountLoginResult(JSONObject resultJSON) {
        loginActivity.hideLoading();
        int code = resultJSON.getIntValue("code");
        String msg = "";
        // Only 200 counts as success; every other code falls into the switch below.
        if (code == 200) {
            MobclickAgent.onProfileSignIn(DFWCApplication.userNo + "");

            Crashlytics.setUserIdentifier(DFWCApplication.userNo + "");
            String method = loginType.equals("2") ? "email" : "phone";
            Answers.getInstance().logLogin(new LoginEvent().putMethod(method).putSuccess(true));
            loginActivity.requestLocationPermission();

        } else {
            switch (code) {
                case 10006:
                    msg = "非法请求";
                    break;
                case 10007:
                    msg = "其他错误";
                    break;
                case 10019:
                    msg = "参数为空";
                    break;
                case 10020:
                    msg = "您输入的用户名或密码有误,请重新输入";
                    break;
                default:
                    break;
            }
            // Like the third-party subscriber, codes outside the switch leave msg empty and show
            // nothing.
            if (msg.length() > 0) {
                loginActivity.showTip(msg);
            }
        }
    }
}
