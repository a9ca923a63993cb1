/*
 * Handles the send-code reply on the first reset screen. On code 200 it opens ResetPasswordTwo,
 * passing the typed account in a Bundle under "account"; other listed codes show a tip. onError
 * sorts failures like the other subscribers but has no catch-all branch.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {

    final ResetPasswordOne pass;

    SendCodeSubscriber(ResetPasswordOne pass){
        super();
        this.pass = pass;
    }

    @Override
    public void onNext(Object jsonObject) {
        handleResponse((JSONObject)jsonObject);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        // When online, a non-IO exception matches no branch, so it only hides loading and shows no
        // tip.
        if (!NetworkUtils.isNetworkAvailable()) {
            pass.showTip("当前网络不可用,请检查网络配置");
        } else {
            if (e instanceof ConnectException) {
                pass.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                pass.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                pass.showTip("网络异常,请检查网络配置");
            }
        }
        pass.hideLoading();
    }

    public void handleResponse(JSONObject jsonObject){
        // Loading is cleared first, so both the success and error-code paths end with it hidden.
        pass.hideLoading();
        // A missing code field reads as 0, which is neither 200 nor any listed case.
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            // 跳转到输入验证码和新密码的界面
            Intent intent = new Intent();
            intent.setClass(pass, ResetPasswordTwo.class);
            Bundle bundle = new Bundle();
            // The account is read from the field when the reply arrives, not when the request was
            // sent, and ResetPasswordTwo receives it under the "account" key.
            bundle.putString("account",pass.etRegisterAccount.getText().toString());
            intent.putExtras(bundle);
            // This screen is not finished here, so it stays beneath ResetPasswordTwo on the back
            // stack.
            pass.startActivity(intent);
        } else {
            String msg = "";
            // An unlisted code leaves msg empty, and the length check below then suppresses the
            // tip.
            switch (code) {
                case 10019: msg = "参数为空"; break;
                case 10004: msg = "该手机号发送的短信数已超出当天的限制"; break;
                case 10005: msg = "您的操作过于频繁"; break;
                case 10003: msg = "您的操作过于频繁,请在1分钟后重试"; break;
                case 10006: msg = "非法请求"; break;
                case 10034: msg = "此版本已不支持,请升级到最新版本";break;
                case 10002: msg = "请输入正确的手机号码"; break;
                case 10008: msg = "该手机号尚未注册"; break;
                case 10009: msg = "手机号码为空"; break;
                case 10007: msg = "其他错误 ";break;
            }
            if (msg.length() > 0) {
                pass.showTip(msg);
            }
        }
    }
}
