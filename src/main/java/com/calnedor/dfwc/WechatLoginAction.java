/*
 * Rx click action that starts WeChat authorization through LoginNew only when ShareSDK reports the
 * WeChat client as valid. Otherwise it shows a tip and no authorization begins.
 */
package com.calnedor.dfwc;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import rx.functions.Action1;

class WechatLoginAction implements Action1 {
    final LoginNew loginActivity;

    WechatLoginAction(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void call(Object o) {
        loginWithWechat((Void)o);
    }

    public void loginWithWechat(Void v) {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        if (!plat.isClientValid()) {
            loginActivity.showTip("未安装微信客户端");
        } else
        loginActivity.authorizePlatform(ShareSDK.getPlatform(Wechat.NAME));
    }
}
