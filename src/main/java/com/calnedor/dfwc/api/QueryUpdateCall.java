/*
 * Asks for update information for a version string without an access token, signing the constant
 * "2", the version and a fresh nonce with ApiConfig.encryptedKey.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 更新信息
 */
class QueryUpdateCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final String version;

    QueryUpdateCall(HttpMethods methods, String version) {
        this.methods = methods;
        this.version = version;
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
        // The same literal "2" is sent below; changing one without the other makes the signature
        // cover a different value from the one sent.
        String src = "2" + version + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.encryptedKey);
        return methods.userService.queryUpdate("2", version, nonce, encrypted).compose(methods.getOperator());
    }
}
