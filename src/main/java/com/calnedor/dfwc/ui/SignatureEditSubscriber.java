/*
 * Handles the result code of a signature update on SignatureEditActivity. Code 200 shows a success
 * toast and closes the screen, known error codes show a matching tip, and failures of the request
 * itself map to network tips. The loading indicator is hidden on both the result path and the
 * error path.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 签名修改结果
 */
class SignatureEditSubscriber extends Subscriber<Integer> {
	final SignatureEditActivity activity;

	SignatureEditSubscriber(SignatureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNext(Integer errCode) {
		handleResult(errCode);
	}


	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		// Network unavailability is checked first, so it wins over the exception type.
		// ConnectException and SocketTimeoutException are IOException subclasses, so they must be
		// tested before it. Any other error shows no tip.
		if (!NetworkUtils.isAvailable())
			activity.showTip("当前网络不可用,请检查网络配置");
		else if (e instanceof ConnectException)
			activity.showTip("网络异常,请检查网络配置");
		else if (e instanceof SocketTimeoutException)
			activity.showTip("网络请求超时");
		else if (e instanceof IOException)
			activity.showTip("网络异常,请检查网络配置");
		activity.hideLoading();
	}

	public void handleResult(Integer ret) {
		activity.hideLoading();
		if (ret == 200) {
			ToastUtil.showCustomToast(activity, "修改成功");
			activity.finish();
		} else {
			String msg = "";
			switch (ret) {
				case 10006:
					msg = "非法请求";
					break;
				case 10007:
					msg = "其他错误";
					break;
				case 10010:
					msg = "昵称重复";
					break;
				case 10013:
					msg = "用户不存在";
					break;
				case 10015:
					msg = "图像格式不支持";
					break;
				case 10016:
					msg = "您的生日超出年龄范围";
					break;
				case 10018:
					msg = "您的资料不合法";
					break;
				case 10019:
					msg = "参数为空";
					break;
				case 10034:
					msg = "此版本已不支持, 请升级到最新版本";
					break;
			}
			// Codes not in the table leave msg empty, so no tip appears; e.g. 10008 only hides the
			// loading indicator.
			if (msg.length() > 0) {
				activity.showTip(msg);
			}
		}
	}
}
