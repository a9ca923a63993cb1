/*
 * Turns a share target chosen in the sheet into a ShareSDK platform name and starts the share
 * through the fragment's sendRequestWithGatherCallback for this gather. Targets 1 to 4 and 51 map
 * to WeChat, WeChat Moments, QQ, Sina Weibo and QZone. Any other number leaves the name empty, and
 * nothing happens.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;

class MingmingGatherShareListener implements ShareActionSheet.ShareTargetListener {

	final MingmingGatherItemLongClickListener listener;
	final UserSearchInfo gather;

	MingmingGatherShareListener(
			MingmingGatherItemLongClickListener aListener, UserSearchInfo aGather) {
		listener = aListener;
		gather = aGather;
	}

	@Override
	public void onShareTargetSelected(int shareTarget) {
		// platformDesc feeds only the not-installed toast, so both WeChat targets share one label
		// and QZone reuses the QQ label.
		String platformName = "";
		String platformDesc = "";
		switch (shareTarget) {
		case 1:
			platformName = Wechat.NAME;
			platformDesc = "微信";
			break;
		case 2:
			platformName = WechatMoments.NAME;
			platformDesc = "微信";
			break;
		case 3:
			platformName = QQ.NAME;
			platformDesc = "QQ";
			break;
		case 4:
			platformName = SinaWeibo.NAME;
			platformDesc = "微博";
			break;
		case 51:
			platformName = QZone.NAME;
			platformDesc = "QQ";
			break;
		}
		if (!TextUtils.isEmpty(platformName)) {
			Platform platform = ShareSDK.getPlatform(platformName);
			// Weibo and QZone can share without their client installed
			if (shareTarget == 4
					|| shareTarget == 51
					|| platform.isClientValid()) {
				listener.subscriber.fragment.sendRequestWithGatherCallback(
						platformName, shareTarget, gather);
			} else {
				// When the client is missing, for example target 3 without QQ installed, the toast
				// names QQ and no share request is sent.
				Toast.makeText(listener.subscriber.fragment.getActivity(),
						"未安装" + platformDesc + "客户端", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
