/*
 * Rx map step that reduces each fastjson response to its integer "code" field, which is 0 when the
 * field is missing.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class UserCodeExtractMapper implements Func1 {

	final UserHomePageNew page;

	UserCodeExtractMapper(UserHomePageNew pg) {
		this.page = pg;
	}

	@Override
	public Object call(Object t) {
		return extractCode((com.alibaba.fastjson.JSONObject) t);
	}

	public Integer extractCode(com.alibaba.fastjson.JSONObject response) {
		return response.getIntValue("code");
	}
}
