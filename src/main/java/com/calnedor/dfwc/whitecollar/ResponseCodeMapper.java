/*
 * Maps a JSON response to its integer "code" field. fastjson's getIntValue returns 0 when the
 * field is absent.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseCodeMapper implements Func1 {
    final PictureViewPagerAcitivity activity;

    ResponseCodeMapper(PictureViewPagerAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object res) {
        JSONObject obj = (JSONObject) res;
        int code = parseCode(obj);
        // Returned as a boxed Integer, which matches the cast in DeleteSubscriber.onNext.
        return code;
    }

    public Integer parseCode(JSONObject obj) {
        int code = obj.getIntValue("code");
        return code;
    }
}
