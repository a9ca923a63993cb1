/*
 * Handles RegisterTwo's response to a verification-code send. On code 200 it shows "60s", hides
 * the resend view and calls startCountDown; any other code shows a tip chosen by code. On a stream
 * error it checks connectivity first and then the exception type to pick a network tip. Loading is
 * hidden on every path.
 */
package com.calnedor.dfwc;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * send code subscriber
 */
class SendCodeSubscriber extends Subscriber<JSONObject> {
    final RegisterTwo activity;

    SendCodeSubscriber(RegisterTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The order matters. ConnectException and SocketTimeoutException are both IOException
        // subtypes, so they must be tested before the general IOException case or their own tips
        // would never show.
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

    @Override
    public void onNext(JSONObject jsonObject) {
        handleResponse(jsonObject);
    }

    public void handleResponse(JSONObject response) {
        activity.hideLoading();
        int error = response.getIntValue("code");
        if (error == 200) {
            // "60s" is set at once so the full count is visible before the first update.
            activity.tvCountDownTip.setText("60s");
            activity.tvCountDownTip.setVisibility(View.VISIBLE);
            activity.tvReSend.setVisibility(View.GONE);
            // Visibility is also set before startCountDown, so the views are correct even before
            // the first update.
            activity.startCountDown();
        } else {
            String reMessage = "";
            switch (error) {
                case 10002:
                    reMessage = "请输入正确的手机号码";
                    break;
                case 10003:
                    reMessage = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10004:
                    reMessage = "该手机号发送的短信已超出当天限制的数量";
                    break;
                case 10005:
                    reMessage = "您的操作过于频繁,请在1分钟后重试";
                    break;
                case 10009:
                    reMessage = "手机号码为空";
                    break;
                case 10006:
                    reMessage = "非法请求";
                    break;
                case 10007:
                    reMessage = "其他错误 ";
                    break;
                case 10019:
                    reMessage = "参数为空";
                    break;
                case 10034:
                    reMessage = "此版本已不支持,请升级到最新版本";
                    break;
            }
            activity.showTip(reMessage);
        }
    }
}
