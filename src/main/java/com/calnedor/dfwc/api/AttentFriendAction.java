/*
 * When subscribed to, sends one signed follow/unfollow form POST, then emits the parsed JSON reply
 * once and completes, or reports failure through onError. The HMAC key is ApiConfig.encryptedKey,
 * so the signature depends on whether ApiConfig.decryptKey has already run.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.HttpUtils;

import rx.Observable;
import rx.Subscriber;

final class AttentFriendAction implements Observable.OnSubscribe {
    final long userId;
    final long targetId;
    final boolean isAttent;

    AttentFriendAction(long userId, long targetId, boolean isAttent) {
        this.userId = userId;
        this.targetId = targetId;
        this.isAttent = isAttent;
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
        // The message is plain concatenation. For example, userId 12, targetId 34, isAttent true
        // and nonce "ab" give "12341ab".
        String sign = HmacUtils.hmacSha256("" + userId + targetId + (isAttent ? 1 : 0) + rand, ApiConfig.encryptedKey);

        HttpUtils httpUtils = new HttpUtils();
        // Keys and values are matched by index: "requestId" carries userId and "userId" carries
        // targetId, the same order the signature uses.
        String[] keys = new String[] {"requestId" ,"userId", "isAttent", "rand", "v"};
        String[] values = new String[] {String.valueOf(userId), String.valueOf(targetId), isAttent ? String.valueOf(1) : String.valueOf(0), rand, sign};
        try {
            String response = httpUtils.postForm("https://api.server.example/app/v2/userInfo/attentFriend", keys, values);
            if (response != null) {
                     subscriber.onNext(JSON.parseObject(response));
                    subscriber.onCompleted();

            } else {
                // A null body is reported as an Exception with no message, so the subscriber still
                // gets a terminal event.
                subscriber.onError(new Exception());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
