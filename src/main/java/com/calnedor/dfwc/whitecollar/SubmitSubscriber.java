/*
 * Handles the code from a submit request made on CategoryDetail. A 200 posts a DurationHolder
 * carrying the gather's userId on the EventBus and closes the screen. Listed error codes and
 * network failures only show a tip. Loading is hidden on every path through onError and
 * handleResponse.
 */
package com.calnedor.dfwc.whitecollar;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class SubmitSubscriber extends Subscriber<Integer> {

    final CategoryDetail detail;

    SubmitSubscriber(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onNext(Integer code) {
        handleResponse(code);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Being offline takes priority over the exception type. ConnectException and
        // SocketTimeoutException are IOException subclasses, so they are tested first to get their
        // own messages. Any other error shows nothing.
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

    public void handleResponse(Integer code) {

        detail.hideLoading();
        switch (code) {
            case 200: {
                // gather must be set here, since its userId is read, and the event is posted
                // before finish is called.
                EventBus.getDefault().post(new DurationHolder(detail.gather.userId));
                detail.finish();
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
            // Codes outside this list only hide loading and leave the screen open.
            case 10034:{
                detail.showTip("此版本已不支持,请升级到最新版本");
                break;
            }
            default:
                break;
        }
    }
}
