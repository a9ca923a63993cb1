/*
 * Handles the result of blocking or unblocking the shown user. It hides the loading indicator, and
 * on code 200 records the new blocked state, clears following, restyles the follow control and
 * shows a toast; failure codes and network errors become tips.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class UserHomePageBlacklistSubscriber extends Subscriber<Object> {

	//region Properties

	final UserHomePageNew page;
	/**
	 * True when the request was to block, false to unblock; it decides the stored state, the toast
	 * text and the wording for code 10013.
	 */
	final boolean blacklisted;

	//endregion

	//region Initialize

	UserHomePageBlacklistSubscriber(UserHomePageNew uhpn, boolean joined) {
		page = uhpn;
		blacklisted = joined;
	}

	//endregion

	@Override
	public void onNext(Object o) {
		Integer retCode = (Integer) o;
		handleBlacklistResult(retCode);
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		// Errors that are not network-related show no tip but still hide the loading indicator.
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

	public void handleBlacklistResult(Integer retCode) {
		page.hideLoading();

		if (retCode == 200) {
			// Following is cleared on success whichever way the request went.
			page.userInfo.shielded = blacklisted;
			page.userInfo.following = false;

			// sex 1 (male) takes the followed style.
			if(page.userInfo.sex == 1){
				page.setFollowedStyle();
			}else{
				page.setUnfollowedStyle();
			}
			if (blacklisted){
				ToastUtil.showCustomToast(page, "拉黑成功");
			} else {
				ToastUtil.showCustomToast(page, "取消拉黑成功");
			}
		} else {
			String msg = "";
			switch (retCode) {
				case 10006:
					msg = "请求失败,请重新尝试";
					break;
				case 10007:
					msg = "其他错误";
					break;
				case 10013:
					// Code 10013 is the only code whose tip depends on the direction of the
					// request.
					if (blacklisted) {
						msg = "您要拉黑的用户已不存在";
					} else {
						msg = "您要取消拉黑的用户已不存在";
					}

					break;
				case 10019:
					msg = "参数为空";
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
