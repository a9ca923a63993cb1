/*
 * Subscriber for a SessionList request that returns a JSON object. Whatever arrives, the loading
 * indicator is hidden, and the result itself is not read. On error the throwable is first
 * unwrapped with ExceptionUnwrapper, and then one tip is chosen: a no-network message when the
 * device is offline, otherwise a message by exception type or by server return code. The stack
 * trace of the throwable as delivered is printed last.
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

class SessionListFetchPrintSubscriber extends Subscriber<JSONObject> {
    final SessionList activity;

    SessionListFetchPrintSubscriber(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(JSONObject result) {
        // The result is handed to dismissLoading, which ignores it; only hiding the loader matters
        // on success.
        dismissLoading(result);
    }

    @Override
    public void onCompleted() {
    }

    public void dismissLoading(JSONObject result) {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();

        Throwable cause = ExceptionUnwrapper.unwrap(e);

        if(!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        }
        else {
            // ConnectException and SocketTimeoutException are tested before IOException, their
            // superclass, so each gets its own tip. HttpException gets the generic retry tip.
            if (cause instanceof ConnectException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (cause instanceof SocketTimeoutException) {
                activity.showTip("网络请求超时");
            } else if (cause instanceof IOException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if(cause instanceof HttpException) {
                activity.showTip("请求失败，请重新尝试");
            } else if (cause instanceof RequestException) {
                RequestException re = (RequestException) cause;

                String tip = "";

                // Four return codes map to tips. Any other code leaves tip empty, so no tip
                // appears, unlike the final else, which gives every other exception type the retry
                // tip.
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
                    activity.showTip(tip);
                }
            }
            else {
                activity.showTip("请求失败，请重新尝试");
            }
        }

        // This prints e as delivered, not the unwrapped cause, so the trace keeps any wrapper.
        e.printStackTrace();
    }
}
