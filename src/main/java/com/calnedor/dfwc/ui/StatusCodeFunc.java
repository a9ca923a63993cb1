/*
 * Maps a JSON response to its integer "code" value for a downstream subscriber, with 0 when the
 * key is missing.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class StatusCodeFunc implements Func1<JSONObject, Integer> {

	final UserHomePageNew page;

	StatusCodeFunc(UserHomePageNew uhpn) {
		page = uhpn;
	}

	@Override
	public Integer call(JSONObject jsonObject) {
		return parseStatusCode(jsonObject);
	}

	public Integer parseStatusCode(JSONObject response) {
		return response.getIntValue("code");
	}
}
