/*
 * Handles the response that prepares the withdraw form. On success it stores the balance and fee
 * rate on the activity, shows the explain text and the balance, and swaps the loading layout for
 * the form. An error swaps the loading layout for the error layout.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class WithdrawInfoSubscriber extends Subscriber {

    private final WithdrawActivity activity;

    WithdrawInfoSubscriber(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable e) {
        e.printStackTrace();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(final Object o) {
        handleResponse((JSONObject) o);

    }

    public void handleResponse(final JSONObject ret) {
        int code = ret.getIntValue("code");
        // Other codes change nothing here.
        if (code == 200) {
            // These two values feed the limit and fee checks in WithdrawFeeWatcher and the fee
            // that WithdrawRequestSubscriber passes on.
            activity.minWithdraw = ret.getIntValue("balance");
            activity.maxWithdraw = ret.getIntValue("counterfee");

            activity.account = ret.getString("explain");
            activity.tvSubmitTip.setText(activity.account);
            activity.tvTip.setText("红包余额¥" + activity.minWithdraw);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.lvContent.setVisibility(View.VISIBLE);
        }
    }
}
