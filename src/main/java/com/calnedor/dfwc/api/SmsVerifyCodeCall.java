/*
 * Requests an SMS verification code for a phone number before login, so no access token is sent;
 * phone and nonce are signed with ApiConfig.encryptedKey.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 发送验证码
 */
class SmsVerifyCodeCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final String phone;

    SmsVerifyCodeCall(HttpMethods methods, String phone) {
        this.methods = methods;
        this.phone = phone;
    }

    /**
     * Each call() re-runs execute(), generating a new 16-byte nonce.
     */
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
        String source = phone + nonce;
        // encryptedKey, not hmacKey, signs this request, as for the other calls here that send no
        // access token.
        String encrypted = HmacUtils.hmacSha256(source, ApiConfig.encryptedKey);
        return methods.userService.getSmsVerifyCode(phone, nonce, encrypted).compose(methods.getOperator());
    }
}
