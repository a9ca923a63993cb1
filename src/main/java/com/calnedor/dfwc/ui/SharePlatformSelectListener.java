/*
 * Turns the numeric share target picked in the share sheet into a ShareSDK platform name and a
 * short label for a toast. It then either asks the activity to share the like count or reports
 * that the client app is missing. Targets 4 (Weibo) and 51 (QZone) always go ahead. Targets 1, 2
 * and 3 need a valid installed client.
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

class SharePlatformSelectListener implements ShareActionSheet.ShareTargetListener {

    final ShareClickListener shareListener;

    SharePlatformSelectListener(ShareClickListener listener) {
        shareListener = listener;
    }

    @Override
    public void onShareTargetSelected(int target) {
        // An empty name marks an unknown target: any code other than 1, 2, 3, 4 and 51 leaves it
        // empty, and nothing happens.
        String name = "";
        String tip = "";
        // For example, target 3 gives QQ.NAME with tip QQ; if the QQ client is not valid, the
        // toast reads 未安装QQ客户端.
        switch (target) {
            case 2:
                name = WechatMoments.NAME;
                tip = "微信";
                break;
            case 3:
                name = QQ.NAME;
                tip = "QQ";
                break;
            case 51:
                name = QZone.NAME;
                tip = "QQ";
                break;
            case 4:
                name = SinaWeibo.NAME;
                tip = "微博";
                break;
            case 1:
                name = Wechat.NAME;
                tip = "微信";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(name)) {
            Platform platform = ShareSDK.getPlatform(name);
            // Weibo and QZone can be shared without the client app installed
            if (target == 4 || target == 51
                    || platform.isClientValid()) {
                // Passes the platform name, the raw target code and the like count of the user
                // captured by the outer ShareClickListener.
                shareListener.builder.activity.shareLike(name, target,
                        shareListener.userBean.likeNum);
            } else {
                // The toast text joins the fixed prefix, the tip chosen in the switch and the
                // fixed suffix. Targets 1 and 2 share one tip, as do 3 and 51.
                Toast.makeText(shareListener.builder.activity, "未安装" + tip + "客户端", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
