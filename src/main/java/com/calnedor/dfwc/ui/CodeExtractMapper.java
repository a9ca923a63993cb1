/*
 * Serves as an Rx map step that turns each fastjson response into its integer "code" field.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class CodeExtractMapper implements Func1 {

	final UserHomePageNew page;

	CodeExtractMapper(UserHomePageNew pg) {
		this.page = pg;
	}

	@Override
	public Object call(Object t) {
		return extractCode((com.alibaba.fastjson.JSONObject) t);
	}

	public Integer extractCode(com.alibaba.fastjson.JSONObject response) {
		// fastjson's getIntValue yields 0 when "code" is missing or null.
		return response.getIntValue("code");
	}
}
