/*
 * Builds a signed upload of one integer config value for a user, sent with ApiConfig.accessToken.
 * It subscribes and delivers on the IO scheduler.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.Observable;

class UploadUserConfigRequest implements Func0 {
    final HttpMethods methods;
    final long userId;
    final int config;

    UploadUserConfigRequest(HttpMethods methods, long userId, int config) {

        this.methods = methods;
        this.userId = userId;
        this.config = config;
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
        // The empty prefix forces joining: userId 12 and config 3 give 123 then rand. Without it,
        // 12 + 3 would first be summed to 15.
        String v = HmacUtils.hmacSha256("" + userId + config + rand, ApiConfig.hmacKey);

        return methods.userService.uploadUserConfig(ApiConfig.accessToken, userId, config, rand, v)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
