/*
 * Starts WeChat sign-in from RegisterOne for each item it receives. ShareSDK's Wechat platform is
 * checked first, then either a tip is shown or authorize follows.
 */
package com.calnedor.dfwc;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import rx.functions.Action1;

/**
 * A raw Action1, so call takes Object and casts it.
 */
class RegisterOneWechatLoginAction implements Action1 {
    final RegisterOne registerOne;

    RegisterOneWechatLoginAction(RegisterOne registerOne) {
        this.registerOne = registerOne;
    }

    @Override
    public void call(Object o) {
        // The item must be null or a Void, or the cast throws ClassCastException; the value itself
        // is never used.
        loginWithWechat((Void) o);
    }

    public void loginWithWechat(Void aVoid) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // isClientValid gates authorization. When it is false, only the tip is shown and no
        // authorization starts.
        boolean b = platform.isClientValid();
        if (!b) {
            registerOne.showTip("未安装微信客户端");
        } else {
            registerOne.authorize(ShareSDK.getPlatform(Wechat.NAME));
        }
    }
}
