/*
 * Receives the response code of a comment page request and applies it to PersonalDetail's list and
 * adapter. It clears commentsPending and ends the pull-to-refresh once the detail request is not
 * pending either. Resetting loading and isFirstLoad falls to whichever subscriber finishes last. A
 * success replaces the list on the first load, otherwise appends rowList, and marks the last page
 * when fewer rows than page arrive. Failures show in the adapter before any page has loaded, and
 * as a dialog afterwards.
 */
package com.calnedor.dfwc.whitecollar;

import com.crashlytics.android.Crashlytics;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class ListSubscriber extends Subscriber<Object> {

    final PersonalDetail detail;
    final int page;
    /**
     * Posted in an OffsetHolder when the server answers 10022.
     */
    final long id;

    ListSubscriber(PersonalDetail detail, int page, long id) {
        this.detail = detail;
        this.page = page;
        this.id = id;
    }

    @Override
    public void onNext(Object o) {
        Integer result = (Integer)o;
        handleResult(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Crashlytics.logException(e);
        // commentsPending is cleared first, so the checks below depend on detailPending alone.
        detail.commentsPending = false;
        if (!detail.detailPending) {
            detail.ptrLayout.refreshComplete();
        }
        if (!detail.detailPending && !detail.commentsPending) {
            detail.loading = false;
        }
        e.printStackTrace();

        // commentsLoaded stays false until a page has loaded. Errors on the first load show in the
        // adapter; later ones show as a dialog.
        if (!detail.commentsLoaded) {
            if (!NetworkUtils.isNetworkAvailable()) {
                detail.commentAdapter.setError();
            } else {
                // ConnectException and SocketTimeoutException are IOException subclasses, so they
                // are tested first. An exception that is no IOException adds no error state here.
                if (e instanceof ConnectException) {
                    //网络异常,请检查网络配置
                    detail.commentAdapter.setNetworkError();
                } else if (e instanceof SocketTimeoutException) {
                    //网络请求超时
                    detail.commentAdapter.setNetworkError();
                } else if (e instanceof IOException) {
                    //网络异常,请检查网络配置
                    detail.commentAdapter.setNetworkError();
                }
            }
        } else {
            // Only once the first load is over does a failed page call setFooterLoading(true).
            if (!detail.isFirstLoad) {
                detail.commentAdapter.setFooterLoading(true);
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                detail.showTipDialog("当前网络不可用,请检查网络配置");
            } else {
                // The timeout gets its own message here, which is why it is tested before the
                // IOException case that would also match it.
                if (e instanceof ConnectException) {
                    //网络异常,请检查网络配置
                    detail.showTipDialog("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    //网络请求超时
                    detail.showTipDialog("网络请求超时");
                } else if (e instanceof IOException) {
                    //网络异常,请检查网络配置
                    detail.showTipDialog("网络异常,请检查网络配置");
                }
            }
        }
        detail.commentAdapter.notifyDataSetChanged();
        // isFirstLoad is cleared last, after every use of it above.
        if (!detail.detailPending && !detail.commentsPending) {
            detail.isFirstLoad = false;
        }
    }

    public void handleResult(Integer result) {
        detail.commentsPending = false;
        if (!detail.detailPending) {
            detail.ptrLayout.refreshComplete();
        }
        if (!detail.detailPending && !detail.commentsPending) {
            detail.loading = false;
        }
        if (result == 200) {
            //request success
            detail.commentsLoaded = true;
            //刷新
            if (detail.isFirstLoad) {
                detail.commentList.clear();
                detail.commentList.addAll(detail.rowList);
            } else {
                detail.commentList.addAll(detail.rowList);
            }
            // With page 20, a reply of 12 rows marks the end. Exactly 20 leaves isCommentLoaded
            // false, so another request can follow.
            if (detail.rowList.size() < page) {
                detail.isCommentLoaded = true;
            }
            detail.commentAdapter.setLoading(false);
            detail.commentAdapter.setFooterEnd(false);
            // An empty list after a success shows the no-comment state instead of rows.
            if (detail.commentList.size() == 0) {
                detail.commentAdapter.setNoComment();
            } else {
                detail.commentAdapter.reset();
            }
            detail.commentAdapter.notifyDataSetChanged();
        } else {
            String tip = "";
            switch (result) {
                case 10006:
                    //非法请求
                    tip = "非法请求";
                    break;
                case 10007:
                    //其他错误
                    tip = "其他错误";
                    break;
                case 10019:
                    //参数为空
                    tip = "参数为空";
                    break;
                // tip stays empty, so a missing dynamic shows only the adapter state and the
                // posted event, with no dialog.
                case 10022:
                    detail.commentAdapter.setDynamicDeleted();
                    OffsetHolder offsetHolder = new OffsetHolder(id);
                    org.greenrobot.eventbus.EventBus.getDefault().post(offsetHolder);
                    break;
                case 10023:
                    tip = "请重新刷新数据";
                    break;
            }
            if (detail.commentsLoaded) {
                detail.commentAdapter.setFooterLoading(true);
            }
            detail.commentAdapter.notifyDataSetChanged();
            if (tip.length() > 0) {
                detail.showTipDialog(tip);
            }
        }
        // Cleared after the branch above has used isFirstLoad to choose between replacing and
        // appending.
        if (!detail.detailPending && !detail.commentsPending) {
            detail.isFirstLoad = false;
        }
    }
}
