/*
 * Loads basic profile info for userId of the given userType, authenticated by the access token and
 * an HMAC-SHA256 over type, id and nonce keyed with ApiConfig.hmacKey.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

class QueryUserBaseinfoCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final int userType;
    final long userId;

    QueryUserBaseinfoCall(HttpMethods methods, int userType, long userId) {
        this.methods = methods;
        this.userType = userType;
        this.userId = userId;
    }

    /**
     * Each call re-runs execute(), so every request carries a new nonce.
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
        // userType comes first: type 1 and userId 42 sign "142" plus the nonce.
        String src = "" + userType + userId + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.queryUserBaseinfo(ApiConfig.accessToken, userType, userId, nonce, encrypted).compose(methods.getOperator());
    }
}
