/*
 * Receives the outcome of a password reset as an Integer status code and updates ResetPasswordTwo.
 * Code 200 hides loading, shows a success toast, posts a ResetPasswordFinishEvent on the default
 * EventBus and finishes the screen. Listed error codes map to a tip. Transport failures arrive in
 * onError, which picks a tip by connectivity first and exception type second.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.event.ResetPasswordFinishEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class ResetResultSubscriber extends Subscriber{

    final ResetPasswordTwo pass;

    ResetResultSubscriber(ResetPasswordTwo pass){
        super();
        this.pass = pass;
    }

    @Override
    public void onNext(Object integer) {
        // The upstream must emit an Integer; any other type throws ClassCastException here.
        handleResetResult((Integer) integer);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        // The offline message takes priority. Non-IO exceptions show a generic tip, and loading is
        // still hidden.
        if (!NetworkUtils.isNetworkAvailable()) {
            pass.showTip("当前网络不可用,请检查网络配置");
        } else {
            // ConnectException and SocketTimeoutException both extend IOException, so they must be
            // tested before the broader IOException branch or their specific tips would never
            // show.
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

    public void handleResetResult(Integer code){
        pass.hideLoading();
        // The Integer is unboxed for this comparison, so a null code would throw
        // NullPointerException.
        if (code == 200) {
            ToastUtil.showCustomToast(pass, "修改成功");
            EventBus.getDefault().post(new ResetPasswordFinishEvent());
            // 修改成功
            pass.finish();
        } else {
            // An unlisted code leaves msg empty, so no tip appears. For example, 10014 shows its
            // tip, while 99999 only hides loading.
            String msg = "";
            switch (code) {
                case 10017: msg = "密码长度应为6 - 16位"; break;
                case 10014: msg = "验证码错误"; break;
                case 10034: msg = "此版本已不支持, 请升级到最新版本"; break;
                case 10019: msg = "参数为空"; break;
                case 10006: msg = "非法请求";break;
                case 10007: msg = "其他错误 ";break;
            }
            if (msg.length() > 0) {
                pass.showTip(msg);
            }
        }
    }
}
