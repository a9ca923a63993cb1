/*
 * Rx mapping step for the dynamic-list response. For code 200 only, it calls
 * activity.parseDynamics to fill list, and it then returns the code. The map runs before the code
 * is emitted, so list is already filled when a subscriber receives 200.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import rx.functions.Func1;

class UserDynamicsMapper implements Func1<Object, Integer> {
	final UserHomeActivity activity;
	final ArrayList list;

	UserDynamicsMapper(UserHomeActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public Integer call(Object jsonObject) {
		return parseDynamics((JSONObject) jsonObject);
	}

	public Integer parseDynamics(JSONObject jsonObject) {

		int code = jsonObject.getIntValue("code");
		if (code == 200) {
			activity.parseDynamics(jsonObject, list);
		}
		return code;
	}
}
