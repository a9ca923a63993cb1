/*
 * Receives the result of a password-change request for ModifyPassword. Every outcome first hides
 * the loading indicator. A success code then closes the screen, while a known failure code or a
 * network error shows a tip.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class ChangePasswordSubscriber extends Subscriber {
    final ModifyPassword owner;

    ChangePasswordSubscriber(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Network availability is checked first, so when offline that tip is shown whatever the
        // exception type. An error of none of the listed kinds shows no tip.
        owner.hideLoading();
        if(NetworkUtils.isNetworkAvailable()==false){
            owner.showTip("当前网络不可用,请检查网络配置");
        }else if(e instanceof ConnectException){
            owner.showTip("网络异常,请检查网络配置");
        }else if(e instanceof SocketTimeoutException){
            owner.showTip("网络请求超时");
        }else if(e instanceof IOException){
            owner.showTip("网络异常,请检查网络配置");
        }
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the upstream mapper emits an Integer.
        Integer result = (Integer) o;
        handleChangeCode(result);
    }

    /**
     * Code 200 shows a toast and finishes the owner. Each listed error code sets a tip. Any other
     * code, for example 0 from a response with no code, leaves tip empty, so nothing is shown.
     */
    public void handleChangeCode(Integer code) {
        owner.hideLoading();
        String tip = "";
        if (code == 200) {
            ToastUtil.showCustomToast(owner, "修改成功");
            owner.finish();
        } else if (code == 10007) {
            tip = "请求失败，请重新尝试";
        } else if(code == 10006) {
            tip = "非法请求";
        } else if(code == 10019){
            tip = "参数为空";
        } else if(code == 10017){
            tip = "旧密码不正确";
        } else if(code == 10027){
            tip = "两次输入的密码不一致";
        } else if(code == 10029){
            tip = "旧密码不正确";
        } else if(code == 10028){
            tip = "新旧密码相同，请重新修改";
        } else if(code == 10034){
            tip = "此版本已不支持修改密码,请升级到最新版本";
        }
        if (tip.length() > 0) {
            owner.showTip(tip);
        }
    }
}
