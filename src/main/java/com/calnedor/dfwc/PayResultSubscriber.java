/*
 * Receives the order query reply on PayActivity and reacts only to success.
 */
package com.calnedor.dfwc;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/** Handles the order query: only code 200 shows the success toast. */
class PayResultSubscriber extends Subscriber<JSONObject> {
    final PayActivity activity;

    PayResultSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Failures are logged only; the user sees no message.
        e.printStackTrace();
    }

    @Override
    public void onNext(JSONObject response) {
        // Any other code also shows nothing.
        if (response.getIntValue("code") == 200) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        }
    }
}
