/*
 * Consumes the result code of one page of the viewed user's dynamic list and merges the items
 * already parsed into list into activity.dynamicItems. It reads and updates the activity's
 * dataLoaded, loading, refreshing and reachedEnd flags. When loading is set the page replaces the
 * shown items; otherwise it is appended. Errors before the first successful load show a
 * full-screen failure placeholder, and later errors change the footer and show a network tip.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import com.calnedor.dfwc.util.NetworkUtils;

class DynamicListSubscriber extends rx.Subscriber<Integer> {
	final UserHomeActivity activity;
	final ArrayList list;
	final int pageSize;

	DynamicListSubscriber(UserHomeActivity activity, ArrayList list, int pageSize){
		this.activity = activity;
		this.list = list;
		this.pageSize = pageSize;
	}

	@Override
	public void onNext(Integer code) {
		onDynamicListLoaded(code);
	}

	@Override
	public void onCompleted() {}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		//首次加载失败
		if (!activity.dataLoaded) {
			// Before any data has arrived, the adapter's placeholder tells no connectivity apart
			// from a failed request.
			if (NetworkUtils.isNetworkAvailable()) {
				activity.adapter.showLoadFailed();
			} else {
				activity.adapter.showNetworkError();
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			// The footer switches to the empty footer only when no replacing load is in progress.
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
		// Both busy flags are reset after every error, whichever branch ran above.
		activity.refreshing = false;
		activity.loading = false;
		activity.updateDetailIcon(false);
	}

	public void onDynamicListLoaded(Integer code){
		activity.refreshing = false;
		activity.updateDetailIcon(false);
		if (code == 200) {
			// A page shorter than pageSize marks the end. For example, pageSize 10 with 7 items
			// sets reachedEnd, while exactly 10 items leaves it unchanged.
			if (list.size() < pageSize) {
				activity.reachedEnd = true;
			}
			// A true loading flag means a fresh load, so old items are cleared before the page is
			// added.
			if (activity.loading) {
				activity.dynamicItems.clear();
				activity.dynamicItems.addAll(list);
			} else {
				activity.dynamicItems.addAll(list);
			}
			activity.dataLoaded = true;
			activity.adapter.setHasFooter(false);
			activity.adapter.setDataVisible(false);
			// The empty state depends on the total after merging, not on this page alone, so an
			// empty later page keeps earlier items visible.
			if (activity.dynamicItems.size() > 0) {
				activity.adapter.setOwnerEmpty(false);
			} else {
				activity.adapter.setOwnerEmpty(true);
			}
			activity.refreshHeader(false);
			activity.adapter.notifyDataSetChanged();
		} else {
			// Non-200 codes leave dynamicItems and dataLoaded unchanged. Unlisted codes show no
			// tip.
			String message = "";
			switch (code) {
				case 10006:
					message = "\u975e\u6cd5\u8bf7\u6c42";
					break;
				case 10007:
					message = "\u5176\u4ed6\u9519\u8bef";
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
		// loading is cleared last, after the branch above has read it to choose between replacing
		// and appending.
		activity.loading = false;
	}

}
