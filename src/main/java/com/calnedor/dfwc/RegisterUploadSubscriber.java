package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Stores the uploaded avatar's file name for its path, or "uploaderror". When the user already
 * pressed register (uploadState 1), the submit runs again now that the avatar is settled.
 */
class RegisterUploadSubscriber extends Subscriber<JSONObject> {
    final RegisterInfoNew registerInfo;
    final String imagePath;

    RegisterUploadSubscriber(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
        this.imagePath = registerInfo.imagePath;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        registerInfo.uploadedImageUrls.put(imagePath, "uploaderror");
        if (registerInfo.uploadState == 1) {
            registerInfo.uploadState = 0;
            registerInfo.hideLoading();
            registerInfo.showTip("网络异常,请检查网络配置");
        }
    }

    @Override
    public void onNext(JSONObject response) {
        JSONArray fileNames = response.getJSONArray("fileNames");
        if (response.getIntValue("code") != 200 || fileNames == null || fileNames.isEmpty()) {
            onError(new IllegalStateException("upload code " + response.getIntValue("code")));
            return;
        }
        registerInfo.uploadedImageUrls.put(imagePath, fileNames.getString(0));
        if (registerInfo.uploadState == 1) {
            registerInfo.submitRegister();
        }
    }
}
