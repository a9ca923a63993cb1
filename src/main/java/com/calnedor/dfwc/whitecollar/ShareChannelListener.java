/*
 * Turns a share target picked in a post's action sheet into a ShareSDK platform name and an app
 * name for messages. It then shares the post through detail.shareArticle. Targets 1 to 4 and 51
 * are mapped. Any other number leaves platformName empty, so the tap does nothing.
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
import com.calnedor.dfwc.model.StatusBean;

class ShareChannelListener implements ShareActionSheet.ShareTargetListener {
    final DynamicActionListener owner;
    final StatusBean dynamic;

    ShareChannelListener(DynamicActionListener owner, StatusBean dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }

    @Override
    public void onShareTargetSelected(int target) {

        String platformName = "";
        String shortName = "";
        switch (target) {
            // The two WeChat targets share a shortName, as do the two QQ targets, and only the
            // missing-client toast reads it.
            case 4:
                platformName = SinaWeibo.NAME;
                shortName = "微博";
                break;
            case 1:
                platformName = Wechat.NAME;
                shortName = "微信";
                break;
            case 2:
                platformName = WechatMoments.NAME;
                shortName = "微信";
                break;
            case 3:
                platformName = QQ.NAME;
                shortName = "QQ";
                break;
            case 51:
                platformName = QZone.NAME;
                shortName = "QQ";
                break;
            default:
                break;
        }
        // This empty check is the only guard for unmapped targets, and getPlatform is never called
        // for them.
        if (!TextUtils.isEmpty(platformName)) {

            Platform platform = ShareSDK.getPlatform(platformName);

            // Weibo and QZone are shared without checking for an installed client
            if (!(target == 4 || target == 51) && !platform.isClientValid()) {
                Toast.makeText(owner.detail, "未安装" + shortName + "客户端", Toast.LENGTH_LONG).show();
            } else {
                owner.detail.shareArticle(platformName,target,dynamic);
            }
        }
    }
}
