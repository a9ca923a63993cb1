/*
 * Maps a feedback response object to its integer code, the Integer form that FeedBackSubscriber's
 * onNext casts to.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class FeedBackCodeMapper implements Func1 {

    final FeedBack activity;

    FeedBackCodeMapper(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return parseCode((JSONObject) o);
    }

    public Integer parseCode(JSONObject jsonObject) {
        // fastjson's getIntValue returns 0 for a missing code, and 0 matches none of the codes
        // FeedBackSubscriber handles.
        return jsonObject.getIntValue("code");
    }
}
