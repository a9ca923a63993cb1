package com.calnedor.dfwc.personal;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * After a logout response, initData() reloads the page. A failed logout keeps the page open, closes
 * the dialog and shows a tip. Completion is ignored.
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
        Log.e("logout", "fail", e);
        setting.hideLoading();
        setting.dismissAlert();
        setting.showTip("网络异常,请检查网络配置");
    }
    public void handleResult(JSONObject data){
        Log.d("logout", "succ");
        setting.initData();
    }

}
