/*
 * Handles the server's reply to the device-info upload built in NotifyService.uploadUserInfo. When
 * "success" is true, it marks the combined user, client, installation, version and OS key as true
 * in the "setting"+userId preferences. A reply without "success" reads as false and writes
 * nothing.
 */
package com.calnedor.dfwc.Service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber<JSONObject> {

    final NotifyService service;
    final String userId;
    final String key;

    UserInfoSubscriber(NotifyService service, String userId, String key) {
        this.service = service;
        this.userId = userId;
        this.key = key;
    }

    @Override
    public void onNext(JSONObject o) {
        handleUploadResponse(o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Failures are also sent to the crash reporter, so failed uploads can be seen there.
        Crashlytics.logException(e);
    }

    public void handleUploadResponse(JSONObject result) {
        if (result.getBooleanValue("success")) {
            SharedPreferences.Editor editor = service.getSharedPreferences("setting" + userId, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
    }
}
