/*
 * Reports targetUserId with an integer reason on behalf of userId, signing the two ids, the reason
 * and a fresh nonce with ApiConfig.hmacKey and sending them with the access token.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 举报
 */
class ReportUserCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final long userId;
    final long targetUserId;
    final int reason;

    ReportUserCall(HttpMethods methods, long userId, long targetUserId, int reason) {
        this.methods = methods;
        this.userId = userId;
        this.targetUserId = targetUserId;
        this.reason = reason;
    }

    /**
     * Func0 wrapper around execute().
     */
    @Override
    public Object call() {
        return execute();
    }

    public Observable<JSONObject> execute() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String nonce = HmacUtils.toHex(bytes);
        // reason follows the ids: userId 1, target 2, reason 3 sign "123" before the nonce.
        String src = "" + userId + targetUserId + reason + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.reportUser(ApiConfig.accessToken, userId, targetUserId, reason, nonce, encrypted).compose(methods.getOperator());
    }
}
