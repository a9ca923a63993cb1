/*
 * Receives the integer code produced upstream for an add-photo request and reports it on the page.
 * Success clears the adapter's empty and hidden flags and redraws the list, while known failure
 * codes and stream errors become tips. The result path and the error path both hide the loading
 * indicator.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class AddPhotoSubscriber extends Subscriber<Object> {

	//region Properties
	final UserHomePageNew page;

	//endregion

	//region Initialize
	AddPhotoSubscriber(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	//region Overrides
	@Override
	public void onNext(Object o) {
		// The cast assumes the upstream stage emits Integer codes; any other item type throws
		// ClassCastException here.
		Integer retCode = (Integer) o;
		handleAddPhotoResult(retCode);
	}

	@Override
	public void onCompleted() { }

	@Override
	public void onError(Throwable e) {
		// Network availability is checked first, so with no network that tip wins whatever the
		// error's type; a RequestException with an unlisted code, or any other kind of error,
		// shows no tip.
		if (!NetworkUtils.isNetworkAvailable()) {
			page.showTip("当前网络不可用,请检查网络配置");
		} else if (e instanceof ConnectException) {
			page.showTip("网络异常,请检查网络配置");
		} else if (e instanceof SocketTimeoutException) {
			page.showTip("网络请求超时");
		} else if (e instanceof IOException) {
			page.showTip("网络异常,请检查网络配置");
		} else if (e instanceof RequestException) {
			int retCode = ((RequestException) e).getRetCode();
			String msg = "";
			switch (retCode) {
				case 10006:
					msg = "非法请求";
					break;
				case 10007:
					msg = "请求失败，请重新尝试";
					break;
				case 10015:
					msg = "你所添加的图片格式暂不支持";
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

		page.hideLoading();
	}
	//endregion

	public void handleAddPhotoResult(Integer retCode) {
		// Loading is hidden before branching so it closes on success and on every failure code
		// alike.
		page.hideLoading();

		if (retCode == 200) {
			ToastUtil.showCustomToast(page, "添加照片成功");
			page.adapter.setEmptyList(false);
			page.adapter.setHideList(false);
			page.adapter.notifyDataSetChanged();
		} else {
			String msg = "";
			switch (retCode) {
				case 10006:
					msg = "非法请求";
					break;
				case 10007:
					msg = "其他错误";
					break;
				case 10013:
					msg = "用户不存在";
					break;
				case 10015:
					msg = "图像格式不支持";
					break;
				case 10019:
					msg = "参数为空";
					break;
				case 10034:
					msg = "此版本已不支持, 请升级到最新版本";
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
