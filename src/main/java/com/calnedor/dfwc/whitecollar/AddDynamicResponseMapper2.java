/*
 * Maps a JSON response to its integer "code" in an Rx pipeline, and on a code of 200 first hands
 * the whole response to the activity's postDynamicEvent.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class AddDynamicResponseMapper2 implements Func1<JSONObject, Integer> {
    final AddDynamicActivity act;
    AddDynamicResponseMapper2(AddDynamicActivity act) {
        this.act=act;
    }

    @Override
    public Integer call(JSONObject response) {
        return parseResponse(response);
    }

    public Integer parseResponse(JSONObject result) {
        // fastjson's getIntValue gives 0 when "code" is absent, so such a response posts no event.
        int code = result.getIntValue("code");
        if (code == 200) {
            act.postDynamicEvent(result);
        }
        return code;
    }
}
