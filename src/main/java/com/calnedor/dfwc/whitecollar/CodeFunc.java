/*
 * Maps a fastjson response to the int under "code" so an Rx chain can pass the bare code on.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class CodeFunc implements Func1<JSONObject, Integer> {

    final CategoryDetail detail;

    CodeFunc(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public Integer call(JSONObject object) {
        return getCode(object);
    }

    public Integer getCode(JSONObject response) {
        // getIntValue returns 0 when "code" is absent, and no subscriber here treats 0 as success.
        return response.getIntValue("code");
    }
}
