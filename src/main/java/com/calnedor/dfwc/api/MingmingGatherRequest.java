/*
 * Builds a signed, paged query for one gather type in a province and city, sent with
 * ApiConfig.accessToken and composed with the shared operator from HttpMethods.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.Observable;

class MingmingGatherRequest implements Func0 {
    final HttpMethods methods;
    final int page;
    final int pageSize;
    final int gatherType;
    final String province;
    final String city;

    MingmingGatherRequest(HttpMethods methods, int page, int pageSize, int gatherType, String province, String city) {

        this.methods = methods;
        this.page = page;
        this.pageSize = pageSize;
        this.gatherType = gatherType;
        this.province = province;
        this.city = city;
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
        // The leading empty string makes every + a string join; without it, page + pageSize +
        // gatherType would first be added as ints. With page 1, pageSize 20, type 0, province A
        // and city B, the text is 1200AB followed by rand.
        String v = HmacUtils.hmacSha256("" + page + pageSize + gatherType + province + city + rand, ApiConfig.hmacKey);

        return methods.userService.queryMingmingGather(ApiConfig.accessToken, page, pageSize, gatherType, province, city, rand, v)
                .compose(methods.getOperator());
    }
}
