/*
 * Handles the integer status code from a follow-toggle request. A 200 posts an IdHolder carrying
 * the request time on the default EventBus. Known error codes and network failures show a tip
 * through the follow view, and other codes show nothing.
 */
package com.calnedor.dfwc.whitecollar;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class FollowToggleSubscriber extends Subscriber {
    final WhiteWcFollow follow;
    /**
     * The request time is given by the caller and only ends up in the success event.
     */
    final long requestTime;

    FollowToggleSubscriber(WhiteWcFollow follow, long time) {this.follow = follow; this.requestTime = time; }

    @Override
    public void onNext(Object o) {
        handleToggleResult((Integer)o);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so the offline tip wins over any exception type.
        // Exceptions that are not IOExceptions show no tip.
        if (!NetworkUtils.isNetworkAvailable()) {
            follow.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            follow.showTip("网络异常,请检查网络配置");
        } else if (e instanceof SocketTimeoutException) {
            follow.showTip("网络请求超时");
        } else if (e instanceof IOException) {
            follow.showTip("网络异常,请检查网络配置");
        }
    }

    public void handleToggleResult(Integer statusCode) {
        if (statusCode == 200) {
            // Only a 200 posts the event, and no tip is shown on success.
            EventBus.getDefault().post(new IdHolder(requestTime));
        } else {
            String alertMsg = "";
            // Unlisted codes leave alertMsg empty, so nothing is shown; a 500, for example, is
            // ignored.
            switch (statusCode) {
                case 10007:
                    alertMsg = "请求失败,请重新尝试";
                    break;
                case 10019:
                    alertMsg = "请求失败,请重新尝试";
                    break;
                case 10034:
                    alertMsg = "此版本已不支持,请升级到最新版本";
                    break;
                case 10006:
                    alertMsg = "请求失败,请重新尝试";
                    break;
                // Case 10013 falls only into the empty default, so its message is kept.
                case 10013:
                    alertMsg = "请求失败,请重新尝试";
                default:
                    break;
            }
            if(alertMsg.length() > 0) {
                follow.showTip(alertMsg);
            }
        }
    }
}
