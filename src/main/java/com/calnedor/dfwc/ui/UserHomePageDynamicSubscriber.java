/*
 * Applies the outcome of a dynamics page request to the profile page. isListLoaded is set on the
 * first success and decides whether a failure shows a full error state or a footer plus a tip.
 * isReloading decides whether fetched posts replace the list or are appended, and it is cleared
 * once handling ends.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class UserHomePageDynamicSubscriber extends Subscriber {
	final UserHomePageNew page;

	/**
	 * Expected page size: a fetch shorter than this sets page.isAdding.
	 */
	final int pageSize;

	UserHomePageDynamicSubscriber(UserHomePageNew pg, int pageSize) {
		this.page = pg;
		this.pageSize = pageSize;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onNext(Object t) {
		handleResult((Integer)t);
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		if (!page.isListLoaded) {
			if (NetworkUtils.isNetworkAvailable()) {
                page.adapter.showNetworkError();
            } else {
                page.adapter.showNetworkUnavailable();
            }
			page.adapter.notifyDataSetChanged();
		} else {
			if (!page.isReloading) {
                page.adapter.setFooterLoading(false);
                page.adapter.setHasFooter(true);
				page.adapter.notifyDataSetChanged();
			}
			
			if (!NetworkUtils.isNetworkAvailable()) {
				page.showTip("当前网络不可用,请检查网络配置");
			} else if (e instanceof ConnectException) {
				page.showTip("网络异常,请检查网络配置");
			} else if (e instanceof SocketTimeoutException) {
				page.showTip("网络请求超时");
			} else if (e instanceof IOException) {
				page.showTip("网络异常,请检查网络配置");
			}
		}
		page.isLoadingMore = false;
		page.isReloading = false;
		page.ivDetail.setVisibility(View.VISIBLE);
		page.ivRefreshLoading.setVisibility(View.GONE);
	}

	public void handleResult(Integer code) {
		page.isLoadingMore = false;
		page.ivDetail.setVisibility(View.VISIBLE);
		page.ivRefreshLoading.setVisibility(View.GONE);
		if (code == 200) {
			// Example: with pageSize 10, a fetch of 7 posts sets isAdding, while exactly 10 leaves
			// it untouched. Nothing here resets it.
			if(page.fetchedDynamics.size()<pageSize)
				page.isAdding=true;
			// isReloading is read here before being cleared at the end of handleResult, so that
			// clear must stay after this branch.
			if (page.isReloading) {
				page.dynamics.clear();
				page.dynamics.addAll(page.fetchedDynamics);
			} else {
				page.dynamics.addAll(page.fetchedDynamics);
			}
			page.isListLoaded = true;
			page.adapter.setFooterLoading(false);
            page.adapter.setShowLoading(false);
            page.adapter.setDataReady(true);
			// Unlike the photo subscriber, an empty result here sets the empty-list flag and keeps
			// the list shown.
			if (page.dynamics.size() > 0) {
                page.adapter.setEmptyList(false);
                page.adapter.setHideList(false);
			} else {
                page.adapter.setEmptyList(true);
                page.adapter.setHideList(false);
			}
			page.adapter.notifyDataSetChanged();
			if (page.userInfo.sex == 1) {
				page.setFollowedStyle();
			} else {
				page.setUnfollowedStyle();
			}
			// The dynamics bottom bar shows only on other users' pages, the reverse of the photo
			// bar.
			if(page.userInfo.userId!=DFWCApplication.userNo){
				page.lvDynamicBottombar.setVisibility(View.VISIBLE);
			}
		} else {
			// Unknown codes give no tip.
			String msg = "";
			switch (code) {
			case 10019:
				msg = "参数为空";
				break;
			case 10034:
				msg = "此版本已不支持,请升级到最新版本";
				break;
			case 10006:
				msg = "非法请求";
				break;
			case 10007:
				msg = "其他错误";
				break;
			}
			if (msg.length() > 0) {
				page.showTip(msg);
			}
		}
		page.isReloading = false;
	}
}
