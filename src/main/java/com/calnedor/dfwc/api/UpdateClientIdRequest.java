/*
 * Builds a signed update of a user's client id. Unlike the requests that use HttpMethods'
 * operator, it both subscribes and delivers on the IO scheduler, so any subscriber that touches
 * views must switch threads itself.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.Observable;

class UpdateClientIdRequest implements Func0 {
    final HttpMethods methods;
    final String userId;
    final String clientId;

    UpdateClientIdRequest(HttpMethods methods, String userId, String clientId) {

        this.methods = methods;
        this.userId = userId;
        this.clientId = clientId;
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
        // userId and clientId are Strings, so plain joining gives userId, clientId and rand, in
        // that order.
        String v = HmacUtils.hmacSha256(userId + clientId + rand, ApiConfig.hmacKey);

        return methods.userService.updateClientId(ApiConfig.accessToken, userId, clientId, rand, v)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
