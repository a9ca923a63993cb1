/*
 * Maps a delete response's JSON to the integer under its "code" key for the subscriber downstream;
 * fastjson's getIntValue yields 0 when the key is absent.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class DeleteCodeFunc implements Func1<JSONObject, Integer> {

	//region Properties

	final UserHomePageNew page;

	//endregion

	//region Initialize
	DeleteCodeFunc(UserHomePageNew uhpns) {
		page = uhpns;
	}
	//endregion

	@Override
	public Integer call(JSONObject jsonObject) {
		return parseDeleteCode(jsonObject);
	}

	public Integer parseDeleteCode(JSONObject response) {
		return (response.getIntValue("code"));
	}
}
