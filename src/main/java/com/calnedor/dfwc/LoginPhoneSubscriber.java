/*
 * Receives the result of a third-party platform login for LoginNew. Success records the sign-in
 * under the platform's name and continues to the location permission request. Code 10021 sends the
 * user to RegisterInfoNew to finish registration, and other known codes become a tip. Network
 * errors are mapped to tips in onError.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.PlatformNames;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class LoginPhoneSubscriber extends Subscriber {
    final LoginNew loginActivity;
    /**
     * Numeric platform type held as a string; Integer.valueOf on it throws NumberFormatException
     * for non-digit input, so it must hold digits.
     */
    final String loginType;
    /**
     * Platform user id, passed on to registration when the server answers 10021.
     */
    final String userId;

    LoginPhoneSubscriber(LoginNew activity, String type, String uid) {
        super();
        loginActivity = activity;
        loginType = type;
        userId = uid;
    }

    @Override
    public void onNext(Object o) {
        handleLoginResult((JSONObject) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Offline is checked first, so without a network that message wins over the exception
        // type. Other errors show a generic tip; loading is always hidden.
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

    public void handleLoginResult(JSONObject resultJSON) {
        loginActivity.hideLoading();
        int code = resultJSON.getIntValue("code");
        String msg = "";
        if (code == 200) {
            // PlatformNames maps the numeric type to one name, used both as the analytics provider
            // and, below, as the Answers login method.
            MobclickAgent.onProfileSignIn(PlatformNames.getPlatformName(Integer.valueOf(loginType)), DFWCApplication.userNo + "");

            Crashlytics.setUserIdentifier(DFWCApplication.userNo + "");
            Answers.getInstance().logLogin(new LoginEvent().putMethod(PlatformNames.getPlatformName(Integer.valueOf(loginType))).putSuccess(true));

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
                // Unregistered platform user: msg stays empty, so no tip is shown. RegisterInfoNew
                // opens instead, carrying the type, the platform user id and any pending push
                // bundle.
                case 10021:
                    /* go to register info page */
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", String.valueOf(loginType));
                    bundle.putString("UserId", userId);
                    // The push bundle is attached only when LoginNew holds one; otherwise the
                    // extra is absent.
                    if (loginActivity.pushBundle != null) {
                        intent.putExtra("pushIntent", loginActivity.pushBundle);

                    }
                    intent.putExtras(bundle);
                    intent.setClass(loginActivity.context,
                            RegisterInfoNew.class);
                    loginActivity.startActivity(intent);
                    break;

                default:
                    break;
            }
            if (msg.length() > 0) {
                loginActivity.showTip(msg);
            }
        }
    }
}
