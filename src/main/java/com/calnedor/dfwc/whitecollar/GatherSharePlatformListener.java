/*
 * Shares a gather on the share target picked in the action sheet. The target type is mapped to a
 * ShareSDK platform name and a display label. Unknown types do nothing. For apps that need a local
 * client, the user is warned when it is not installed. Otherwise the fragment sends the share
 * request with the gather.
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

/**
 * Share gather through selected platform(Wechat, weibo and so on).
 */
class GatherSharePlatformListener implements ShareActionSheet.ShareTargetListener {

    final GatherMoreListener3 parent;
    final UserSearchInfo gather;

    GatherSharePlatformListener(GatherMoreListener3 parent, UserSearchInfo gather) {
        this.parent = parent;
        this.gather = gather;
    }

    @Override
    public void onShareTargetSelected(int type) {
        // These stay empty when no case matches, which makes the isEmpty check below skip the
        // share.
        String sinastr = "";
        String sinaname = "";
        switch (type) {
            case 1:
                sinastr = Wechat.NAME;
                sinaname = "微信";
                break;
            case 2:
                sinastr = WechatMoments.NAME;
                // Wechat Moments uses the Wechat label, since both need the same app.
                sinaname = "微信";
                break;
            case 3:
                sinastr = QQ.NAME;
                sinaname = "QQ";
                break;
            case 4:
                sinastr = SinaWeibo.NAME;
                sinaname = "微博";
                break;
            case 51:
                sinastr = QZone.NAME;
                sinaname = "QQ";
                break;
        }
        if (!TextUtils.isEmpty(sinastr)) {
            Platform plat = ShareSDK.getPlatform(sinastr);
            // Types 4 (Weibo) and 51 (QZone) skip the client check and share anyway. Example: type
            // 1 with no Wechat client shows "未安装微信客户端" and sends nothing.
            if (type != 4 && type != 51 && !plat.isClientValid()) {
                Toast.makeText(parent.host.fragment.getActivity(), "未安装" + sinaname + "客户端", Toast.LENGTH_LONG).show();
            } else
                parent.host.fragment.sendRequestWithGatherCallback(sinastr, type, gather);
        }
    }
}
