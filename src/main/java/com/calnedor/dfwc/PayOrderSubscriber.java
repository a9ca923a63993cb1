/*
 * Handles the create-order reply on PayActivity. A failed request gives a network toast and a
 * non-200 code gives a failure toast. Code 200 copies the "weixin" object's fields into a request
 * that goes to activity.wxApi.a.
 */
package com.calnedor.dfwc;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/** Handles the create-order reply: code 200 keeps the order id and hands the order to WeChat pay. */
class PayOrderSubscriber extends Subscriber<JSONObject> {
    final PayActivity activity;

    PayOrderSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Only the network message is shown; the exception itself goes to the log.
        Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(JSONObject response) {
        if (response.getIntValue("code") != 200) {
            Toast.makeText(activity, "创建订单失败， 请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject weixin = response.getJSONObject("weixin");
        // Stored on the activity before the request below is built.
        activity.orderId = weixin.getString("out_trade_no");
        com.tencent.b.b.f.a_2 payReq = new com.tencent.b.b.f.a_2();
        // These two values are fixed here; the fields below come from the reply, except the last,
        // which is also fixed text.
        payReq.c = "YOUR_WECHAT_APP_ID";
        payReq.d = "YOUR_WECHAT_PARTNER_ID";
        payReq.e = weixin.getString("prepay_id");
        payReq.f = weixin.getString("nonce_str");
        payReq.g = weixin.getString("timestamp");
        payReq.h = weixin.getString("package");
        payReq.i = weixin.getString("sign");
        payReq.j = "app data";
        activity.wxApi.a(payReq);
    }
}
