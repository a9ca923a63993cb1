/*
 * Builds a signed logout call. Each call() draws fresh random bytes, appends them to the token,
 * signs the result with ApiConfig.hmacKey, and sends it with ApiConfig.accessToken through the
 * shared HttpMethods operator.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.Observable;

class LoginOutRequest implements Func0 {
    final HttpMethods methods;
    final String token;

    LoginOutRequest(HttpMethods methods, String token) {

        this.methods = methods;
        this.token = token;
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
        // The signed text is the token followed by rand, and any change to that order changes v.
        String v = HmacUtils.hmacSha256(token + rand, ApiConfig.hmacKey);

        return methods.userService.loginOut(ApiConfig.accessToken, token, rand, v)
                .compose(methods.getOperator());
    }
}
