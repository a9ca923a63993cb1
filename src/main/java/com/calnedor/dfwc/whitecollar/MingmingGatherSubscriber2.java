/*
 * Turns an integer result code from an Rx chain into user feedback for the gather screen. Code 200
 * posts a DurationHolder carrying the start time on the default EventBus. A few known error codes
 * show a tip popup, and failures show a network tip chosen by connectivity and exception type.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class MingmingGatherSubscriber2 extends Subscriber {
    final MingmingGatherFragment fragment;
    final long startTime;

    MingmingGatherSubscriber2(MingmingGatherFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override public void onNext(Object o) {
        // The emitted item must be a non-null Integer, or the cast or the unboxing in
        // handleResultCode throws.
        handleResultCode((Integer) o);
    }

    @Override public void onCompleted() {

    }

    @Override public void onError(Throwable throwable) {
        // Connectivity is checked before the exception type, so offline always gives the same tip.
        // Throwables that are not IO-related show nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            fragment.showTipPopup("当前网络不可用,请检查网络配置");
        } else {
            if (throwable instanceof ConnectException) {
                fragment.showTipPopup("网络异常,请检查网络配置");
            } else if (throwable instanceof SocketTimeoutException) {
                fragment.showTipPopup("网络请求超时");
            } else if (throwable instanceof IOException) {
                fragment.showTipPopup("网络异常,请检查网络配置");
            }
        }
    }

    public void handleResultCode(Integer code) {
        if (code == 200) {
            EventBus.getDefault().post(new DurationHolder(startTime));
        } else {
            String message = "";
            switch (code) {
                case 10006:
                    message = "请求失败,请重新尝试";
                    break;
                case 10007:
                    message = "请求失败,请重新尝试";
                    break;
                case 10013:
                    message = "请求失败,请重新尝试";
                    break;
                case 10019:
                    message = "请求失败,请重新尝试";
                    break;
                case 10034:
                    message = "此版本已不支持,请升级到最新版本";
                    break;
            }
            // Codes outside the switch, such as 500, leave the message empty and show no popup.
            if (message.length() > 0) {
                fragment.showTipPopup(message);
            }
        }
    }
}
