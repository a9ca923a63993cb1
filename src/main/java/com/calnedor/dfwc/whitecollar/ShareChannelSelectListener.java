/*
 * Uses the same target mapping as ShareChannelListener, but for the menu that
 * ReportMenuClickListener opens. The chosen platform shares detail.gather through detail.sharePost
 * rather than a single post. Unmapped targets leave platformName empty and do nothing.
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

class ShareChannelSelectListener implements ShareActionSheet.ShareTargetListener {
    final ReportMenuClickListener owner;

    ShareChannelSelectListener(ReportMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShareTargetSelected(int target) {

        String platformName = "";
        String shortName = "";
        // Targets 1 and 2 both map to WeChat names and 3 and 51 to QQ names; shortName is read
        // only by the missing-client toast.
        switch (target) {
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

        if (!TextUtils.isEmpty(platformName)) {


            // getPlatform is reached only for the five mapped names, so an unknown target never
            // looks up a platform.
            Platform platform = ShareSDK.getPlatform(platformName);

            // Weibo and QZone are shared without checking for an installed client
            if (!(target == 4 || target == 51) && !platform.isClientValid()) {
                Toast.makeText(owner.detail, "未安装" + shortName + "客户端", Toast.LENGTH_LONG).show();
            } else {
                // detail.gather is read when the target is tapped, so the share uses whatever
                // gather detail holds at that moment.
                owner.detail.sharePost(platformName,target,owner.detail.gather);
            }
        }
    }
}
