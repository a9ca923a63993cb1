/*
 * Handles the response of the request started by a pull-to-refresh. Success only ends the refresh
 * animation. Failure also ends it, clears needRefresh so a new pull is allowed, and shows one tip
 * chosen from connectivity and the unwrapped exception. needReload is left as it is on both paths.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.util.ExceptionUnwrapper;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

class SessionListRefreshSubscriber extends Subscriber {
    final SessionList sessionList;

    SessionListRefreshSubscriber(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void onNext( Object data) {
        handleResponse((JSONObject) data);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // refreshComplete runs first, so the header is released whatever tip follows.
        sessionList.ptrrListViewFrame.refreshComplete();
        sessionList.needRefresh = false;
        Throwable ex = ExceptionUnwrapper.unwrap(e);
        // The first match wins: being offline beats every exception type, and the IOException
        // subclasses are tested before IOException.
        if (!NetworkUtils.isNetworkAvailable()) {//无网络时提示
                sessionList.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
        } else if (ex instanceof ConnectException) {//网络不好
                sessionList.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
        } else if (ex instanceof SocketTimeoutException) {//连接超时
                sessionList.showTip("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
        } else if (ex instanceof IOException) {//网络异常
                sessionList.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
        } else if (ex instanceof HttpException) {//请求失败，请重新尝试
                sessionList.showTip("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
        } else if (ex instanceof RequestException) {
            // Only three codes show a tip here; 10019 and any other code show nothing.
            int code = ((RequestException) ex).getRetCode();
                switch (code) {
                    case 10006:
                            sessionList.showTip("\u975e\u6cd5\u8bf7\u6c42");
                        break;
                    case 10007:
                            sessionList.showTip("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
                        break;
                    case 10034:
                            sessionList.showTip("\u6b64\u7248\u672c\u5df2\u4e0d\u652f\u6301,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c");
                        break;
                }
        } else {//请求失败，请重新尝试
                sessionList.showTip("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
        }
    }

    public void handleResponse(JSONObject data) {
        // The JSON body is not read, and the list is not rebuilt here.
        sessionList.ptrrListViewFrame.refreshComplete();
    }
}
