package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/** Passes an upload answer on only when it names the stored picture; anything else is an error. */
class AvatarResultFunc implements Func1<JSONObject, JSONObject> {
	final RegisterInfo registerInfo;

	AvatarResultFunc(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	@Override
	public JSONObject call(JSONObject response) {
		JSONArray fileNames = response.getJSONArray("fileNames");
		if (response.getIntValue("code") != 200 || fileNames == null || fileNames.isEmpty()) {
			throw new IllegalStateException("upload code " + response.getIntValue("code"));
		}
		return response;
	}
}
