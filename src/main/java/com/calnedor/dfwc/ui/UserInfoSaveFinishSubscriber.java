/*
 * Receives the outcome of a profile save that closes the screen. Code 200 shows a success toast
 * and finishes the activity, while known error codes show a tip. On error it picks a network
 * message from the exception type, and every path hides the loading indicator.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.popup.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class UserInfoSaveFinishSubscriber extends Subscriber<Integer> {
    final UserDetailInfoActivity activity;

    UserInfoSaveFinishSubscriber(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else {
            // ConnectException and SocketTimeoutException are both subclasses of IOException, so
            // they are tested first to get the more specific message. A throwable that matches
            // none of them shows no tip.
            if (throwable instanceof ConnectException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (throwable instanceof SocketTimeoutException) {
                activity.showTip("网络请求超时");
            } else if (throwable instanceof IOException) {
                activity.showTip("网络异常,请检查网络配置");
            }
        }
        activity.hideLoading();
    }

    @Override
    public void onNext(Integer code) {
        onSaveFinishResult(code);
    }

    public void onSaveFinishResult(Integer code) {
        // Loading is hidden before the branch, so it goes away on success and on every error code
        // alike.
        activity.hideLoading();
        if (code == 200) {
            ToastUtil.showCustomToast(activity, "修改成功");
            activity.finish();
        } else {
            String msg = "";
            switch (code) {
                case 10006:
                    msg = "非法请求";
                    break;
                case 10034:
                    msg = "此版本已不支持, 请升级到最新版本";
                    break;
                case 10019:
                    msg = "参数为空";
                    break;
                case 10007:
                    msg = "其他错误";
                    break;
                case 10013:
                    msg = "用户不存在";
                    break;
                case 10016:
                    msg = "您的生日超出年龄范围";
                    break;
                case 10010:
                    msg = "昵称重复";
                    break;
                case 10015:
                    msg = "图像格式不支持";
                    break;
                case 10018:
                    msg = "您的资料不合法";
                    break;
            }

            // A code with no case leaves msg empty, so the user sees no tip.
            if (msg.length() > 0) {
                activity.showTip(msg);
            }
        }
    }
}
