/*
 * Resets a password from a phone number, SMS code and new password without an access token; the
 * three values and a fresh nonce are signed with ApiConfig.encryptedKey and sent through
 * userService.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

class ResetPasswordCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final String phone;
    final String code;
    final String password;

    ResetPasswordCall(HttpMethods methods, String phone, String code, String password) {
        this.methods = methods;
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    /**
     * Re-running call() builds a new nonce and Observable.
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
        String source = phone + code + password + nonce;
        String encrypted = HmacUtils.hmacSha256(source, ApiConfig.encryptedKey);
        return methods.userService.resetPassword(phone, code, password, nonce, encrypted).compose(methods.getOperator());
    }
}
