/*
 * Receives the integer result code of a follow or unfollow request and updates the profile page.
 * The flag given at construction is the state written to userInfo.following on success. Errors and
 * non-200 codes show a tip for network failures or for known codes. Every path hides the loading
 * indicator.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class FollowResultSubscriber extends Subscriber{
	final UserHomePageNew page;
	final boolean follow;
	FollowResultSubscriber(UserHomePageNew pg,boolean ol){
		this.page=pg;
		this.follow=ol;
	}
	@Override
	public void onNext(Object t) {
		handleResult((Integer)t);
	}
	
	@Override
	public void onCompleted() {
		
	}
	@Override
	public void onError(Throwable e) {
		// Availability is checked first, so an offline device gets that tip whatever the
		// exception. Exceptions outside the IOException family show no tip.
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
	public void handleResult(Integer code){
		page.hideLoading();
		if(code==200){
			// following changes only on code 200, so a failed request keeps the previous state.
			page.userInfo.following = follow;
			if (page.userInfo.sex == 1) {
				page.setFollowedStyle();
			} else {
				page.setUnfollowedStyle();
			}
			if (follow)
				ToastUtil.showCustomToast(page, "关注成功");
			else
				ToastUtil.showCustomToast(page, "取消关注成功");
		}else{
			String msg="";
			// Codes not listed leave msg empty, so no tip is shown.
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
			case 10013:
				msg = "用户不存在";
				break;
			case 10036:
				msg = "由于对方的设置，你无法对Ta进行关注哦！";
				break;
			}
			if (msg.length() > 0) {
				page.showTip(msg);
			}
		}
	}
}
