/*
 * Subscriber that fills the personal page's stat counters from a JSON response. onNext hands each
 * response to updateStats, which does nothing unless code is 200. Errors are only printed, so the
 * counters keep their old values. balance and personNum are stored in the owner's loadCount and
 * failCount fields and shown as they are. matchNum, likeNum and blackNum are capped for display
 * and hidden when not positive.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * 用户统计数据更新
 */
class PersonalStatsObserver extends Subscriber<JSONObject> {

    final PersonalContainer owner;

    PersonalStatsObserver(PersonalContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(JSONObject result) {
        updateStats(result);
    }

    /**
     * fastjson's getIntValue reads a missing key as 0, so an absent count is shown as 0 or hidden.
     */
    public void updateStats(JSONObject result) {
        int code = result.getIntValue("code");
        boolean success = (200 == code);
        if (success) {
            int orderCount = result.getIntValue("matchNum");
            int couponCount = result.getIntValue("likeNum");
            int walletCount = result.getIntValue("blackNum");
            owner.loadCount = result.getIntValue("balance");
            owner.failCount = result.getIntValue("personNum");
            owner.ticketCountText.setText(owner.loadCount + "");
            owner.favoriteCountText.setText(owner.failCount + "");
            // Values of 10000 or more show "9999+". For example, 12345 gives "9999+" and 9999
            // gives "9999".
            if (orderCount < 10000) {
                owner.orderCountText.setText(orderCount + "");
            } else {
                owner.orderCountText.setText("9999+");
            }
            if (couponCount < 10000) {
                owner.couponCountText.setText(couponCount + "");
            } else {
                owner.couponCountText.setText("9999+");
            }
            if (walletCount < 10000) {
                owner.walletCountText.setText(walletCount + "");
            } else {
                owner.walletCountText.setText("9999+");
            }
            // Zero or negative counts are hidden with INVISIBLE, even though their text was still
            // set above.
            if (orderCount > 0) {
                owner.orderCountText.setVisibility(View.VISIBLE);
            } else {
                owner.orderCountText.setVisibility(View.INVISIBLE);
            }
            if (couponCount > 0) {
                owner.couponCountText.setVisibility(View.VISIBLE);
            } else {
                owner.couponCountText.setVisibility(View.INVISIBLE);
            }
            if (walletCount > 0) {
                owner.walletCountText.setVisibility(View.VISIBLE);
            } else {
                owner.walletCountText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
