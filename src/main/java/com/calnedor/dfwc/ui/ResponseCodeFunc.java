/*
 * Reduces a JSON response to the integer under "code" for the next stage of the stream; a missing
 * key gives 0 through fastjson's getIntValue rather than an exception.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseCodeFunc implements Func1<JSONObject, Integer> {

	//region Properties

	final UserHomePageNew page;

	//endregion

	//region Initialize
	ResponseCodeFunc(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public Integer call(JSONObject jsonObject) {
		return parseResponseCode(jsonObject);
	}

	public Integer parseResponseCode(JSONObject response) {
		return response.getIntValue("code");
	}
}
