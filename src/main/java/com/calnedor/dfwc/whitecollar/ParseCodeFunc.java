/*
 * An Rx map step that turns a fastjson response into the int stored under "code".
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ParseCodeFunc implements Func1<JSONObject,Integer> {

    final CategoryDetail detail;

    ParseCodeFunc(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public Integer call(JSONObject object) {
        return readCode(object);
    }

    public Integer readCode(JSONObject response) {
        // A missing key gives 0 from getIntValue.
        return response.getIntValue("code");
    }
}
