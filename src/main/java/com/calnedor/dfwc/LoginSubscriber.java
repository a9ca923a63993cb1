/*
 * Receives the third-party login response for RegisterOne. On success it records the sign-in with
 * the analytics and crash-reporting services and then calls requestLocationPermission. Known error
 * codes show a tip, and code 10021 opens RegisterInfoNew carrying the login type and user id.
 * Stream errors show a network tip chosen by exception type, and loading is hidden on every path.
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

/**
 * login Subscriber
 */
class LoginSubscriber extends Subscriber<JSONObject> {
    final String type;
    final String userId;
    final RegisterOne activity;

    LoginSubscriber(RegisterOne activity, String type, String userId) {
        this.activity = activity;
        this.type = type;
        this.userId = userId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Availability is checked first, so an offline device gets the offline tip whatever the
        // exception. Errors that are not IO-related show a generic tip; loading is always hidden.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (e instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if (e instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        } else {
            activity.showTip("其他错误");
        }
        activity.hideLoading();
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        handleResponse(jsonObject);
    }

    public void handleResponse(JSONObject response) {
        activity.hideLoading();
        // getIntValue gives 0 when "code" is absent, which takes the error branch and matches no
        // case.
        int error = response.getIntValue("code");
        if (error == 200) {
            // type must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException before any sign-in is recorded.
            MobclickAgent.onProfileSignIn(PlatformNames.getPlatformName(Integer.valueOf(type).intValue()),
                    DFWCApplication.userNo + "");
            // From here on, crash reports carry the user number as their identifier.
            Crashlytics.setUserIdentifier(DFWCApplication.userNo + "");
            Answers.getInstance().logLogin(new LoginEvent().putMethod(PlatformNames.getPlatformName(Integer.valueOf(type)))
                    .putSuccess(true));
            activity.requestLocationPermission();
        } else {
            // Unlisted codes, and 10021, leave reMessage empty, so no tip is shown for them.
            String reMessage = "";
            switch (error) {
                case 10019:
                    reMessage = "参数为空";
                    break;
                case 10006:
                    reMessage = "非法请求";
                    break;
                case 10007:
                    reMessage = "其他错误";
                    break;
                case 10021:
                    // RegisterOne is not finished here. The extras use the case-sensitive keys
                    // "type" and "UserId", which the receiving screen must read under those exact
                    // names.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", String.valueOf(type));
                    bundle.putString("UserId", userId);
                    intent.putExtras(bundle);
                    intent.setClass(activity.context, RegisterInfoNew.class);
                    activity.startActivity(intent);
                    break;
            }
            if (reMessage.length() > 0) {
                activity.showTip(reMessage);
            }
        }
    }
}
