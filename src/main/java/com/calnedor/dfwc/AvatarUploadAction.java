package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Action1;

/** Keeps the uploaded avatar's stored name for the registration ("fileName"). */
class AvatarUploadAction implements Action1<JSONObject> {
	final RegisterInfo registerInfo;

	AvatarUploadAction(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	@Override
	public void call(JSONObject response) {
		registerInfo.params.put("fileName", response.getJSONArray("fileNames").getString(0));
	}
}
