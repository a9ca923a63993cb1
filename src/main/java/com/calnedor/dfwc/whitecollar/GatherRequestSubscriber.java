/*
 * Handles the integer result of a single request identified by requestId. On 200 it posts a
 * DurationHolder carrying requestId to the default EventBus. Known error codes show a tip through
 * the fragment, and stream errors show a network tip. Unlike GatherListSubscriber, it changes no
 * list or loading state.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class GatherRequestSubscriber extends Subscriber<Integer> {
    final PianpianGatherFragment fragment;
    /**
     * Passed unchanged into the DurationHolder event.
     */
    final long requestId;

    GatherRequestSubscriber(PianpianGatherFragment fragment, long requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // No network is checked before the exception type. ConnectException and
        // SocketTimeoutException come before IOException because both are IOException subclasses.
        // Other Throwables show no tip.
        if (!NetworkUtils.isNetworkAvailable()) {
            fragment.showTip("当前网络不可用,请检查网络配置");
        } else {
            if (e instanceof ConnectException) {
                fragment.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                fragment.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                fragment.showTip("网络异常,请检查网络配置");
            }
        }
    }

    @Override
    public void onNext(Integer ret) {
        handleResponse(ret);
    }

    public void handleResponse(Integer ret) {
        if (ret == 200) {
            EventBus.getDefault().post(new DurationHolder(requestId));
        } else {
            String errMsg = "";
            // Four codes share a retry message and 10034 asks the user to upgrade. Any other code
            // leaves errMsg empty, so no tip is shown.
            switch (ret) {
                case 10006:
                    errMsg = "请求失败,请重新尝试";
                    break;
                case 10007:
                    errMsg = "请求失败,请重新尝试";
                    break;
                case 10013:
                    errMsg = "请求失败,请重新尝试";
                    break;
                case 10019:
                    errMsg = "请求失败,请重新尝试";
                    break;
                case 10034:
                    errMsg = "此版本已不支持,请升级到最新版本";
                    break;
            }
            if (errMsg.length() > 0) {
                fragment.showTip(errMsg);
            }
        }
    }
}
