/*
 * Handles the result code of the user-detail request for the home screen. On 200 it sets
 * hasDetail, calls requestDynamicPage for the same userId and refreshes the header, leaving
 * refreshing and loading untouched. Other codes clear those flags and the detail icon state, then
 * show a tip for known codes. onError follows the same first-load and later-load split as the
 * dynamic-list subscriber, and it also hides mLoadingView.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

class DynamicPageSubscriber extends rx.Subscriber<Integer> {
	final UserHomeActivity activity;
	final long userId;

	DynamicPageSubscriber(UserHomeActivity activity, long userId){
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onNext(Integer code) {
		onPageLoaded(code);
	}

	@Override
	public void onCompleted() {}

	@Override
	public void onError(Throwable e) {
		// The loading view is hidden first on both the error and the result path.
		activity.mLoadingView.setVisibility(View.GONE);
		e.printStackTrace();
		//首次加载失败
		if (!activity.dataLoaded) {
			if (NetworkUtils.isNetworkAvailable()) {
				activity.adapter.showLoadFailed();
			} else {
				activity.adapter.showNetworkError();
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			if (!activity.loading) {
				activity.adapter.setHasFooter(false);
				activity.adapter.setShowEmptyFooter(true);
				activity.adapter.notifyDataSetChanged();
			}
			//网络错误提示
			if (!NetworkUtils.isNetworkAvailable()) {
				activity.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
			} else if (e instanceof ConnectException) {
				activity.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
			} else if (e instanceof SocketTimeoutException) {
				activity.showTip("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
			} else if (e instanceof IOException) {
				activity.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
			}
		}
		activity.refreshing = false;
		activity.loading = false;
		activity.updateDetailIcon(false);
	}

	public void onPageLoaded(Integer code){
		activity.mLoadingView.setVisibility(View.GONE);
		// The dynamic list is requested only after the detail request succeeds.
		if(code == 200){
			activity.hasDetail = true;
			activity.requestDynamicPage(userId, 0, 1, 10, "0", "0");
			// refreshHeader(true) is called right after the list request is issued, before that
			// request's result is handled here.
			activity.refreshHeader(true);
		}else {
			// No follow-up request is made on failure, so the busy flags are cleared here.
			activity.refreshing = false;
			activity.updateDetailIcon(false);
			activity.loading = false;
			String message = "";
			switch (code) {
				case 10006:
					message = "\u975e\u6cd5\u8bf7\u6c42";
					break;
				case 10007:
					message = "\u5176\u4ed6\u9519\u8bef";
					break;
				// 10013 appears only in this subscriber's code switch, not in the other code
				// switches in this package.
				case 10013:
					message = "\u7528\u6237\u4e0d\u5b58\u5728";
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
	}
}
