/*
 * Receives the outcome of one photo upload for a UserDetailInfoActivity.PhotoTask and writes it
 * back into the task and its activity. On success, onNext hands the URL to handleResult, which
 * stores it on the task and in the activity's photoUrls, marks the grid item finished and drops
 * the path from pendingTasks. On error, onError shows a tip and marks the item failed. Both paths
 * clear the task's uploading flag, and onCompleted adds nothing.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class FieldUpdateSubscriber extends Subscriber<String> {

    final UserDetailInfoActivity.PhotoTask parent;

    FieldUpdateSubscriber(UserDetailInfoActivity.PhotoTask parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // With no network, every error type gets the same tip, so the type checks below only run
        // while a network is reported.
        if (!NetworkUtils.isNetworkAvailable()) {
            parent.activity.showTip("当前网络不可用,请检查网络配置");
        } else {
            // ConnectException and SocketTimeoutException both extend IOException, so they must be
            // tested before the IOException branch or they would get its generic tip.
            if (e instanceof ConnectException) {
                parent.activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                parent.activity.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                parent.activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof RequestException) {
                int code = ((RequestException) e).getRetCode();
                String msg = "";
                // Only the listed return codes set a message. Any other code leaves msg empty and
                // no tip is shown, though the item is still marked failed below.
                switch (code) {
                    case 10015:
                        msg = "你所添加的图片格式暂不支持";
                        break;
                    case 10034:
                        msg = "此版本已不支持,请升级到最新版本";
                        break;
                    case 10007:
                        msg = "请求失败，请重新尝试";
                        break;
                    case 10042:
                    case 10043:
                    case 10047:
                    case 10048:
                    case 10049:
                        msg = "登录过期，请重新登录";
                        break;
                    case 10006:
                        msg = "非法请求";
                        break;
                    case 10019:
                        msg = "参数为空";
                        break;
                }
                if (msg.length() > 0) {
                    parent.activity.showTip(msg);
                }
            }
        }
        // state 2: upload failed
        parent.activity.photoAdapter.setItemState(parent.photoPath, 2);
        parent.failed = true;
        parent.uploading = false;
    }

    @Override
    public void onNext(String s) {
        handleResult(s);
    }

    public void handleResult(String s) {
        parent.url = s;
        // state 3: upload finished
        parent.activity.photoAdapter.setItemState(parent.photoPath, 3);
        parent.activity.photoUrls.put(parent.photoPath, parent.url);
        parent.activity.pendingTasks.remove(parent.photoPath);
        parent.uploading = false;
    }
}
