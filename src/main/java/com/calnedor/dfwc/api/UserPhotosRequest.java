/*
 * Builds a signed request for a user's photo list, sent with ApiConfig.accessToken and composed
 * with the shared HttpMethods operator. Each call() draws a fresh rand.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.Observable;

class UserPhotosRequest implements Func0 {
    final HttpMethods methods;
    final long userId;

    UserPhotosRequest(HttpMethods methods, long userId) {

        this.methods = methods;
        this.userId = userId;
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
        // A long plus a String already joins as text, so userId 42 gives 42 followed by rand,
        // keyed with ApiConfig.hmacKey.
        String v = HmacUtils.hmacSha256(userId + rand, ApiConfig.hmacKey);

        return methods.userService.queryUserPhotos(ApiConfig.accessToken, userId, rand, v)
                .compose(methods.getOperator());
    }
}
