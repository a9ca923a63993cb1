/*
 * Rx map step for the photo request: it returns the response code and, only when that code is 200,
 * first hands the response to the page's loadPhotos.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseDataMapper implements Func1 {
	final UserHomePageNew page;

	ResponseDataMapper(UserHomePageNew pg) {
		this.page = pg;
	}

	@Override
	public Object call(Object t) {
		return mapResponse((com.alibaba.fastjson.JSONObject) t);
	}

	public Integer mapResponse(com.alibaba.fastjson.JSONObject response) {
		int code = response.getIntValue("code");
		if (code == 200)
			page.loadPhotos(response);
		return code;
	}
}
