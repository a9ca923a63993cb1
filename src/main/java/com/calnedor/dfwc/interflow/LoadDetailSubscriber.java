/*
 * Receives the outcome of a user-detail load and updates RecommendUserDetail's views and flags.
 * Two flags work together. hasLoaded is true while a load is running, and both paths here set it
 * back to false. isLoading decides whether a failure gets the full-page error view (before the
 * first success) or a short tip (after it). Only a status of 200 shows the user info; three other
 * codes become toasts.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class LoadDetailSubscriber extends Subscriber {
    final RecommendUserDetail detail;

    LoadDetailSubscriber(RecommendUserDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // isLoading becomes true after the first successful load. From then on mPtrFrame.refreshComplete() is
        // called and errors become tips instead of the full-page error view.
        if (detail.isLoading) {
            // Stops the pull-to-refresh animation only when a refresh could have started it, that
            // is, after the first success.
            detail.mPtrFrame.refreshComplete();
        }
        detail.loadingView.setVisibility(View.GONE);
        // Resetting this lets RefreshHandler and ReportMenuClickListener act again after a failed
        // load.
        detail.hasLoaded = false;
        if (!detail.isLoading) {
            // The page text depends on whether NetworkUtils reports a connection at the moment of
            // failure, not on the kind of exception.
            if (NetworkUtils.isNetworkAvailable()) {
                detail.errorView.setVisibility(View.VISIBLE);
                detail.networktip.setText("网络错误");
            } else {
                detail.errorView.setVisibility(View.VISIBLE);
                detail.networktip.setText("网络不可用");
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                detail.showTip("当前网络不可用,请检查网络配置");
            } else {
                // ConnectException and SocketTimeoutException are both subclasses of IOException,
                // so they must be tested first. If the IOException test came first, a timeout
                // would show the general network text. Any throwable that is not an IOException
                // shows no tip.
                if (e instanceof ConnectException) {
                    detail.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    detail.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    detail.showTip("网络异常,请检查网络配置");
                }
            }
        }
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        handleLoad((Integer) o);
    }

    public void handleLoad(Integer status) {
        // Cleared before anything else, so another refresh can start whatever the status turns out
        // to be.
        detail.hasLoaded = false;
        if (detail.isLoading) {
            detail.mPtrFrame.refreshComplete();
        }
        detail.loadingView.setVisibility(View.GONE);
        String tip = "";
        if (status == 200) {
            // Only the first successful load reveals the content frame and switches later failures
            // to tip mode.
            if (!detail.isLoading) {
                detail.mPtrFrame.setVisibility(View.VISIBLE);
                detail.isLoading = true;
            }
            detail.showUserInfo();
        } else {
            switch (status) {
                case 10006:
                    tip = "非法请求";
                    break;
                case 10007:
                    tip = "其他错误";
                    break;
                case 10019:
                    tip = "参数为空";
                    break;
                default:
                    break;
            }
            // Codes without a mapped text leave tip empty, so no toast is shown. Example: 10020
            // falls to the default branch and nothing is shown.
            if (tip.length() > 0) {
                ToastUtil.showToast(detail, tip);
            }
        }
    }
}
