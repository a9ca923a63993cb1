/*
 * Handles the reply to one withdraw submission, whose amount, account and name are fixed at
 * construction. On success it opens WithdrawResultActivity with a record built from those values
 * and closes the form. A failure code shows a toast, or an alert for an outdated client. Both
 * onNext and onError end by hiding the loading indicator.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import com.calnedor.dfwc.model.PlaceInfo;
import com.calnedor.dfwc.popup.ToastUtil;

import rx.Subscriber;

class WithdrawRequestSubscriber extends Subscriber {

    private final float amount;
    /**
     * Package-visible so that UpgradeDialogCallback can reach the activity to dismiss the alert.
     */
    final WithdrawActivity activity;
    private final String account;
    private final String name;

    WithdrawRequestSubscriber(final WithdrawActivity activity, final float amount,
                              final String account, final String name) {
        this.activity = activity;
        this.amount = amount;
        this.account = account;
        this.name = name;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable e) {
        e.printStackTrace();
        activity.hideLoading();
        ToastUtil.showToast(activity, "网络异常，请求失败");
    }

    @Override
    public void onNext(final Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(final JSONObject response) {
        int code = response.getIntValue("code");
        if (code == 200) {
            PlaceInfo info = new PlaceInfo();
            // The record's fields carry the withdraw values: latitude holds the amount, longitude
            // the fee, name the account and address the holder name. For example, an amount of 100
            // with maxWithdraw 2 gives a fee of 2.
            info.latitude = amount;
            info.longitude = amount * activity.maxWithdraw / 100;
            info.name = account;
            info.address = this.name;
            Intent intent = new Intent(activity, WithdrawResultActivity.class);
            intent.putExtra("withdrawrecord", info);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // min, max and limittime are read for every failure but used only by their matching
            // codes.
            int min = response.getIntValue("min");
            int max = response.getIntValue("max");

            int limitTimes = response.getIntValue("limittime");
            String msg = "";
            switch (code) {
                case 10056:
                    msg = "提现金额超出单笔限额" + max;
                    break;
                case 10055:
                    msg = "提现金额不能少于" + min;
                    break;
                case 10057:
                    msg = "提现次数超出当天限制次数,每天 " + limitTimes + " 次";
                    break;
                // This case leaves msg empty, so the alert takes the place of a toast.
                case 10034:
                    activity.showAlert("您的客户端当前版本过低,请升级到最新版本重新操作!",
                            "立即升级", "取消",
                            new UpgradeDialogCallback(this));
                    break;
                default:
                    msg = "请求失败,请稍后重试";
                    break;
            }
            if (msg.length() > 0) {
                ToastUtil.showToast(activity, msg);
            }
        }
        // Runs after both success and failure, so the indicator never stays up after a reply.
        activity.hideLoading();
    }
}
