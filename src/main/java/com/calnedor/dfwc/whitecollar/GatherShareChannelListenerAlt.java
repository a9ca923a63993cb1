/*
 * Turns a share target id from the sheet into a ShareSDK platform name and asks the fragment to
 * send a share request for the gather entry. Ids 1, 2 and 3 need the platform's client app to be
 * installed, and a toast names the missing app otherwise. Ids 4 and 51 are sent without that
 * check.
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

class GatherShareChannelListenerAlt implements ShareActionSheet.ShareTargetListener {
    final GatherMoreListenerAlt parent;
    final UserSearchInfo gatherBean;
    GatherShareChannelListenerAlt(GatherMoreListenerAlt p,UserSearchInfo b) {
        this.parent=p;
        this.gatherBean=b;
    }
    @Override
    public void onShareTargetSelected(int targetId) {
        String name = "";
        String ckName = "";
        // An id that matches no case leaves name empty, so the method does nothing; for example,
        // id 5 sends nothing and shows nothing.
        switch (targetId) {
            case 1:
                name = Wechat.NAME;
                // ckName is only used in the not-installed toast, so both WeChat targets share one
                // label.
                ckName = "微信";
                break;
            case 2:
                name = WechatMoments.NAME;
                ckName = "微信";
                break;
            case 3:
                name = QQ.NAME;
                ckName = "QQ";
                break;
            case 4:
                name = SinaWeibo.NAME;
                ckName = "微博";
                break;
            case 51:
                name = QZone.NAME;
                ckName = "QQ";
                break;

        }
        if (!TextUtils.isEmpty(name)) {
            Platform plat = ShareSDK.getPlatform(name);
            // Weibo (4) and QZone (51) skip isClientValid, so their requests go out even when no
            // client app is installed.
            if (targetId != 4 && targetId != 51) {
                if (plat.isClientValid()) {
                    parent.holder.fragment.sendRequestWithGatherCallback(name, targetId,gatherBean);
                } else {
                    // The toast is "未安装" plus the label; for example, id 2 without the app shows
                    // "未安装微信客户端".
                    Toast.makeText(parent.holder.fragment.getActivity(), "未安装" + ckName + "客户端", Toast.LENGTH_LONG).show();
                }
            } else {
                parent.holder.fragment.sendRequestWithGatherCallback(name, targetId,gatherBean);
            }
        }
    }
}
