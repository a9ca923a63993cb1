/*
 * Handles a share target chosen in the post menu. It maps the target number to a ShareSDK platform
 * name and a client label for messages. It then asks the page to share the post, or shows a long
 * toast when the client app is missing.
 */
package com.calnedor.dfwc.ui;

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
import com.calnedor.dfwc.model.StatusBean;

class ShareItemListener implements ShareActionSheet.ShareTargetListener {
	final DynamicMoreMenuListener parent;
	final StatusBean item;
	ShareItemListener(DynamicMoreMenuListener psr, StatusBean it) {
		this.parent = psr;
		this.item = it;
	}
	@Override
	public void onShareTargetSelected(int target) {
		String platform = "";
		String name = "";
		// Targets 1 and 2 share the WeChat label, and 3 and 51 share the QQ label. Any other
		// number leaves platform empty, and the tap is ignored.
		switch (target) {
		case 1:
			platform = Wechat.NAME;
			name = "微信";
			break;
		case 2:
			platform = WechatMoments.NAME;
			name = "微信";
			break;
		case 51:
			platform = QZone.NAME;
			name = "QQ";
			break;
		case 3:
			platform = QQ.NAME;
			name = "QQ";
			break;
		case 4:
			platform = SinaWeibo.NAME;
			name = "微博";
			break;
		}
		if (!TextUtils.isEmpty(platform)) {
			Platform plat = ShareSDK.getPlatform(platform);
			// Weibo and QZone skip the installed-client check
			if (target == 4
					|| target == 51
					|| plat.isClientValid()) {
				parent.page.shareArticle(platform, target, item);
			} else {
				Toast.makeText(parent.page, "未安装" + name + "客户端",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
