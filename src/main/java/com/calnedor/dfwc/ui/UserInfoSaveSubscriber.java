/*
 * Receives the outcome of a profile save that keeps the screen open. Code 200 shows a success
 * toast and redraws the views, while known error codes show a tip. On error it picks a message
 * from the exception type, or from the return code for a RequestException. The loading indicator
 * is hidden on every path.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.popup.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class UserInfoSaveSubscriber extends Subscriber<Integer> {
    final UserDetailInfoActivity activity;
    UserInfoSaveSubscriber(UserDetailInfoActivity activity) {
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
            // The subclasses go first: ConnectException and SocketTimeoutException both extend
            // IOException, so testing IOException first would hide their messages.
            if (throwable instanceof ConnectException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (throwable instanceof SocketTimeoutException) {
                activity.showTip("网络请求超时");
            } else if (throwable instanceof IOException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (throwable instanceof RequestException) {
                // A RequestException carries a return code. For example, 10015 maps to the
                // unsupported image format tip, while codes with no case show nothing.
                int retCode = ((RequestException)throwable).getRetCode();
                String msg = "";
                switch (retCode) {
                    case 10019:
                        msg = "参数为空";
                        break;
                    case 10006:
                        msg = "非法请求";
                        break;
                    case 10007:
                        msg = "请求失败，请重新尝试";
                        break;
                    case 10034:
                        msg = "此版本已不支持,请升级到最新版本";
                        break;
                    case 10015:
                        msg = "你所添加的图片格式暂不支持";
                        break;
                }
                if (msg.length() > 0) {
                    activity.showTip(msg);
                }
            }
        }
        // Loading is hidden after any tip, so the indicator goes away even when no message
        // matched.
        activity.hideLoading();
    }

    @Override
    public void onNext(Integer code) {
        onSaveResult(code);
    }

    public void onSaveResult(Integer code) {
        // Hiding first covers both the success branch and the error-code branch.
        activity.hideLoading();
        if (code == 200) {
            ToastUtil.showCustomToast(activity, "修改成功");
            // Unlike UserInfoSaveFinishSubscriber, this keeps the screen open and only redraws it.
            activity.refreshViews();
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
                case 10012:
                    msg = "文件不存在";
                    break;
                case 10018:
                    msg = "您的资料不合法";
                    break;
            }

            // An unmapped code, for example 10030, leaves msg empty and produces no tip.
            if (msg.length() > 0) {
                activity.showTip(msg);
            }
        }
    }
}
