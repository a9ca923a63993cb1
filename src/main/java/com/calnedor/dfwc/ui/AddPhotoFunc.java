/*
 * Turns an add-photo JSON response into its integer code, and on code 200 parses the returned
 * photo and puts it at the head of the page's photo list before the code moves on downstream.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class AddPhotoFunc implements Func1<JSONObject, Integer> {

	//region Properties

	final UserHomePageNew page;

	//endregion

	//region Initialize
	AddPhotoFunc(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public Integer call(JSONObject jsonObject) {
		return parseAddPhotoResponse(jsonObject);
	}

	public Integer parseAddPhotoResponse(JSONObject response) {
		int retCode = response.getIntValue("code");
		if (retCode == 200) {
			JSONObject photoObject = response.getJSONObject("photo");
			page.photos.add(0, page.parsePhoto(photoObject));
		}

		return retCode;
	}
}
