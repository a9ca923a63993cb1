/*
 * Turns a share-target index from the feed item action sheet into a ShareSDK platform name and
 * passes it, with the index and status, to the fragment's sendRequestWithDynamicCallback. Indices
 * 1, 2, 3, 51 and 4 map to Wechat, WechatMoments, QQ, QZone and SinaWeibo. Any other index leaves
 * platformName empty, and the method returns without acting.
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

class DynamicShareListener implements ShareActionSheet.ShareTargetListener {
    final DynamicMoreListener outer;
    final StatusBean status;

    DynamicShareListener(DynamicMoreListener deleteConfirmListener, StatusBean status){
        this.outer = deleteConfirmListener;
        this.status = status;
    }

    @Override
    public void onShareTargetSelected(int index) {
        String platformName = "";
        // platformStr only feeds the not-installed toast; the two Wechat targets share one label,
        // as do QQ and QZone.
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
            // Weibo (4) and QZone (51) skip the installed-client check. For example, index 3 with
            // no valid QQ client shows a toast and returns before any request is sent.
            if (index!=4 && index!=51 && !platform.isClientValid()) {
                Toast.makeText(this.outer.parent.fragment.getActivity(), "未安装"+platformStr+"客户端", Toast.LENGTH_LONG).show();
                return;
            }
            this.outer.parent.fragment.sendRequestWithDynamicCallback(platformName, index, status);
        }
    }
}
