/*
 * Handles the reply to a verification-code request on ResetPasswordTwo. A reply with code 200 sets
 * the countdown tip to 60s, hides the resend link and starts the countdown; other listed codes
 * show a tip. Network failures go to onError, which reports offline status first, then sorts by
 * exception type, and hides loading in each case.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class SendCodeResultSubscriber extends Subscriber{

    final ResetPasswordTwo pass;

    SendCodeResultSubscriber(ResetPasswordTwo pass){
        super();
        this.pass = pass;
    }

    @Override
    public void onNext(Object jsonObject) {
        handleSendCodeResult((JSONObject)jsonObject);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        // The offline message takes priority. Other non-IO exceptions show a generic tip; loading
        // is always hidden.
        if (!NetworkUtils.isNetworkAvailable()) {
            pass.showTip("当前网络不可用,请检查网络配置");
        } else {
            // ConnectException and SocketTimeoutException are IOException subclasses, so they are
            // checked before the generic IOException branch.
            if (e instanceof ConnectException) {
                pass.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                pass.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                pass.showTip("网络异常,请检查网络配置");
            } else {
                pass.showTip("其他错误");
            }
        }
        pass.hideLoading();
    }

    public void handleSendCodeResult(JSONObject jsonObject){
        // Loading is hidden before the code is inspected, so every reply path clears it.
        pass.hideLoading();
        // A reply with no code field yields 0 here, which falls through to the switch and matches
        // no case.
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            // 验证码请求成功
            pass.tvCountDownTip.setText("60s");
            pass.tvCountDownTip.setVisibility(View.VISIBLE);
            pass.tvReSend.setVisibility(View.GONE);
            // 开始倒计时
            pass.startCountDown();
        } else {
            String msg = "";
            // Codes 10005 and 10003 share the same text. Any code not listed leaves msg empty.
            switch (code) {
                case 10019: msg = "参数为空"; break;
                case 10004: msg = "该手机号发送的短信数已超出当天的限制"; break;
                case 10005: msg = "您的操作过于频繁,请在1分钟后重试"; break;
                case 10006: msg = "非法请求"; break;
                case 10034: msg = "此版本已不支持,请升级到最新版本";break;
                case 10002: msg = "请输入正确的手机号码"; break;
                case 10009: msg = "手机号码为空"; break;
                case 10003: msg = "您的操作过于频繁,请在1分钟后重试";break;
                case 10007: msg = "其他错误 ";break;
            }
            // Like the other subscribers, this shows a tip only when msg is not empty.
            if (!msg.isEmpty()) {
                pass.showTip(msg);
            }
        }
    }
}
