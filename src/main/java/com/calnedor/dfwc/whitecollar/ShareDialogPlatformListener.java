/*
 * Maps a share-target index from the action sheet to a ShareSDK platform name and a label. It then
 * either warns that the client app is missing or passes the name, index and gather to the
 * fragment's sendRequestWithGatherCallback. The fragment is reached through GatherShareDialog and
 * its GatherSubscriber.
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

class ShareDialogPlatformListener implements ShareActionSheet.ShareTargetListener {
	final GatherShareDialog parent;
	final UserSearchInfo			gather;
	ShareDialogPlatformListener(GatherShareDialog parent, UserSearchInfo gather)
	{
		this.parent = parent;
		this.gather = gather;
	}
	
	@Override
	public void onShareTargetSelected(int index) {
		String name = ""; 
		String tipString = "";
		// Any index not listed leaves name empty, so the isEmpty check below drops the tap without
		// feedback.
		switch(index) {
			case 1:
				name = Wechat.NAME;
				tipString = "微信";
				break;
			case 2:
				name = WechatMoments.NAME;
				tipString = "微信";
				break;
			case 3:
				name = QQ.NAME;
				tipString = "QQ";
				break;
			case 4:
				name = SinaWeibo.NAME;
				tipString = "微博";
				break;
			case 51:
				name = QZone.NAME;
				tipString = "QQ";
				break;
		}
		
		if(!TextUtils.isEmpty(name)) {
			Platform plat = ShareSDK.getPlatform(name);
			// 分享至微信 友圈 QQ 好友 微博
			if(index != 4 && index !=51 && !plat.isClientValid()){
				Toast.makeText(parent.parent.fragment.getActivity(), "未安装"+tipString+"客户端", Toast.LENGTH_LONG).show();
			}else {
				parent.parent.fragment.sendRequestWithGatherCallback(name,index, gather);	
			}		
		}	
	}

}
