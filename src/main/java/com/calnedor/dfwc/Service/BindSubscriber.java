/*
 * Handles the server's reply to a user/client binding request. When the reply's "success" is true,
 * it records the binding key as true in the per-user "setting"+userId preferences, and
 * NotifyService checks that key before binding the same pair again.
 */
package com.calnedor.dfwc.Service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class BindSubscriber extends Subscriber<JSONObject> {

    final NotifyService service;
    final String userId;
    final String key;

    BindSubscriber(NotifyService service, String userId, String key) {
        this.service = service;
        this.userId = userId;
        this.key = key;
    }

    @Override
    public void onNext(JSONObject o) {
        handleBindResponse(o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void handleBindResponse(JSONObject result) {
        // fastjson's getBooleanValue gives false for a missing field, so such a reply leaves the
        // flag unset and the pair is bound again next time.
        if (result.getBooleanValue("success")) {
            SharedPreferences.Editor editor = service.getSharedPreferences("setting" + userId, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
    }
}
