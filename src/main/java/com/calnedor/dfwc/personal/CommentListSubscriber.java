/*
 * Receives pages of comment pairs from an RxJava request for RelatedCommentFragment and merges
 * each page into the fragment's list. After that it clears the fragment's loading flags and stops
 * the pull-to-refresh animation. A startTime of 0 marks a first-page load that replaces the list;
 * any other value appends. Errors branch on the fragment's refreshing flag, which appendComments
 * sets: with data already shown only a tip appears, and otherwise the error panel replaces the
 * list. The fragment's flags isLoading, pendingLoad, refreshing and hasLoaded are also read by the
 * load-more and retry listeners.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;
import android.view.View;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.model.MatchDynamicPair;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class CommentListSubscriber extends Subscriber {
    final RelatedCommentFragment fragment;
    /**
     * The cursor the request was made with; 0 means the first page.
     */
    final long startTime;
    final boolean isRefresh;

    CommentListSubscriber(final RelatedCommentFragment fragment, final long startTime, boolean isRefresh) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNext(Object o) {
        // A value that is not a List throws ClassCastException here.
        List<MatchDynamicPair> comments = (List<MatchDynamicPair>) o;
        appendComments(comments);
    }

    @Override
    public void onCompleted() {
        // Posted rather than called directly, so refreshComplete runs from the frame's UI message
        // queue after this callback returns.
        fragment.ptrFrame.postDelayed(new StopRefreshRunnable(this), 0);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.isLoading = false;
        fragment.pendingLoad = false;
        // Comments are marked read only on completion, never on error.
        MessageManager.getInstance().markCommentsRead();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.ptrFrame.postDelayed(new StopRefreshOnErrorRunnable(this), 0);
        fragment.isLoading = false;
        // refreshing is true once a page has been shown. The list then stays visible and only a
        // tip explains the failure.
        if (fragment.refreshing) {
            // The footer load state is updated unless another load is pending. The null check
            // covers an adapter that does not exist yet.
            if (!fragment.pendingLoad && null != fragment.wrapperAdapter) {
                fragment.wrapperAdapter.setFooterLoading(true);
                fragment.wrapperAdapter.refreshLoadState();
            }
            // With no network the method shows the tip and returns early, so it clears pendingLoad
            // here instead of at the end.
            if (!NetworkUtils.isNetworkAvailable()) {
                fragment.showTip("当前网络不可用,请检查网络配置");
                fragment.pendingLoad = false;
                return;
            } else if (e instanceof ConnectException) {
                // ConnectException and SocketTimeoutException are tested before IOException, their
                // superclass, or they would fall into its branch and get the generic tip.
                fragment.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                fragment.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                fragment.showTip("网络异常,请检查网络配置");
            } else if (e instanceof HttpException) {
                fragment.showTip("网络异常,请检查网络配置");
            } else if (e instanceof RequestException) {
                // Only the four listed server codes produce a tip. Any other retCode leaves tip
                // empty, so nothing is shown; for example 10019 shows a tip and 10008 does not.
                int errCode = ((RequestException) e).getRetCode();
                String tip = "";
                switch (errCode) {
                    case 10006:
                        tip = "非法请求";
                        break;
                    case 10007:
                        tip = "其他错误";
                        break;
                    case 10019:
                        tip = "参数为空";
                        break;
                    case 10034:
                        tip = "此版本已不支持,请升级到最新版本";
                        break;
                }
                if (tip.length() > 0) {
                    fragment.showTip(tip);
                }
            }
        } else {
            // No data shown yet: the error panel replaces the list, loading and empty panels, and
            // a tip is added only while the network is up.
            if (NetworkUtils.isNetworkAvailable()) {
                fragment.ptrFrame.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.GONE);
                if (e instanceof ConnectException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    fragment.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof HttpException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof RequestException) {
                    int errCode = ((RequestException) e).getRetCode();
                    String tip = "";
                    switch (errCode) {
                        case 10006:
                            tip = "非法请求";
                            break;
                        case 10007:
                            tip = "其他错误";
                            break;
                        case 10019:
                            tip = "参数为空";
                            break;
                        case 10034:
                            tip = "此版本已不支持,请升级到最新版本";
                            break;
                    }
                    if (tip.length() > 0) {
                        fragment.showTip(tip);
                    }
                }
            } else {
                // Without a network the error panel alone informs the user and no tip is shown.
                fragment.ptrFrame.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.GONE);
            }
        }
        // Reached on every path except the early no-network return above, which clears pendingLoad
        // itself.
        fragment.pendingLoad = false;
    }

    public void appendComments(List<MatchDynamicPair> comments) {
        Log.d("onNext", "query comment");
        // A page of fewer than 10 items counts as the last page, and hasLoaded then stops the
        // load-more and retry listeners. For example, 7 items set it and 10 leave it unchanged.
        if (comments.size() < 10) {
            fragment.hasLoaded = true;
        }
        // onError reads this flag later to keep the list visible when a failure comes after data
        // has arrived.
        fragment.refreshing = true;
        // The first page (startTime 0) replaces the list, so a pull-to-refresh drops any older
        // pages. Later pages append after the last comment.
        if (startTime == 0) {
            fragment.comments.clear();
            fragment.comments.addAll(0, comments);
        } else {
            fragment.comments.addAll(comments);
        }
        if (isRefresh) {
        }
        // updateEmptyState runs after the list has changed, so it sees the merged contents.
        fragment.updateEmptyState();
    }
}
