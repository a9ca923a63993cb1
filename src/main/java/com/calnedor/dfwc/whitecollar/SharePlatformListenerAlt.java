/*
 * Counterpart of SharePlatformListener5 for sheets from GatherLongClickListenerAlt. Codes 1 to 4
 * and 51 map to a ShareSDK platform and a display name; any other code leaves platform empty, so
 * the method does nothing. For a platform whose client is required but not installed, a toast
 * names the missing app; otherwise the fragment's sendRequestWithGatherCallback shares the held
 * item.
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

class SharePlatformListenerAlt implements ShareActionSheet.ShareTargetListener {
    final UserSearchInfo bean;
    final GatherLongClickListenerAlt parent;

    SharePlatformListenerAlt(GatherLongClickListenerAlt parent, UserSearchInfo bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onShareTargetSelected(int target) {
        String platform = "";
        String targetName = "";
        // Two pairs of codes share a display name (1 and 2, and 3 and 51), because the toast only
        // names the app to install.
        switch (target) {
            case 1:
                platform = Wechat.NAME;
                targetName = "微信";
                break;
            case 2:
                platform = WechatMoments.NAME;
                targetName = "微信";
                break;
            case 3:
                platform = QQ.NAME;
                targetName = "QQ";
                break;
            case 4:
                platform = SinaWeibo.NAME;
                targetName = "微博";
                break;
            case 51:
                platform = QZone.NAME;
                targetName = "QQ";
                break;
        }
        if (!TextUtils.isEmpty(platform)) {
            // The variable holds the chosen platform, whatever it is. For example, target 3
            // without a client shows the missing-client toast and sends nothing.
            Platform weChatPlatform = ShareSDK.getPlatform(platform);
            // Weibo and QZone can share without their client installed
            if (target != 4 && target != 51 && !weChatPlatform.isClientValid()) {
                Toast.makeText(parent.subscriber.fragment.getActivity(), "未安装" + targetName + "客户端", Toast.LENGTH_LONG).show();
            } else {
                // The target code goes to the fragment unchanged, alongside the platform name.
                parent.subscriber.fragment.sendRequestWithGatherCallback(platform, target, bean);
            }
        }
    }
}
