/*
 * Handles RegisterOne's response to the phone-number registration request. Code 200 opens
 * RegisterTwo with the typed number under "mobile". Code 10001 shows an alert whose buttons
 * RegisterDialogCallback handles, and other known codes map to tips. A stream error shows one of
 * two network tips depending on connectivity, and loading is hidden on every path.
 */
package com.calnedor.dfwc;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

/**
 * register subscriber
 */
class RegisterSubscriber extends Subscriber<JSONObject> {
    final RegisterOne activity;

    RegisterSubscriber(RegisterOne activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the login flow, the exception type is not inspected here; connectivity alone
        // decides which tip is shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else {
            activity.showTip("网络异常,请检查网络配置");
        }
        activity.hideLoading();
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        handleResponse(jsonObject);
    }

    public void handleResponse(JSONObject response) {
        // Loading is hidden before the code is read, so it is cleared even if a later step throws.
        activity.hideLoading();
        int error = response.getIntValue("code");
        if (error == 200) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The number is read from the field when the response arrives, so edits made while the
            // request was pending go into the extra.
            bundle.putString("mobile", activity.etRegisterAccount.getText().toString());
            intent.putExtras(bundle);
            intent.setClass(activity, RegisterTwo.class);
            activity.startActivity(intent);
        } else {
            String reMessage = "";
            switch (error) {
                case 10002:
                    reMessage = "请输入正确的手机号码";
                    break;
                case 10001:
                    // 10001 leaves reMessage empty, so the alert is the only feedback. The
                    // callback reaches the activity through this subscriber.
                    activity.showAlert("您的手机号已注册过超Nice", "前往登录", "重新注册", new RegisterDialogCallback(this));
                    break;
                case 10003:
                    reMessage = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10009:
                    reMessage = "手机号码为空";
                    break;
                case 10004:
                    reMessage = "该手机号发送的短信数已超出当天的限制";
                    break;
                case 10005:
                    reMessage = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10019:
                    reMessage = "参数为空";
                    break;
                case 10006:
                    reMessage = "非法请求";
                    break;
                case 10007:
                    reMessage = "其他错误 ";
                    break;
                default:
                    break;
            }
            if (reMessage.length() > 0) {
                activity.showTip(reMessage);
            }
        }
    }
}
