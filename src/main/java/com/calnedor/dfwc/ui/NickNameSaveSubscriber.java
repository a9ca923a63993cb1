/*
 * Handles the integer result code of saving a nickname on NickNameEditActivity. Loading is hidden
 * on every outcome. Code 200 shows a success toast and closes the activity. A failure leaves the
 * activity open and shows a tip for network errors or known codes.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class NickNameSaveSubscriber extends Subscriber {
    final NickNameEditActivity activity;

    NickNameSaveSubscriber(NickNameEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onNext(Object t) {
        handleResult((Integer) t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The offline check comes before the exception type, so a timeout while offline still
        // reports the network as unavailable. Exceptions that are not IOException subclasses show
        // no tip.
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

    public void handleResult(Integer code) {
        activity.hideLoading();
        if (code == 200) {
            ToastUtil.showCustomToast(activity, "修改成功");
            activity.finish();
        } else {
            String msg = "";
            // Only the listed codes produce a tip. An unknown code leaves msg empty, and the
            // screen stays open without feedback.
            switch (code) {
                case 10019:
                    msg = "参数为空";
                    break;
                case 10034:
                    msg = "此版本已不支持, 请升级到最新版本";
                    break;
                case 10006:
                    msg = "非法请求";
                    break;
                case 10007:
                    msg = "其他错误";
                    break;
                case 10010:
                    msg = "昵称重复";
                    break;
                case 10013:
                    msg = "用户不存在";
                    break;
                case 10015:
                    msg = "图像格式不支持";
                    break;
                case 10016:
                    msg = "您的生日超出年龄范围";
                    break;
                case 10018:
                    msg = "您的资料不合法";
                    break;
            }
            if (msg.length() > 0) {
                activity.showTip(msg);
            }
        }
    }
}
