/*
 * Fetches the favourites list for userId within the given age and height ranges, signing id,
 * ageMin, ageMax, heightMin, heightMax and a fresh nonce with ApiConfig.hmacKey and passing the
 * same values plus the access token to userService.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * 获取收藏列表
 */
class QueryLikeFriendsCall implements rx.functions.Func0 {

    final HttpMethods methods;
    final long userId;
    final long ageMin;
    final long ageMax;
    final long heightMin;
    final long heightMax;

    QueryLikeFriendsCall(HttpMethods methods, long userId, long ageMin, long ageMax, long heightMin, long heightMax) {
        this.methods = methods;
        this.userId = userId;
        this.ageMin = ageMin;
        this.ageMax = ageMax;
        this.heightMin = heightMin;
        this.heightMax = heightMax;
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
        // Without the leading "" the first additions would be numeric; with it userId 1, ages 18
        // and 25, heights 150 and 170 become "11825150170".
        String src = "" + userId + ageMin + ageMax + heightMin + heightMax + nonce;
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        return methods.userService.queryLikeFriends(ApiConfig.accessToken, userId, ageMin, ageMax, heightMin, heightMax, nonce, encrypted).compose(methods.getOperator());
    }
}
