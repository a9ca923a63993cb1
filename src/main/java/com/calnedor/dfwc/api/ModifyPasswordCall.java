/*
 * Changes a logged-in user's password: builds a random nonce, signs the user id, all three
 * password fields and the nonce with ApiConfig.hmacKey, then sends them with the access token
 * through userService.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 修改密码
 */
class ModifyPasswordCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final long userId;
    final String oldPassword;
    final String newPassword;
    final String confirmPassword;

    ModifyPasswordCall(HttpMethods methods, long userId, String oldPassword, String newPassword, String confirmPassword) {
        this.methods = methods;
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    /**
     * Func0 hook so the request can be produced lazily; every invocation re-runs execute().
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
        // userId is a long but oldPassword is a String, so the whole expression concatenates:
        // userId 7 with "a", "b", "b" gives "7abb" before the nonce.
        String src = userId + oldPassword + newPassword + confirmPassword + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.modifyPassword(ApiConfig.accessToken, userId, oldPassword, newPassword, confirmPassword, nonce, encrypted).compose(methods.getOperator());
    }
}
