/*
 * Customize hook that ShareHelper.shareLike attaches to each like-count share; onShare checks for
 * the "sinaweibo" platform name, ignoring case, and changes nothing.
 */
package com.calnedor.dfwc.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

final class LikeShareCallback implements ShareContentCustomizeCallback {

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare)
    {
        if(platform.getDb().getPlatformNname().equalsIgnoreCase("sinaweibo"))
        {
        }
    }
    
}
