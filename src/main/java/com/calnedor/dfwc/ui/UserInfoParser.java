/*
 * Rx mapping step for the user-detail response. On code 200 it replaces activity.userInfo with the
 * parsed user, then sets matchStatus from isMatch and shielded from any positive isShield. If that
 * user is the logged-in one, the raw user object is also saved to the session. The code is
 * returned whether or not it is 200.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.UserSessionManager;

import rx.functions.Func1;

class UserInfoParser implements Func1<Object, Integer> {
	final UserHomeActivity activity;

	UserInfoParser(UserHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public Integer call(Object jsonObject) {
		return parseUserInfo((JSONObject) jsonObject);
	}

	public Integer parseUserInfo(JSONObject jsonObject) {
		int code = jsonObject.getIntValue("code");
		if(code == 200) {
			JSONObject user = jsonObject.getJSONObject("user");
			activity.userInfo = JsonModelParser.parseUserSummary(user);
			// isMatch and isShield are read from the top-level response rather than the user
			// object. They are assigned after parseUserSummary builds the new userInfo, so that
			// object carries them.
			activity.userInfo.matchStatus = jsonObject.getIntValue("isMatch");
			activity.userInfo.shielded = (jsonObject.getIntValue("isShield") > 0);

			// Only the viewed user's own profile is written back to the saved session.
			if(DFWCApplication.userNo == activity.userInfo.userId){
				UserSessionManager.saveUserInfo(user);
			}
		}
		return code;
	}
}
