/*
 * When subscribed to, queries users by label and location with a signed form POST, emitting the
 * parsed JSON once and completing. A null body or any exception goes to onError instead. The
 * signature uses ApiFacade.signKey over the fields concatenated in order, followed by the nonce.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.HttpUtils;

import rx.Observable;
import rx.Subscriber;

final class QueryHotUserAction implements Observable.OnSubscribe {
    final long userId;
    final String label;
    final String longitude;
    final String latitude;
    final int page;
    final int size;

    QueryHotUserAction(long userId, String label, String longitude, String latitude, int page, int size) {
        this.userId = userId;
        this.label = label;
        this.longitude = longitude;
        this.latitude = latitude;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Object o) {
        run((Subscriber<? super JSONObject>) o);
    }

    public void run(Subscriber<? super JSONObject> subscriber) {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // For example, userId 7, label "a", longitude "1.5", latitude "2.5", page 1, size 20 and
        // nonce "ff" give the message "7a1.52.5120ff".
        String sign = HmacUtils.hmacSha256("" + userId + label + longitude + latitude + page + size + rand, ApiFacade.signKey);

        HttpUtils httpUtils = new HttpUtils();
        String[] keys = new String[] {"userId", "label", "longitude" ,"latitude", "page", "size", "rand", "v"};
        // String.valueOf picks its Object overload for a String, so a null label is sent as
        // "null", which matches the signed text. A null longitude or latitude reaches postForm as
        // null.
        String[] values = new String[] {String.valueOf(userId), String.valueOf(label), longitude, latitude, String.valueOf(page), String.valueOf(size), rand, sign};
        try {

            String response = httpUtils.postForm("https://api.server.example/app/v2/userInfo/queryHotUserByLable", keys, values);
            if (response != null) {
                subscriber.onNext(JSON.parseObject(response));
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Exception());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
