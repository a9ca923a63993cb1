/*
 * Handles the result of a praise list request, using flags it shares with PraiseMember's other
 * listeners. requestSent marks a request in flight. isRefreshing turns true after the first
 * successful load. isLoading marks a pull-to-refresh. isEnd stops load-more. Every path ends the
 * refresh animation, clears requestSent and resets isLoading.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class PraiseListSubscriber extends Subscriber {
    final PraiseMember owner;
    final int pageSize;

    PraiseListSubscriber(PraiseMember owner, int pageSize) {
        this.owner = owner;
        this.pageSize = pageSize;
    }

    @Override
    public void onNext(Object result) {
        // The emitted value is the Integer code from PraiseResponseMapper.
        handleResult((Integer) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.ptrListViewFrame.refreshComplete();
        owner.loadingView.setVisibility(View.GONE);
        owner.requestSent = false;
        // Before any successful load, the full-page error view is shown. After one, only the
        // load-more footer is marked failed and a tip is shown.
        if (!owner.isRefreshing) {
            if (NetworkUtils.isNetworkAvailable()) {
                owner.errorView.setVisibility(View.VISIBLE);
                owner.loadingView.setVisibility(View.INVISIBLE);
                owner.networktip.setText("网络错误");
            } else {
                //没有网络
                owner.errorView.setVisibility(View.VISIBLE);
                owner.loadingView.setVisibility(View.INVISIBLE);
                owner.networktip.setText("网络不可用");
            }
        } else {
            // The footer is marked failed only for a load-more, not for a pull-to-refresh.
            if (!owner.isLoading && owner.wrapperAdapter != null) {
                owner.wrapperAdapter.setLoadMoreFailed(true);
                owner.wrapperAdapter.refresh();
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                owner.showTip("当前网络不可用,请检查网络配置");
            } else if (e instanceof ConnectException) {
                owner.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                owner.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                owner.showTip("网络异常,请检查网络配置");
            }
        }
        owner.isLoading = false;
    }

    public void handleResult(Integer resp) {
        owner.loadingView.setVisibility(View.GONE);
        owner.ptrListViewFrame.refreshComplete();
        owner.requestSent = false;
        String tip = "";
        if (resp == 200) {
            // A short page ends paging. With pageSize 20, a batch of 12 sets isEnd, and
            // PraiseLoadMoreListener then stops requesting.
            if (owner.loadedPraisers.size() < pageSize) {
                owner.isEnd = true;
            }
            // Set on the first success so that pull-to-refresh becomes possible and later errors
            // take the tip path.
            owner.isRefreshing = true;
            // A pull-to-refresh replaces the list with the new batch, while a load-more appends
            // it.
            if (owner.isLoading) {
                owner.praisers.clear();
                owner.praisers.addAll(owner.loadedPraisers);
            } else {
                owner.praisers.addAll(owner.loadedPraisers);
            }
            owner.tvPraiseMember.setText(owner.pageCount + "人已赞");
            owner.wrapperAdapter.setLoadingMore(false);
            owner.wrapperAdapter.refresh();
            if (owner.praisers.size() > 0) {
                owner.lvNoPraiseTip.setVisibility(View.GONE);
            } else {
                owner.lvNoPraiseTip.setVisibility(View.VISIBLE);
            }
        } else {
            switch (resp) {
                case 10019:
                    tip = "参数为空";
                    break;
                case 10006:
                    tip = "非法请求";
                    break;
                case 10007:
                    tip = "其他错误";
                    break;
                case 10034:
                    tip = "此版本已不支持,请升级到最新版本";
                    break;
            }

            // Unknown codes leave tip empty, and then no tip is shown.
            if (tip.length() > 0) {
                owner.showTip(tip);
            }
            if (owner.wrapperAdapter != null) {
                owner.wrapperAdapter.setLoadingMore(false);
                owner.wrapperAdapter.refresh();
            }
        }
        owner.isLoading = false;
    }
}
