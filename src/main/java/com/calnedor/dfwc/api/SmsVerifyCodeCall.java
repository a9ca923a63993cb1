package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.g_2;

/**
 * 发送验证码
 */
class SmsVerifyCodeCall implements rx.b.d_2 {

    final HttpMethods methods;
    final String phone;

    SmsVerifyCodeCall(HttpMethods methods, String phone) {
        this.methods = methods;
        this.phone = phone;
    }

    @Override
    public Object call() {
        return execute();
    }

    public g_2<JSONObject> execute() {
        // create nonce
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String nonce = HmacUtils.toHex(bytes);
        // create encrypted
        String source = phone + nonce;
        String encrypted = HmacUtils.hmacSha256(source, ApiConfig.encryptedKey);
        return methods.userService.getSmsVerifyCode(phone, nonce, encrypted).a(methods.getOperator());
    }
}
