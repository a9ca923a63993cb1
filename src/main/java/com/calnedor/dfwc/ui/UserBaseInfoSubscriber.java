/*
 * Subscriber for the unmatch request. Any emitted object counts as success. Errors are mapped to
 * at most one tip, and the loading indicator is hidden on both the success and the error path.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

class UserBaseInfoSubscriber extends rx.Subscriber<JSONObject> {
	final UserHomeActivity activity;

	UserBaseInfoSubscriber(UserHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		// Connectivity is checked first, so any exception while offline shows the offline tip.
		// ConnectException and SocketTimeoutException are subclasses of IOException, so they are
		// tested before the general IOException branch to get their own tips.
		if(!NetworkUtils.isNetworkAvailable()){
			activity.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
		}else if(e instanceof ConnectException){
			activity.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
		}else if(e instanceof SocketTimeoutException){
			activity.showTip("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
		}else if (e instanceof IOException) {
			activity.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
		}else if (e instanceof HttpException) {
			activity.showTip("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e");
		}else if (e instanceof RequestException) {
			// A RequestException carries the server's code, and unlisted codes show no tip.
			RequestException reqError = (RequestException) e;
			String message = "";
			switch (reqError.getRetCode()) {
				case 10006:
					message = "\u975e\u6cd5\u8bf7\u6c42";
					break;
				case 10007:
					message = "\u5176\u4ed6\u9519\u8bef ";
					break;
				case 10019:
					message = "\u53c2\u6570\u4e3a\u7a7a";
					break;
				case 10034:
					message = "\u6b64\u7248\u672c\u5df2\u4e0d\u652f\u6301,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c";
					break;
			}
			if (message.length() > 0) {
				activity.showTip(message);
			}
		}
		e.printStackTrace();
		// hideLoading runs after every error branch, including exception types that show no tip.
		activity.hideLoading();
	}

	@Override
	public void onNext(JSONObject jsonObject) {
		onUnmatchSuccess(jsonObject);
	}

	/**
	 * Every emitted value is handled as a success. Setting matchStatus to 2 leaves state 3, so the
	 * next menu omits the detail and unmatch entries.
	 */
	public void onUnmatchSuccess(JSONObject jsonObject) {
		//设置匹配状态
		activity.userInfo.matchStatus = 2;
		//发送取消匹配通知
		ToastUtil.showCustomToast(activity.self, "\u89e3\u9664\u5339\u914d\u6210\u529f");
		org.greenrobot.eventbus.EventBus.getDefault().post(new IdFlagHolder(activity.userInfo.userId, true));

		// The header is refreshed only after matchStatus has been set to 2 and the event has been
		// posted.
		activity.refreshHeader(true);
		activity.hideLoading();
	}

}
