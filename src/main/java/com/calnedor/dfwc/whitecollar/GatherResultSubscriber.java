/*
 * Receives the integer result of a gather request. A code of 200 posts a DurationHolder holding
 * the request time on the default EventBus. A few known error codes show a tip on the fragment,
 * and network failures arriving in onError become tips chosen by cause. Other codes and other
 * exception types produce no message.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class GatherResultSubscriber extends Subscriber<Integer> {
    /**
     * Time supplied by the caller when the request was made; it is only forwarded inside the
     * DurationHolder event.
     */
    final long requestTime;
    final NewGatherFragment fragment;

    GatherResultSubscriber(NewGatherFragment fragment, long requestTime) {
        this.fragment = fragment;
        this.requestTime = requestTime;
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so with the network off every exception shows the
        // unavailable tip. ConnectException and SocketTimeoutException must stay ahead of the
        // IOException check because both are IOException subclasses.
        if (!NetworkUtils.isNetworkAvailable()) {
            fragment.showTip("当前网络不可用,请检查网络配置");
        } else if ((e instanceof ConnectException)) {
            fragment.showTip("网络异常,请检查网络配置");
        } else if ((e instanceof SocketTimeoutException)) {
            fragment.showTip("网络请求超时");
        } else if ((e instanceof IOException)) {
            fragment.showTip("网络异常,请检查网络配置");
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Integer code) {
        handleResultCode(code);
    }

    public void handleResultCode(Integer code) {
        if (code == 200) {
            EventBus.getDefault().post(new DurationHolder(requestTime));
        } else {
            String str = "";
            // Codes 10006, 10007, 10013 and 10019 share one retry message, while 10034 asks for an
            // upgrade. Any other code leaves str empty.
            switch (code) {
                case 10006:
                    str = "请求失败,请重新尝试";
                    break;
                case 10007:
                    str = "请求失败,请重新尝试";
                    break;
                case 10013:
                    str = "请求失败,请重新尝试";
                    break;
                case 10019:
                    str = "请求失败,请重新尝试";
                    break;
                case 10034:
                    str = "此版本已不支持,请升级到最新版本";
                    break;
            }

            // The length check keeps unlisted codes silent; for example, 500 shows no tip.
            if (str.length() > 0)
                fragment.showTip(str);
        }
    }
}
