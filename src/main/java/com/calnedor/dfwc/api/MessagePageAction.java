/*
 * When subscribed to, fetches one page of messages between two users with an unsigned form POST,
 * choosing one of two endpoints by nightMode. It emits the parsed JSON once followed by
 * completion, or reports failure through onError. Unlike the other action classes here, it sends
 * no nonce or HMAC signature.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.calnedor.dfwc.util.HttpUtils;

import rx.Observable;
import rx.Subscriber;

final class MessagePageAction implements Observable.OnSubscribe {
    final long fromId;
    final long toId;
    final int unReadCount;
    final int lastId;
    final int limit;
    /**
     * Only chooses the endpoint and is not sent as a form field.
     */
    final int nightMode;

    MessagePageAction(long fromId, long toId, int unReadCount, int lastId, int limit, int nightMode) {
        this.fromId = fromId;
        this.toId = toId;
        this.unReadCount = unReadCount;
        this.lastId = lastId;
        this.limit = limit;
        this.nightMode = nightMode;
    }

    @Override
    public void call(Object o) {
        run((Subscriber<? super JSONObject>) o);
    }

    public void run(Subscriber<? super JSONObject> subscriber) {

        HttpUtils httpUtils = new HttpUtils();
        String[] keys = new String[] {"fromId" ,"toId", "unReadCount", "lastId", "limit"};
        // Keys and values are parallel arrays matched by index, so a new field must go into both
        // at the same position.
        String[] values = new String[] {String.valueOf(fromId), String.valueOf(toId), String.valueOf(unReadCount), String.valueOf(lastId), String.valueOf(limit)};
        try {
            String response = null;
            // Only 0 selects the day endpoint, and every other value, including negatives, selects
            // the night one.
            if(nightMode == 0) {
                response = httpUtils.postForm("https://api.server.example/app/v2/userInfo/queryMessagePage2", keys, values);
            } else {
                response = httpUtils.postForm("https://api.server.example/app/v2/userInfo/queryNightMessagePage2", keys, values);
            }
            if (response != null) {
                subscriber.onNext(JSON.parseObject(response));
                subscriber.onCompleted();
            } else {
                // A null body is reported as an Exception with no message.
                subscriber.onError(new Exception());
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
