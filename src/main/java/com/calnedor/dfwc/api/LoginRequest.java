/*
 * Builds a signed login call from phone, password and IMEI, drawing new random bytes on every
 * call() so each request carries its own rand and v.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.Observable;

class LoginRequest implements Func0 {
    final HttpMethods methods;
    final String phone;
    final String password;
    final String imei;

    LoginRequest(HttpMethods methods, String phone, String password, String imei) {

        this.methods = methods;
        this.phone = phone;
        this.password = password;
        this.imei = imei;
    }

    @Override
    public Object call() {
        return buildRequest();
    }

    public Observable<JSONObject> buildRequest() {

        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // This request signs with ApiConfig.encryptedKey, not hmacKey, and passes no access token.
        // The text is phone, password, imei, rand in that order, and a null field is joined as the
        // four letters null.
        String v = HmacUtils.hmacSha256(phone + password + imei + rand, ApiConfig.encryptedKey);

        return methods.userService.login(phone, password, imei, rand, v)
                .compose(methods.getOperator());
    }
}
