/*
 * Chains a photo upload into the add-photo call: from the upload response's fileNames array it
 * builds one comma-joined string and returns the addPhoto request for the logged-in user, so the
 * stream continues with that request's response.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.HttpMethods;

import rx.Observable;
import rx.functions.Func1;

class UploadPhotosFunc implements Func1<JSONObject, Observable<JSONObject>> {

	//region Properties
	final UserHomePageNew page;
	//endregion

	//region Initialize
	UploadPhotosFunc(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public Observable<JSONObject> call(JSONObject jsonObject) {
		return buildUploadRequest(jsonObject);
	}

	public Observable<JSONObject> buildUploadRequest(JSONObject response) {
		JSONArray fileNames = response.getJSONArray("fileNames");
		int size = fileNames.size();

		// Join the uploaded file names into a comma-separated list
		StringBuilder identifiers = new StringBuilder();
		for (int i = 0; i < size; i++) {
			identifiers.append(fileNames.getString(i));
			// The separator is skipped after the last name, so ["a","b"] gives "a,b", and an empty
			// array gives an empty string.
			if (i < (size - 1)) {
				identifiers.append(",");
			}
		}

		Observable<JSONObject> alternative = HttpMethods.getInstance().addPhoto(DFWCApplication.userNo, identifiers.toString());
		return alternative;
	}
}
