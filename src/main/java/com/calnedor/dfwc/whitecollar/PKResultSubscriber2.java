/*
 * Receives the result code of a PK request in an Rx chain. Code 200 posts a DurationHolder
 * carrying this subscriber's requestId on the default EventBus, and some other codes show a tip on
 * the fragment. Failures become network tips, checked in order: no connection first, then
 * connection errors, timeouts and any other IOException.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class PKResultSubscriber2 extends Subscriber<Integer> {
    final PKFragment fragment;
    final long requestId;
    PKResultSubscriber2(PKFragment frg,long id) {
        this.fragment = frg;
        this.requestId = id;

    }

    @Override
    public void onCompleted() {
        //每个被订阅者都执行完成才会执行Subscriber的onCompleted
    }

    @Override
    public void onError(Throwable ex) {
        // Connectivity is checked before the exception type, so any failure while offline shows
        // the offline tip; an online failure that is not an IOException shows nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            fragment.showTip("当前网络不可用,请检查网络配置");
        } else if (ex instanceof ConnectException) {
            fragment.showTip("网络异常,请检查网络配置");
        } else if (ex instanceof SocketTimeoutException) {
            fragment.showTip("网络请求超时");
        } else if (ex instanceof IOException) {
            //IOException 直接比可以覆盖掉 UnknownHostException
            fragment.showTip("网络异常,请检查网络配置");
        }
    }

    @Override
    public void onNext(Integer code) {
        handleResultCode(code);
    }

    public void handleResultCode(Integer code) {
        // Only 200 counts as success; the requestId is what ties the posted event to this request.
        if (code == 200) {
            EventBus.getDefault().post(new DurationHolder(requestId));
        } else {
            String message = "";
            // Codes 10006, 10007, 10013 and 10019 share one retry message, 10034 asks for an
            // upgrade, and any other code leaves message empty.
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
                default:
                    break;
            }
            // An empty message means the code was not listed, so nothing is shown.
            if (message.length() > 0) {
                fragment.showTip(message);
            }
        }
    }
}
