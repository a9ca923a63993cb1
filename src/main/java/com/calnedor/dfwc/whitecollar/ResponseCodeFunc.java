/*
 * An Rx map step that reads the response code. On 200 only, it has detail parse the gather info
 * from the same response before the code moves on.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseCodeFunc implements Func1<JSONObject, Integer> {

    final CategoryDetail detail;

    ResponseCodeFunc(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public Integer call(JSONObject object) {
        return parseCode(object);
    }

    public Integer parseCode(JSONObject response) {

        int code = response.getIntValue("code");

        if (code == 200) {
            // Parsing runs inside the map step, before any subscriber's onNext, so onNext already
            // sees the parsed state.
            detail.parseGatherInfo(response);
        }

        return code;
    }
}
