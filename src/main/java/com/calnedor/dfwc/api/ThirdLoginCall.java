/*
 * Each time call() runs, builds a signed third-party login Observable from HttpMethods'
 * userService and composes it with api.getOperator(). The HMAC key is ApiConfig.encryptedKey, and
 * the message is userKey, then loginType, then the nonce.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import com.calnedor.dfwc.util.HmacUtils;

import rx.Observable;
import rx.functions.Func0;

class ThirdLoginCall implements Func0 {
    final HttpMethods api;
    final String userKey;
    final String loginType;

    ThirdLoginCall(HttpMethods api, String userKey, String loginType) {
        this.api = api;
        this.userKey = userKey;
        this.loginType = loginType;
    }

    @Override
    public Object call() {
        return thirdLogin();
    }

    public Observable<JSONObject> thirdLogin() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // A fresh nonce is drawn on each call, so every Observable built here carries its own
        // signature.
        String sign = HmacUtils.hmacSha256(userKey + loginType + rand, ApiConfig.encryptedKey);

        return api.userService.thirdLogin(userKey, loginType, rand, sign).compose(api.getOperator());
    }

}
