/*
 * Handles the reply to a send-code request from the verify-phone screen. Code 200 resets the
 * countdown label to 60, hides the resend button and starts the countdown. Code 10001 offers to go
 * to login through an alert, and the other listed codes show a tip. Request failures get a network
 * tip, and loading is hidden whether the request fails or returns.
 */
package com.calnedor.dfwc;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class VerifyPhoneSendCodeSubscriber extends Subscriber<JSONObject> {

    final VerfiyPhone phone;

    VerifyPhoneSendCodeSubscriber(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onCompleted() {
        // ignored
    }

    @Override
    public void onError(Throwable throwable) {
        // The no-network check comes before the error type. A non-IO failure while online shows no
        // tip; it only hides the loading indicator.
        if (!NetworkUtils.isNetworkAvailable()) {
            phone.showTip("当前网络不可用,请检查网络配置");
        } else if (throwable instanceof ConnectException) {
            phone.showTip("网络异常,请检查网络配置");
        } else if (throwable instanceof SocketTimeoutException) {
            phone.showTip("网络请求超时");
        } else if (throwable instanceof IOException) {
            phone.showTip("网络异常,请检查网络配置");
        }
        phone.hideLoading();
    }

    @Override
    public void onNext(JSONObject json) {
        phone.hideLoading();
        int code = json.getIntValue("code");
        if (code == 200) {
            // The label is set to 60 here so it shows the full count before the first tick runs.
            phone.tvCountDownTip.setText("60");
            phone.tvCountDownTip.setVisibility(View.VISIBLE);
            phone.tvReSend.setVisibility(View.GONE);
            phone.startCountdown();
        } else {
            String tip = "";
            switch (code) {
                case 10001:
                    phone.showAlert("该手机号已注册过nice圈,前往登录?",
                            "确定", "取消", new AccountExistsDialogListener(this));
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
                case 10034:
                    tip = "此版本已不支持,请升级到最新版本";
                    break;
                default:
                    break;
            }
            // Unlisted codes, and 10001, which has already shown its dialog, leave the tip empty,
            // so nothing more is shown.
            if (tip.length() > 0) {
                phone.showTip(tip);
            }
        }
    }
}
