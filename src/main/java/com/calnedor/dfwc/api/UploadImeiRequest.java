/*
 * Builds a signed IMEI upload that sends no access token. Like UpdateClientIdRequest, it
 * subscribes and delivers on the IO scheduler, so its result arrives off the main thread.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.Observable;

class UploadImeiRequest implements Func0 {
    final HttpMethods methods;
    final String userId;
    final String imei;

    UploadImeiRequest(HttpMethods methods, String userId, String imei) {

        this.methods = methods;
        this.userId = userId;
        this.imei = imei;
    }

    @Override
    public Object call() {
        return buildRequest();
    }

    public Observable<JSONObject> buildRequest() {

        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // The signed text is userId followed by rand, keyed with ApiConfig.encryptedKey. The imei
        // travels as a separate argument of the call.
        String v = HmacUtils.hmacSha256(userId + rand, ApiConfig.encryptedKey);

        return methods.userService.uploadImei(userId, imei, rand, v)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
