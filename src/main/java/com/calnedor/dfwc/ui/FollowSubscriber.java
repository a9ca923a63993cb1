/*
 * Handles the result of a follow or unfollow request for one user. It hides the loading indicator,
 * and on code 200 posts an IdHolder carrying that user's id on the default EventBus for listeners
 * to react to; other listed codes and network errors become tips.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class FollowSubscriber extends Subscriber<Object> {

	//region Properties
	final UserHomePageNew page;
	/**
	 * Id of the user whose follow state was changed; it is the payload of the success event.
	 */
	final long userId;
	//endregion

	//region Initialize
	FollowSubscriber(UserHomePageNew uhpn, long uid) {
		page = uhpn;
		userId = uid;
	}
	//endregion

	@Override
	public void onNext(Object o) {
		Integer retCode = (Integer) o;
		handleFollowResult(retCode);
	}

	@Override
	public void onCompleted() { }

	@Override
	public void onError(Throwable e) {
		// Only network-type errors produce a tip; any other throwable just hides the loading
		// indicator.
		if (!NetworkUtils.isNetworkAvailable()) {
			page.showTip("当前网络不可用,请检查网络配置");
		} else if (e instanceof ConnectException) {
			page.showTip("网络异常,请检查网络配置");
		} else if (e instanceof SocketTimeoutException) {
			page.showTip("网络请求超时");
		} else if (e instanceof IOException) {
			page.showTip("网络异常,请检查网络配置");
		}

		page.hideLoading();
	}

	public void handleFollowResult(Integer retCode) {
		page.hideLoading();

		if (retCode == 200) {
			EventBus.getDefault().post(new IdHolder(userId));
		} else {
			String msg = "";
			switch (retCode) {
				case 10006:
					msg = "请求失败,请重新尝试";
					break;
				case 10007:
					msg = "请求失败,请重新尝试";
					break;
				case 10013:
					msg = "请求失败,请重新尝试";
					break;
				case 10019:
					msg = "请求失败,请重新尝试";
					break;
				case 10034:
					msg = "此版本已不支持,请升级到最新版本";
					break;

				default:
					break;
			}

			if (msg.length() > 0) {
				page.showTip(msg);
			}
		}
	}
}
