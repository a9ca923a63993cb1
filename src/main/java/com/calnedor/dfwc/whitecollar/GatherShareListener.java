/*
 * Maps a share-target index from the gather action sheet to a ShareSDK platform and passes the
 * platform name, index and gather to the fragment's sendRequestWithGatherCallback. The mapping is
 * 1 Wechat, 2 WechatMoments, 3 QQ, 51 QZone and 4 SinaWeibo. An unmapped index leaves platformName
 * empty, so nothing happens.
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

class GatherShareListener implements ShareActionSheet.ShareTargetListener {
    final GatherMoreListener2 outer;
    final UserSearchInfo gather;

    GatherShareListener(GatherMoreListener2 outer, UserSearchInfo gather){
        this.outer = outer;
        this.gather = gather;
    }

    @Override
    public void onShareTargetSelected(int index) {
        String platformName = "";
        // platformStr exists only for the not-installed toast text.
        String platformStr = "";
        switch (index) {
            case 1:
                platformName = Wechat.NAME;
                platformStr = "微信";
                break;
            case 2:
                platformName = WechatMoments.NAME;
                platformStr = "微信";
                break;
            case 3:
                platformName = QQ.NAME;
                platformStr = "QQ";
                break;
            case 51:
                platformName = QZone.NAME;
                platformStr = "QQ";
                break;
            case 4:
                platformName = SinaWeibo.NAME;
                platformStr = "微博";
                break;
        }

        if (!TextUtils.isEmpty(platformName)) {
            Platform platform = ShareSDK.getPlatform(platformName);
            // Only Wechat, WechatMoments and QQ require an installed client. For index 1 with no
            // valid Wechat client, the toast reads 未安装微信客户端 and the method returns before sharing.
            if (index!=4 && index!=51 && !platform.isClientValid()) {
                Toast.makeText(this.outer.parent.fragment.getActivity(), "未安装"+platformStr+"客户端", Toast.LENGTH_LONG).show();
                return;
            }
            this.outer.parent.fragment.sendRequestWithGatherCallback(platformName, index, gather);
        }
    }
}
