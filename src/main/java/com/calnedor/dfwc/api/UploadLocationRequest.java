/*
 * Builds a signed upload of a user's latitude and longitude, sent with ApiConfig.accessToken. It
 * subscribes and delivers on the IO scheduler.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.Observable;

class UploadLocationRequest implements Func0 {
    final HttpMethods methods;
    final long userId;
    final double latitude;
    final double longitude;

    UploadLocationRequest(HttpMethods methods, long userId, double latitude, double longitude) {

        this.methods = methods;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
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
        // The empty prefix makes each + a string join. userId 7, latitude 31.2 and longitude 121.5
        // give 731.2121.5 then rand; without the prefix, the long and the doubles would be summed.
        String v = HmacUtils.hmacSha256("" + userId + latitude + longitude + rand, ApiConfig.hmacKey);

        return methods.userService.uploadLocation(ApiConfig.accessToken, userId, latitude, longitude, rand, v)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
