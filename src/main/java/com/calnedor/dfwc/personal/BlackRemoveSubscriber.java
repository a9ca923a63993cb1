/*
 * Reports the result of a request that takes one user off the block list. On success it sets that
 * row's item back to type 0, redraws the list and shows a toast. Known failure codes and network
 * errors are shown as tips through Black.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.model.IndexedUserInfo;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

//从黑名单中移除
class BlackRemoveSubscriber extends Subscriber {

    final IndexedUserInfo item;

    final Black black;

    BlackRemoveSubscriber(Black black, IndexedUserInfo item) {
        this.black = black;
        this.item = item;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // With no network this tip wins, whatever the exception. Throwables that are not
        // IOExceptions show nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            black.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            black.showTip("网络异常,请检查网络配置");
        } else if (e instanceof SocketTimeoutException) {
            black.showTip("网络请求超时");
        } else if (e instanceof IOException) {
            black.showTip("网络异常,请检查网络配置");
        }
    }

    @Override
    public void onNext(Object o) {
        handleResult((JSONObject) o);
    }

    public void handleResult(JSONObject jsonObject) {
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            // The item object is shared with the adapter, so changing its type and notifying is
            // enough to redraw the row.
            item.setType(0);
            black.adapter.notifyDataSetChanged();
            ToastUtil.showCustomToast(black.context, "解除成功");
        } else if (code == 10013) {
            black.showTip("用户不存在");
        } else if (code == 10034) {
            black.showTip("此版本已不支持,请升级到最新版本");
        }
    }
}
