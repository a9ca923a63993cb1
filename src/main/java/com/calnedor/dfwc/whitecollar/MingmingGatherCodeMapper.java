/*
 * Rx mapping step that reduces a JSON reply to its integer "code" field, which
 * MingmingGatherSubscriber.onNext then casts back to Integer.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class MingmingGatherCodeMapper implements Func1 {
	final MingmingGatherFragment fragment;

	MingmingGatherCodeMapper(MingmingGatherFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public Object call(Object t) {
		return getCode((JSONObject) t);
	}

	public Integer getCode(JSONObject jsonObject) {
		int code = jsonObject.getIntValue("code");
		return code;
	}
}
