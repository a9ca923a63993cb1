/*
 * Sends a like for targetUserId on behalf of userId, authenticated by ApiConfig.accessToken and an
 * HMAC-SHA256 signature keyed with ApiConfig.hmacKey over both ids and a fresh nonce.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 喜欢
 */
class LikeUserCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final long userId;
    final long targetUserId;

    LikeUserCall(HttpMethods methods, long userId, long targetUserId) {
        this.methods = methods;
        this.userId = userId;
        this.targetUserId = targetUserId;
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
        // The leading "" makes every + a string join: userId 12 and targetUserId 34 give "1234"
        // plus the nonce instead of the numeric sum 46.
        String src = "" + userId + targetUserId + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.likeUser(ApiConfig.accessToken, userId, targetUserId, nonce, encrypted).compose(methods.getOperator());
    }
}
