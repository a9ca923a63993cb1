package com.calnedor.dfwc;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import rx.functions.Action1;

class RegisterOneWeiboLoginAction implements Action1 {

    final RegisterOne registerOne;

    RegisterOneWeiboLoginAction(RegisterOne registerOne) {
        this.registerOne = registerOne;
    }

    @Override
    public void call(Object o) {
        loginWithWeibo((Void) o);
    }

    /**
     * The emitted Void is ignored; each emission starts Sina Weibo authorization through ShareSDK.
     */
    public void loginWithWeibo(Void aVoid) {
        registerOne.authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
    }
}
