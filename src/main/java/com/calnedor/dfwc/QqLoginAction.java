package com.calnedor.dfwc;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import rx.functions.Action1;

class QqLoginAction implements Action1 {
    final RegisterOne registerOne;

    QqLoginAction(RegisterOne registerOne) {
        this.registerOne = registerOne;
    }

    @Override
    public void call(Object o) {
        loginWithQq((Void) o);
    }

    /**
     * The emitted value is unused; each emission starts QQ authorization through ShareSDK.
     */
    public void loginWithQq(Void aVoid) {
        registerOne.authorize(ShareSDK.getPlatform(QQ.NAME));
    }
}
