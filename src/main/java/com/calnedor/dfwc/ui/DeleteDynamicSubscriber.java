/*
 * Reports the result code of deleting a post. Code 200 shows a success toast and posts an
 * OffsetHolder with the deleted item's position on the default EventBus, listed failure codes show
 * a tip, and any stream error shows one generic tip.
 */
package com.calnedor.dfwc.ui;

import android.text.TextUtils;

import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.popup.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class DeleteDynamicSubscriber extends Subscriber<Object> {

	//region Properties

	final UserHomePageNew page;
	/**
	 * Adapter position of the deleted item, carried into the event on success.
	 */
	final int position;

	//endregion

	//region Initialize

	DeleteDynamicSubscriber(UserHomePageNew uhpn, int pos) {
		page = uhpn;
		position = pos;
	}

	//endregion

	@Override
	public void onNext(Object o) {
		Integer retCode = (Integer) o;
		handleDeleteResult(retCode);
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		page.showTip("其他错误");
	}

	public void handleDeleteResult(Integer retCode) {

		// msg stays empty for 200 and for unlisted codes, so no tip follows in those cases.
		String msg = "";
		switch (retCode) {
			case 200:
				ToastUtil.showCustomToast(page, "删除动态成功");
				break;
			case 10006:
				msg = "非法请求";
				break;
			case 10007:
				msg = "其他错误";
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

		if (!TextUtils.isEmpty(msg)) {
			page.showTip(msg);
		}

		if(retCode==200) {
			EventBus.getDefault().post(new OffsetHolder(position));
		}
	}
}
