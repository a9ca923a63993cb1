/*
 * Builds a signed search for users within a radius of a point, sent with ApiConfig.accessToken and
 * composed with the HttpMethods operator.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.Observable;

class SearchNearUserRequest implements Func0 {
    final HttpMethods methods;
    final long userId;
    final double latitude;
    final double longitude;
    final int radius;

    SearchNearUserRequest(HttpMethods methods, long userId, double latitude, double longitude, int radius) {

        this.methods = methods;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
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
        // The empty prefix forces string joining, so userId 5, latitude 30.5, longitude 120.0 and
        // radius 1000 give 530.5120.01000 plus rand. Added as numbers, they would collapse into a
        // single sum.
        String v = HmacUtils.hmacSha256("" + userId + latitude + longitude + radius + rand, ApiConfig.hmacKey);

        return methods.userService.searchNearUser(ApiConfig.accessToken, userId, latitude, longitude, radius, rand, v)
                .compose(methods.getOperator());
    }
}
