/*
 * Sets or clears a block on targetUserId for userId; the flag is sent as 1 or 0, and the ids, flag
 * and a fresh nonce are signed with ApiConfig.hmacKey and sent with the access token.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 屏蔽
 */
class ShieldUserCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final boolean shielded;
    final long userId;
    final long targetUserId;

    ShieldUserCall(HttpMethods methods, boolean shielded, long userId, long targetUserId) {
        this.methods = methods;
        this.shielded = shielded;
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
        // The same int goes into both the signed string and the request, e.g. shielded true with
        // ids 4 and 5 signs "451" plus the nonce.
        int isshield = shielded ? 1 : 0;
        String src = "" + userId + targetUserId + isshield + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.shieldUser(ApiConfig.accessToken, userId, targetUserId, isshield, nonce, encrypted).compose(methods.getOperator());
    }
}
