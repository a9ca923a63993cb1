/*
 * Rx mapping step that reduces a response to its integer code field after casting the input to a
 * fastjson JSONObject. getIntValue returns 0 when code is absent.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResultCodeMapper implements Func1<Object, Integer> {
	final UserHomeActivity activity;

	ResultCodeMapper(UserHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public Integer call(Object jsonObject) {
		return parseResultCode((JSONObject) jsonObject);
	}

	public Integer parseResultCode(JSONObject jsonObject) {
		return jsonObject.getIntValue("code");
	}

}
