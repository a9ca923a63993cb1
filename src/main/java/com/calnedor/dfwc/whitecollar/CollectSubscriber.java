/*
 * Receives the response code of a request made for one post and updates the UI. A 200 posts an
 * IdHolder carrying dynamicId on the default EventBus. Listed error codes and network failures
 * show a tip instead. Both onError and handleResponse call hideLoading, so the indicator is
 * cleared whatever the outcome.
 */
package com.calnedor.dfwc.whitecollar;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class CollectSubscriber extends Subscriber<Integer> {

    final CategoryDetail detail;
    final long dynamicId;

    CollectSubscriber(CategoryDetail detail, long dynamicId) {
        this.detail = detail;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so the exception type is ignored when offline.
        // ConnectException and SocketTimeoutException are subclasses of IOException, so they are
        // tested before it to get their own messages. Any other Throwable shows no tip.
        if (!NetworkUtils.isNetworkAvailable()) {
            detail.showTip("当前网络不可用,请检查网络配置");
        } else {
            if (e instanceof ConnectException) {
                detail.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                detail.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                detail.showTip("网络异常,请检查网络配置");
            }
        }

        detail.hideLoading();
    }

    @Override
    public void onNext(Integer code) {
        handleResponse(code);
    }

    public void handleResponse(Integer code) {

        // Loading is hidden before the switch, so it is also cleared for codes that are not
        // listed.
        detail.hideLoading();
        switch (code) {
            case 200: {
                // The post id is only published on EventBus; nothing on detail is updated here.
                EventBus.getDefault().post(new IdHolder(dynamicId));
                break;
            }
            case 10006: {
                detail.showTip("请求失败,请重新尝试");
                break;
            }
            case 10007: {
                detail.showTip("请求失败,请重新尝试");
                break;
            }
            case 10013: {
                detail.showTip("请求失败,请重新尝试");
                break;
            }
            case 10019: {
                detail.showTip("请求失败,请重新尝试");
                break;
            }
            // 10034 gets its own upgrade tip, and any code not listed ends silently.
            case 10034:{
                detail.showTip("此版本已不支持,请升级到最新版本");
                break;
            }
            default:
                break;
        }
    }
}
