/*
 * Checks an SMS code for a phone number without an access token, signing phone, code and a fresh
 * nonce with ApiConfig.encryptedKey before calling userService.verifyCode.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

// 验证验证码
class VerifyCodeCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final String phone;
    final String code;

    VerifyCodeCall(HttpMethods methods, String phone, String code) {
        this.methods = methods;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Object call() {
        return execute();
    }

    public Observable<JSONObject> execute() {
        // create nonce
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String nonce = HmacUtils.toHex(bytes);
        // create encrypted
        String source = phone + code + nonce;
        String encrypted = HmacUtils.hmacSha256(source, ApiConfig.encryptedKey);
        return methods.userService.verifyCode(phone, code, nonce, encrypted).compose(methods.getOperator());
    }
}
