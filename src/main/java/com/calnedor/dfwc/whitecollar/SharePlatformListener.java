/*
 * Shares the chosen user item to the platform picked in the share sheet. The type code selects a
 * ShareSDK platform name and the app name used in the not-installed toast. An unknown type leaves
 * the name empty, and nothing happens. Except for types 4 and 51, the client app must be
 * installed; otherwise a toast is shown and nothing is shared. Valid selections go to
 * FollowGather.sharePost with the type and item.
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

class SharePlatformListener implements ShareActionSheet.ShareTargetListener {
  final GatherLongClickListener owner;
  final UserSearchInfo gatherBean;

  SharePlatformListener(GatherLongClickListener owner, UserSearchInfo gatherBean) {
    this.owner = owner;
    this.gatherBean = gatherBean;
  }

  @Override
  public void onShareTargetSelected(int type) {
    String platformName = "";
    String appName = "";
    switch (type) {
      // Types 1 and 2 use the same app name because both targets go through one client; types 3
      // and 51 share a name in the same way.
      case 1:
        platformName = Wechat.NAME;
        appName = "微信";
        break;
      case 2:
        platformName = WechatMoments.NAME;
        appName = "微信";
        break;
      case 3:
        platformName = QQ.NAME;
        appName = "QQ";
        break;
      case 4:
        platformName = SinaWeibo.NAME;
        appName = "微博";
        break;
      case 51:
        platformName = QZone.NAME;
        appName = "QQ";
        break;
    }
    if (!TextUtils.isEmpty(platformName)) {
      Platform platform = ShareSDK.getPlatform(platformName);
      // Weibo (4) and QZone (51) can be shared without the client installed
      if (type != 4 && type != 51) {
        if (!platform.isClientValid()) {
          Toast.makeText(owner.subscriber.gather, "未安装" + appName + "客户端", Toast.LENGTH_LONG).show();
          return;
        }
      }
      owner.subscriber.gather.sharePost(platformName, type, gatherBean);
    }
  }
}
