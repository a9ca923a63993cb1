/*
 * Customisation hook called by ShareSDK's one-key share. It checks, ignoring case, whether the
 * target platform's stored name is sinaweibo, and leaves paramsToShare unchanged either way.
 */
package com.calnedor.dfwc.whitecollar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareCustomizeCallback implements ShareContentCustomizeCallback {

    final PersonalDetail detail;

    ShareCustomizeCallback(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (platform.getDb().getPlatformNname().equalsIgnoreCase(
                "sinaweibo")) {
        }
    }

}
