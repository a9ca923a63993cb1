/*
 * Rx click action that looks up the QQ platform from ShareSDK and hands it to
 * LoginNew.authorizePlatform; the emitted click value is ignored.
 */
package com.calnedor.dfwc;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import rx.functions.Action1;

class QQLoginAction implements Action1 {
    final LoginNew loginActivity;

    QQLoginAction(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void call(Object o) {
        loginWithQQ((Void)o);
    }

    public void loginWithQQ(Void v) {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        loginActivity.authorizePlatform(plat);
    }
}
