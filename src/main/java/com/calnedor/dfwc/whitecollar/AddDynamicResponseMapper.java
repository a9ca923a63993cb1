/*
 * Turns a server JSON reply into its integer "code" field for an Rx stream; when the code is 200
 * it first hands the whole reply to the activity's postDynamicEvent.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class AddDynamicResponseMapper implements Func1 {
	final AddDynamicActivity activity;

	AddDynamicResponseMapper(AddDynamicActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public Object call(Object t) {
		return parseResponse((JSONObject) t);
	}

	public Integer parseResponse(JSONObject jsonObject) {
		int code = jsonObject.getIntValue("code");
		if (code == 200) {
			activity.postDynamicEvent(jsonObject);
		}
		return code;
	}

}
