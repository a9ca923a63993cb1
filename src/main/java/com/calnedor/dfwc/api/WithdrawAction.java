/*
 * When subscribed to, requests a withdrawal for an openId and amount with a signed form POST and
 * logs the raw response. It then emits the parsed JSON once followed by completion, or reports a
 * null body or exception through onError. The signature is HMAC-SHA256 under ApiFacade.signKey
 * over openId, amount and the nonce.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.HttpUtils;

import rx.Observable;
import rx.Subscriber;

final class WithdrawAction implements Observable.OnSubscribe {
    final String openId;
    final int amount;

    WithdrawAction(String openId, int amount) {
        this.openId = openId;
        this.amount = amount;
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
        // For example, openId "u1", amount 100 and nonce "9c" give "u11009c". A null openId is
        // signed as "null", and String.valueOf sends the same text.
        String sign = HmacUtils.hmacSha256(openId + amount + rand, ApiFacade.signKey);

        HttpUtils httpUtils = new HttpUtils();
        String[] keys = new String[] {"openId", "amount", "rand", "v"};
        String[] values = new String[] {String.valueOf(openId), "" + amount, rand, sign};
        try {
            String response = httpUtils.postForm("https://api.server.example/app/v2/userInfo/withDraw", keys, values);
            // Logged before the null check, so a null body shows up as the text "null".
            com.orhanobut.logger.Logger.d(""+response, new Object[0]);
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
