/*
 * Rx click action that fetches the Sina Weibo platform from ShareSDK and passes it to
 * LoginNew.authorizePlatform. Unlike WechatLoginAction, it makes no client check.
 */
package com.calnedor.dfwc;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import rx.functions.Action1;

class WeiboLoginAction implements Action1 {
    final LoginNew loginActivity;

    WeiboLoginAction(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void call(Object o) {
        loginWithWeibo((Void)o);
    }

    public void loginWithWeibo(Void v) {
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        loginActivity.authorizePlatform(plat);
    }
}
