/*
 * Turns a share-row choice from a dynamic's action sheet into a ShareSDK platform name and passes
 * it, with the code and the dynamic, to UserHomeActivity.shareArticle. Codes 1 to 4 and 51 each
 * pick a platform and a display label, and any other code does nothing. Except for codes 4 and 51,
 * the platform's client must be valid before sharing.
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

class SharePlatformListener implements ShareActionSheet.ShareTargetListener {
    final StatusBean dynamic;
    final DynamicMoreClickListener owner;

    SharePlatformListener(DynamicMoreClickListener dynamicmoreclicklistener, StatusBean statusbean) {
        super();
        owner = dynamicmoreclicklistener;
        dynamic = statusbean;
    }

    @Override
    public void onShareTargetSelected(int i) {
        String s = "";
        String s1 = "";
        switch (i) {
            default:
                break;
            case 1: // '\001'
                s = Wechat.NAME;
                s1 = "微信";
                break;

            case 2: // '\002'
                s = WechatMoments.NAME;
                s1 = "微信";
                break;

            case 3: // '\003'
                s = QQ.NAME;
                s1 = "QQ";
                break;

            case 4: // '\004'
                s = SinaWeibo.NAME;
                s1 = "微博";
                break;

            case 51: // '3'
                s = QZone.NAME;
                s1 = "QQ";
                break;
        }
        if (!TextUtils.isEmpty(s)) {
            Platform platform = ShareSDK.getPlatform(s);
            // Short-circuits for codes 4 and 51, so isClientValid is only asked for codes 1, 2 and
            // 3.
            if (i == 4 || i == 51 || platform.isClientValid()) {
                owner.activity.shareArticle(s, i, dynamic);
            } else {
                // The toast names the missing client with s1, so codes 1 and 2 show the same
                // label, and codes 3 and 51 both show QQ.
                Toast.makeText(owner.activity.self, (new StringBuilder()).append("未安装").append(s1).append("客户端").toString(), 1).show();
            }
        }
    }
}
