/*
 * Handles the reply to a purchase order. On status 200 it shows a success toast, scrolls the page
 * to the top and schedules a refresh. Any other code shows a failure tip.
 */
package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import com.calnedor.dfwc.popup.ToastUtil;

import rx.Subscriber;

class PurchaseSubscriber extends Subscriber {
    final RecommendUserDetail detail;

    PurchaseSubscriber(RecommendUserDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // On error it only hides loading; no message is shown.
        detail.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        handlePurchase((JSONObject) o);
    }

    public void handlePurchase(JSONObject resultJson) {
        int status = resultJson.getIntValue("code");
        if (status == 200) {
            ToastUtil.showCustomToast(detail, "购买成功");
            detail.scrollView.scrollTo(0, 0);
            // ScrollResetRunnable calls autoRefresh on mPtrFrame 100 ms later, after the scrollTo
            // above.
            detail.mPtrFrame.postDelayed(new ScrollResetRunnable(this), 100L);
        } else {
            detail.showTip("订单购买失败,请稍后重试");
        }
        // Runs on both the success and the failure branch, so loading is always hidden once a
        // reply arrives.
        detail.hideLoading();
    }
}
