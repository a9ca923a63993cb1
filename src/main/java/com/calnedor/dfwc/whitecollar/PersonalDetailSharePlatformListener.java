/*
 * Turns a share-target code into a ShareSDK platform name and hands it to the activity's
 * shareToPlatform. If the platform's client is not installed, it shows a long toast instead. Codes
 * 1, 2, 3, 4 and 51 map to Wechat, WechatMoments, QQ, SinaWeibo and QZone. Any other code leaves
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

import com.calnedor.dfwc.dialog.ShareActionSheet;

class PersonalDetailSharePlatformListener implements ShareActionSheet.ShareTargetListener {

    final PersonalDetailMoreClickListener owner;

    PersonalDetailSharePlatformListener(PersonalDetailMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShareTargetSelected(int shareType) {
        String name = "";
        // nameCH is used only in the not-installed toast. Moments reuses the WeChat label and
        // QZone the QQ label.
        String nameCH = "";
        switch (shareType) {
            case 1:
                name = Wechat.NAME;
                nameCH = "微信";
                break;
            case 2:
                name = WechatMoments.NAME;
                nameCH = "微信";
                break;
            case 3:
                name = QQ.NAME;
                nameCH = "QQ";
                break;
            case 4:
                name = SinaWeibo.NAME;
                nameCH = "微博";
                break;
            case 51:
                name = QZone.NAME;
                nameCH = "QQ";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            Platform platform = ShareSDK.getPlatform(name);
            // Weibo and QQ Zone are shared without checking for an installed client
            if (shareType == 4 || shareType == 51 || platform.isClientValid()) {
                owner.activity.shareToPlatform(name, shareType);
            } else {
                Toast.makeText(owner.activity, "未安装" + nameCH + "客户端", Toast.LENGTH_LONG).show();
            }
        }
    }
}
