/*
 * Handles the server reply to a contact-purchase request. A status of 200 starts the payment on a
 * background thread through PayRunnable. Some other status codes become a tip or an alert, and any
 * other code is ignored. A network failure hides the loading indicator and shows a network tip.
 */
package com.calnedor.dfwc.interflow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class ContactPaySubscriber extends Subscriber {
    final RecommendUserDetail detail;

    ContactPaySubscriber(RecommendUserDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The loading indicator is hidden only on this error path; on the success path it stays as
        // it is.
        e.printStackTrace();
        detail.hideLoading();
        detail.showTip("网络异常,请检查网络配置");
    }

    @Override
    public void onNext(Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(JSONObject resultJson) {
        String tip = "";
        // getIntValue gives 0 when "code" is missing, and 0 reaches the default branch, so nothing
        // is shown.
        int status = resultJson.getIntValue("code");
        switch (status) {
            case 200:
                // The "ali" object must hold payInfo and out_trade_no. The order id is stored on
                // detail before payment starts, so whatever handles the payment result can refer
                // to it.
                JSONObject data = resultJson.getJSONObject("ali");
                String payInfo = data.getString("payInfo");
                detail.orderId = data.getString("out_trade_no");
                final PayRunnable payRunnable = new PayRunnable(this, payInfo);
                // PayRunnable blocks while the payment runs, so it gets its own thread instead of
                // the thread that delivered this reply.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 10034:
                tip = "此版本已不支持,请升级到最新版本";
                break;
            case 10036:
                tip = "由于对方设置，您无法获取Ta的联系方式";
                break;
            case 10037:
                tip = "创建订单失败， 请稍后重试";
                break;
            case 10052:
                // This case shows an alert with no cancel button instead of a tip, and leaves tip
                // empty.
                detail.showAlertNoCancel("", "您已经获取过该用户的联系方式", "确定", new ContactAlertListener(this));
                break;
            default:
                break;
        }
        // Only the 10034, 10036 and 10037 branches fill in tip. Example: code 10036 sets the
        // refusal text, which is then shown. Code 200 leaves tip empty, so no tip is shown.
        if (!TextUtils.isEmpty(tip)) {
            detail.showTip(tip);
        }
    }
}
