/*
 * Reports the withDraw result on PayActivity: replies appear in a toast, and errors appear only in
 * the log.
 */
package com.calnedor.dfwc;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/** Shows the withDraw reply in a toast. */
class PayWithdrawSubscriber extends Subscriber<JSONObject> {
    final PayActivity activity;

    PayWithdrawSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(JSONObject response) {
        // The whole JSON text is shown whatever its code, so a failure reply appears too.
        Toast.makeText(activity, response.toJSONString(), Toast.LENGTH_SHORT).show();
    }
}
