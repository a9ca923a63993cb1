/*
 * Fetches the about-me data for userId, signing the id and a fresh hex nonce with
 * ApiConfig.hmacKey and sending both with the access token; the returned Observable passes through
 * the HttpMethods operator.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

class QueryAboutMeCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final long userId;

    QueryAboutMeCall(HttpMethods methods, long userId) {
        this.methods = methods;
        this.userId = userId;
    }

    @Override
    public Object call() {
        return execute();
    }

    public Observable<JSONObject> execute() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String nonce = HmacUtils.toHex(bytes);
        // nonce is a String, so userId 5 yields "5" followed by the nonce.
        String src = userId + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.queryAboutMe(ApiConfig.accessToken, userId, nonce, encrypted).compose(methods.getOperator());
    }
}
