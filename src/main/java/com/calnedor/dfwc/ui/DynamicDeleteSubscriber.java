/*
 * Turns the result code of a dynamic-delete request into feedback for the user. Code 200 shows a
 * success toast and posts an OffsetHolder carrying dynamicId on the default EventBus. Listed error
 * codes show a tip, and a thrown error shows a fixed failure tip.
 */
package com.calnedor.dfwc.ui;

import android.text.TextUtils;

import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.popup.ToastUtil;

class DynamicDeleteSubscriber extends rx.Subscriber<Integer> {
	final UserHomeActivity activity;
	final int dynamicId;

	DynamicDeleteSubscriber(UserHomeActivity activity, int dynamicId){
		this.activity = activity;
		this.dynamicId = dynamicId;
	}

	@Override
	public void onNext(Integer code) {
		onDeleteResult(code);
	}

	@Override
	public void onCompleted() {}

	@Override
	public void onError(Throwable e) {
		activity.showTip("删除动态失败");
	}

	public void onDeleteResult(Integer code){
		String message = "";
		// Codes not listed leave message empty, so no tip is shown. 200 uses its own toast instead
		// of a tip.
		switch (code) {
			case 200:
				ToastUtil.showCustomToast(activity.self, "\u5220\u9664\u52a8\u6001\u6210\u529f");
				break;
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
		if (!TextUtils.isEmpty(message)) {
			activity.showTip(message);
		}
		// The event is posted only for 200 and only after the toast, so a failed delete sends no
		// event.
		if (code == 200) {
			org.greenrobot.eventbus.EventBus.getDefault().post(new OffsetHolder(dynamicId));
		}
	}
}
