/*
 * An Rx Func0 whose call() runs execute(). Each run makes a new nonce, signs the request with it
 * and returns the service's Observable, passed through the HttpMethods operator.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.Observable;

/**
 * Saves the whole edited profile (userInfo/modifyUserDetail). Signed like the other token calls:
 * every field in the order sent, then the nonce.
 */
class AddFeedbackDetailedRequest implements rx.functions.Func0 {
    final HttpMethods methods;
    final long userId;
    final String photos;
    final String signature;
    final String nickName;
    final String sex;
    final String birthday;
    final String city;
    final String label;
    final String education;
    final String height;
    final String income;
    final String house;
    final String car;

    AddFeedbackDetailedRequest(HttpMethods methods, long userId, String photos, String signature, String nickName,
                               String sex, String birthday, String city, String label, String education,
                               String height, String income, String house, String car) {
        this.methods = methods;
        this.userId = userId;
        this.photos = photos;
        this.signature = signature;
        this.nickName = nickName;
        this.sex = sex;
        this.birthday = birthday;
        this.city = city;
        this.label = label;
        this.education = education;
        this.height = height;
        this.income = income;
        this.house = house;
        this.car = car;
    }

    @Override
    public Object call() {
        return execute();
    }

    public Observable<JSONObject> execute() {
        // Sixteen random bytes, turned into text by HmacUtils.toHex, form the nonce, so no two
        // calls sign the same string.
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String nonce = HmacUtils.toHex(bytes);
        // The values are joined with no separator, and a null field is written as "null". The
        // server must rebuild exactly this string for the signature to match. userId comes first,
        // as a decimal number.
        String src = userId + photos + signature + nickName + sex + birthday + city + label + education
                + height + income + house + car + nonce;
        // The key and the access token are read from ApiConfig at call time, so a later change to
        // either applies to the next request.
        String encrypted = HmacUtils.hmacSha256(src, ApiConfig.hmacKey);
        // The nonce and the signature go last, after the same values in the same order as they
        // were signed.
        return methods.userService.modifyUserDetail(ApiConfig.accessToken, userId, photos, signature, nickName,
                sex, birthday, city, label, education, height, income, house, car, nonce, encrypted)
                .compose(methods.getOperator());
    }
}
