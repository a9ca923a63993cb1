/*
 * Receives the response code of a detail request and settles PersonalDetail's shared loading
 * state. detailPending and commentsPending mark the detail and comment requests in flight, and
 * each subscriber clears its own flag. Only the one that finds both clear resets loading and
 * isFirstLoad, and refreshComplete waits for the comment side. A pushDynamicId other than -1 marks
 * a first load with nothing shown yet. Then a failure shows the retry layout, while a success
 * switches to the comment views, sets pushDynamicId to -1 and requests the detail again with every
 * flag set.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class DetailSubscriber extends Subscriber<Object> {

    final PersonalDetail detail;
    /**
     * Passed unchanged into the OffsetHolder posted when the server answers 10022.
     */
    final int page;

    DetailSubscriber(PersonalDetail detail, int page) {
        this.detail = detail;
        this.page = page;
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
        // detailPending is cleared first, so every later detailPending check here passes and only
        // commentsPending decides.
        detail.detailPending = false;
        e.printStackTrace();
        Crashlytics.logException(e);
        // Only a first load with no data on screen swaps to the retry layout. Otherwise the page
        // keeps its content and just ends the refresh.
        if (detail.dynamicData == null && detail.pushDynamicId != -1) {
            if (!detail.detailPending && !detail.commentsPending) {
                detail.loading = false;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                detail.vRetryLayout.setVisibility(View.VISIBLE);
                detail.vContent.setVisibility(View.INVISIBLE);
                detail.networktip.setText("网络不可用");
            } else {
                detail.vRetryLayout.setVisibility(View.VISIBLE);
                detail.vContent.setVisibility(View.INVISIBLE);
                detail.networktip.setText("网络错误");
            }
        } else {
            if (!detail.commentsPending) {
                detail.ptrLayout.refreshComplete();
            }
            if (!detail.detailPending && !detail.commentsPending) {
                detail.loading = false;
            }
            if (!detail.detailPending && !detail.commentsPending) {
                detail.isFirstLoad = false;
            }
        }
    }

    public void handleResult(Integer result) {
        detail.detailPending = false;
        // Runs only once the first load is over, so a failed first load leaves loading and
        // isFirstLoad as they were.
        if (detail.pushDynamicId == -1) {
            if (!detail.commentsPending) {
                detail.ptrLayout.refreshComplete();
            }
            if (!detail.detailPending && !detail.commentsPending) {
                detail.loading = false;
            }
            if (!detail.detailPending && !detail.commentsPending) {
                detail.isFirstLoad = false;
            }
        }
        if (result == 200) {
            //request success
            if (detail.pushDynamicId != -1) {
                //remove empty view
                detail.ptrLayout.setVisibility(View.VISIBLE);
                detail.lvComments.setVisibility(View.VISIBLE);
                detail.llPersonalDetailComment.setVisibility(View.VISIBLE);
                detail.vContent.setVisibility(View.GONE);
                detail.setupCommentAdapter();
                // With -1 the next response takes the normal completion path. For example, with
                // pushDynamicId 42 the first 200 switches views and reloads, and the second 200
                // ends the refresh.
                detail.pushDynamicId = -1;
                detail.loading = true;
                detail.commentsPending = true;
                detail.detailPending = true;
                detail.loadDetail();
            }
            detail.bindDynamicData();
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
                // Returns before the retry-layout step, so a missing dynamic shows only the dialog
                // and the posted event.
                case 10022:
                    detail.showTipDialog("动态不存在");
                    OffsetHolder offsetHolder = new OffsetHolder(page);
                    org.greenrobot.eventbus.EventBus.getDefault().post(offsetHolder);
                    return;
                case 10023:
                    tip = "请重新刷新数据";
                    break;
            }
            // Codes not listed leave tip empty, so after the first load they show no dialog.
            if (detail.pushDynamicId != -1) {
                detail.vRetryLayout.setVisibility(View.VISIBLE);
                detail.vContent.setVisibility(View.INVISIBLE);
                detail.networktip.setText("网络错误");
            } else if (tip.length() > 0) {
                detail.showTipDialog(tip);
            }
        }
    }
}
