/*
 * Rx subscriber for a request about one gather. onNext takes the integer result code; code 200
 * posts a DurationHolder for gatherId to the default EventBus, and a few known failure codes show
 * a tip on the fragment. onError turns network failures into tips, and onCompleted does nothing.
 */
package com.calnedor.dfwc.whitecollar;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class HotGatherSubscriber2 extends Subscriber {
	final long gatherId;
	final HotGatherFragment fragment;

	HotGatherSubscriber2(HotGatherFragment aFragment, long aGatherId) {
		fragment = aFragment;
		gatherId = aGatherId;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		// Network availability is checked first, so an offline device gets the offline tip
		// whatever the exception. ConnectException and SocketTimeoutException are tested before
		// IOException because both are IOExceptions. Any other error shows nothing.
		if (!NetworkUtils.isNetworkAvailable()) {
			fragment.showTipPopup("当前网络不可用,请检查网络配置");
		} else if (e instanceof ConnectException) {
			fragment.showTipPopup("网络异常,请检查网络配置");
		} else if (e instanceof SocketTimeoutException) {
			fragment.showTipPopup("网络请求超时");
		} else if (e instanceof IOException) {
			fragment.showTipPopup("网络异常,请检查网络配置");
		}
	}

	@Override
	public void onNext(Object o) {
		Integer code = (Integer) o;
		handleResultCode(code);
	}

	public void handleResultCode(Integer code) {
		if (code == 200) {
			EventBus.getDefault().post(new DurationHolder(gatherId));
		} else {
			String tips = "";
			switch (code) {
			case 10034:
				tips = "此版本已不支持,请升级到最新版本";
				break;
			case 10013:
			case 10006:
			case 10007:
			case 10019:
				tips = "请求失败,请重新尝试";
				break;
			}
			// A code outside the switch leaves tips empty, so no popup is shown for it.
			if (tips.length() > 0)
				fragment.showTipPopup(tips);
		}
	}

}
