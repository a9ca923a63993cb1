/*
 * Maps a share target picked in the ShareActionSheet to a ShareSDK platform name and a client
 * label. It then hands the platform name, the index and the item to the fragment's
 * sendRequestWithGatherCallback. Indices 1 to 4 and 51 are recognised; any other index leaves the
 * name empty, and nothing happens.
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

import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.dialog.ShareActionSheet;

class SharePlatformListener3 implements ShareActionSheet.ShareTargetListener {
    final UserSearchInfo item;
    final GatherItemLongClickListener owner;

    SharePlatformListener3(GatherItemLongClickListener listener, UserSearchInfo item) {
        this.owner = listener;
        this.item = item;
    }

    @Override
    public void onShareTargetSelected(int index) {
        // An empty name marks an unrecognised index, and the TextUtils check below relies on it.
        String platformName = "";
        String clientName = "";
        // Both WeChat targets share one label and both QQ targets share "QQ", because the label
        // only names the app that must be installed.
        switch (index) {
            case 1:
                platformName = Wechat.NAME;
                clientName = "微信";
                break;
            case 2:
                platformName = WechatMoments.NAME;
                clientName = "微信";
                break;
            case 3:
                platformName = QQ.NAME;
                clientName = "QQ";
                break;
            case 4:
                platformName = SinaWeibo.NAME;
                clientName = "微博";
                break;
            case 51:
                platformName = QZone.NAME;
                clientName = "QQ";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(platformName)) {
            Platform platform = ShareSDK.getPlatform(platformName);
            // Weibo (4) and QZone (51) are sent without an installed-client check. The other three
            // need isClientValid to be true; otherwise a long toast names the missing app, e.g.
            // index 3 without QQ shows "未安装QQ客户端".
            if ((index == 4) || (index == 51) || (platform.isClientValid()))
                owner.owner.fragment.sendRequestWithGatherCallback(platformName, index, item);
            else
                Toast.makeText(owner.owner.fragment.getActivity(), "未安装" + clientName + "客户端", 1).show();
        }

    }
}
