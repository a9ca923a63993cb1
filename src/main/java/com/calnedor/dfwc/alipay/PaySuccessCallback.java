/*
 * Receives the order-status reply on the main thread and shows a success toast only when its code
 * is 200. Any other code, completion or error gives no feedback.
 */
package com.calnedor.dfwc.alipay;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class PaySuccessCallback extends Subscriber {

    final PayDemoActivity activity;
    PaySuccessCallback(PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {

        handlePaySuccess((JSONObject)object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public void handlePaySuccess(JSONObject res){
        int code = res.getIntValue("code");
        if (code == 200) {
            Toast.makeText( activity, "支付成功", Toast.LENGTH_SHORT).show();
        }
    }


}
