package com.calnedor.dfwc;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * A failed avatar upload drops the chosen picture, so the submit asks for one again.
 */
class AvatarUploadSubscriber extends Subscriber<JSONObject> {
	final RegisterInfo registerInfo;

	AvatarUploadSubscriber(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		registerInfo.avatarPath = null;
		registerInfo.params.remove("fileName");
		Toast.makeText(registerInfo, "头像上传失败,请重新选择", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNext(JSONObject response) {
	}
}
