/*
 * Subscriber for a SessionList JSON request whose only work on success is hiding the loading
 * indicator; the result is not read. onError replaces e with the unwrapped cause, hides the loader
 * and shows one tip. Offline comes first; otherwise the tip depends on the exception type or the
 * server return code, with a generic retry message for anything else. Unlike
 * SessionListFetchPrintSubscriber, it prints no stack trace.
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

 class SessionListFetchSubscriber extends Subscriber<JSONObject> {
    final SessionList activity;

    SessionListFetchSubscriber(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(JSONObject result) {
        dismissLoading(result);
    }

    @Override
    public void onCompleted() {
    }

    public void dismissLoading(JSONObject result) {
        this.activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Every later check tests the value returned by ExceptionUnwrapper.unwrap, not the
        // throwable as it was delivered.
        e = ExceptionUnwrapper.unwrap(e);
        this.activity.hideLoading();
        if (!NetworkUtils.isNetworkAvailable()) {
            this.activity.showTip("当前网络不可用,请检查网络配置");
        }
        else {
            // Order matters: the two IOException subclasses come before IOException, or their own
            // tips would never show.
            if (e instanceof ConnectException) {
                this.activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                this.activity.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                this.activity.showTip("网络异常,请检查网络配置");
            } else if(e instanceof HttpException) {
                this.activity.showTip("请求失败，请重新尝试");
            } else if (e instanceof RequestException) {
                RequestException re = (RequestException) e;

                String tip = "";

                // A return code not listed here yields an empty tip and no message at all.
                switch (re.getRetCode()) {
                    case 10034:
                        tip = "此版本已不支持,请升级到最新版本";
                        break;

                    case 10006:
                        tip = "非法请求";
                        break;

                    case 10019:
                        tip = "参数为空";
                        break;

                    case 10007:
                        tip = "其他错误 ";
                        break;
                }

                if(tip.length() > 0) {
                    this.activity.showTip(tip);
                }
            }
            else {
                // Any other exception type, unchecked ones included, gets the generic retry tip.
                this.activity.showTip("请求失败，请重新尝试");
            }
        }
    }
}
