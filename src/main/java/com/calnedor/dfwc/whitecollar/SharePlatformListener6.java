/*
 * Shares a post on the share target picked in its action sheet, with the same type mapping as
 * GatherSharePlatformListener. Types 1 to 4 and 51 map to a ShareSDK platform and a display label,
 * and any other type does nothing. When a needed client is missing, a toast is shown. Otherwise
 * sendRequestWithDynamicCallback receives the post.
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

/**
 * Share a dynamic through selected platform(wechat, weibo and so on).
 */
class SharePlatformListener6 implements ShareActionSheet.ShareTargetListener {

    final DynamicMoreListener2 parent;
    final StatusBean report;

    SharePlatformListener6(DynamicMoreListener2 parent, StatusBean report) {
        this.parent = parent;
        this.report = report;
    }

    @Override
    public void onShareTargetSelected(int type) {
        // Both strings stay empty for unmapped types, so the isEmpty check ends the method.
        String sinastr = "";
        String sinaname = "";
        switch (type) {
            case 1:
                sinastr = Wechat.NAME;
                sinaname = "微信";
                break;
            case 2:
                sinastr = WechatMoments.NAME;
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
            // 51 selects QZone and shows the QQ label, because it shares through the QQ account.
            case 51:
                sinastr = QZone.NAME;
                sinaname = "QQ";
                break;
        }
        if (!TextUtils.isEmpty(sinastr)) {
            Platform plat = ShareSDK.getPlatform(sinastr);
            // Only types 1 to 3 need an installed client. Example: type 3 without QQ shows
            // "未安装QQ客户端", while type 51 goes straight to the request.
            if (type != 4 && type != 51 && !plat.isClientValid()) {
                Toast.makeText(parent.host.fragment.getActivity(), "未安装" + sinaname + "客户端", Toast.LENGTH_LONG).show();
            } else
                parent.host.fragment.sendRequestWithDynamicCallback(sinastr, type, report);
        }
    }
}
