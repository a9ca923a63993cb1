/*
 * Receives the integer result code of a block or unblock request for the user shown in
 * UserHomeActivity and updates that activity. On code 200 it writes the new shielded state into
 * userInfo, clears following and matchStatus, redraws the header and shows a toast. Other listed
 * codes map to a tip, and unknown codes stay silent. onError turns transport failures into network
 * tips, and both paths hide the loading indicator.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class BlacklistSubscriber extends Subscriber {
    final UserHomeActivity activity;
    /**
     * Direction of the request: true blocks and false unblocks. It picks the success toast and the
     * 10013 message, and on success it becomes userInfo.shielded.
     */
    final boolean block;

    BlacklistSubscriber(UserHomeActivity userhomeactivity, boolean flag) {
        super();
        this.activity = userhomeactivity;
        this.block = flag;
    }

    @Override
    public void onNext(Object obj) {
        handleBlacklistResult(((Integer) obj));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if (throwable instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (throwable instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if (throwable instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        }
        // Runs after any tip, including for throwables that match no branch, so an error path
        // never leaves the loading indicator showing.
        activity.hideLoading();
    }

    public void handleBlacklistResult(Integer integer) {
        String s = "";
        activity.hideLoading();
        // Unboxes the code, so a null Integer throws NullPointerException here after loading is
        // already hidden.
        if (integer == 200) {
            activity.userInfo.shielded = block;
            activity.userInfo.following = false;
            activity.userInfo.matchStatus = 0;
            activity.refreshHeader(true);
            if (block) {
                ToastUtil.showCustomToast(activity.self, "拉黑成功");
            } else {
                ToastUtil.showCustomToast(activity.self, "取消拉黑成功");
            }
        } else {
            switch (integer.intValue()) {
                default:
                    break;
                case 10006:
                    s = "请求失败,请重新尝试";
                    break;
                case 10007:
                    s = "其他错误";
                    break;
                case 10013:
                    if (block) {
                        s = "您要拉黑的用户已不存在";
                        break;
                    }
                    s = "您要取消拉黑的用户已不存在";
                    break;
                case 10019:
                    s = "参数为空";
                    break;
                case 10034:
                    s = "此版本已不支持,请升级到最新版本";
                    break;
            }
            // Codes outside the listed cases leave s empty, so a code of 500 or 0 only hides
            // loading and shows nothing.
            if (s.length() > 0) {
                activity.showTip(s);
            }
        }
    }
}
