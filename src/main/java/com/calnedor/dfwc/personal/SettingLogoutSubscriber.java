package com.calnedor.dfwc.personal;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * After a logout response, initData() reloads the page. Errors and completion are ignored.
 */
class SettingLogoutSubscriber extends Subscriber<JSONObject> {
    final Setting setting;

    SettingLogoutSubscriber(Setting setting) {

        this.setting = setting;
    }

    @Override
    public void onNext( JSONObject data) {
        handleResult(data);

}

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError( Throwable e) {

    }
    public void handleResult(JSONObject data){
        Log.d("logout", "succ");
        setting.initData();
    }

}
