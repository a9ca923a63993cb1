/*
 * Sends a gather item to the share platform chosen in NewGatherMoreListener's action sheet. The
 * numeric target picks a ShareSDK platform name and a label. A failed client check shows a toast
 * naming the missing app. Otherwise the fragment's sendRequestWithGatherCallback, reached through
 * owner.fragment.fragment, gets name, id and item.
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

class NewSharePlatformListener implements ShareActionSheet.ShareTargetListener {
    final UserSearchInfo gather;
    final NewGatherMoreListener owner;
    NewSharePlatformListener(NewGatherMoreListener owner, UserSearchInfo gather) {
        this.owner = owner;
        this.gather = gather;
    }

    @Override
    public void onShareTargetSelected(int targetId) {
        String platformName = "";
        String platformDesc = "";
        // The ids map as 1 WeChat friends, 2 WeChat Moments, 3 QQ, 4 Sina Weibo and 51 QZone. Any
        // other id leaves platformName empty, so nothing happens.
        switch (targetId) {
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
            default:
                break;
        }
        if (!TextUtils.isEmpty(platformName)) {
            Platform platform = ShareSDK.getPlatform(platformName);
            // Only targets 1 to 3 are checked for a valid client. For example, id 51 goes straight
            // to the request.
            if (targetId != 4 && targetId != 51 && !platform.isClientValid()) {
                Toast.makeText(owner.fragment.fragment.getActivity(), "未安装" + platformDesc + "客户端", Toast.LENGTH_LONG)
                        .show();
            } else {
                owner.fragment.fragment.sendRequestWithGatherCallback(platformName, targetId,
                        gather);
            }
        }
    }
}
