package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * 检查更新结果: a code of 200 with a package url shows the update dialog; anything else, or an
 * error, shows nothing.
 */
class MainActivityUpdateSubscriber extends Subscriber<JSONObject> {
	final MainActivity activity;

	MainActivityUpdateSubscriber(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}

	@Override
	public void onNext(JSONObject result) {
		String url = result.getString("url");
		if (200 == result.getIntValue("code") && url != null && !activity.isFinishing()) {
			activity.showUpdateDialog(activity, url, result.getString("newFeatures"), result.getString("versionCode"), result.getString("writeBy"));
		}
	}
}
