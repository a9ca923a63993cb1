/*
 * An Rx map step that returns the int under "code" from a fastjson response, without using the
 * rest of the response or detail.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ReadCodeFunc implements Func1<JSONObject,Integer> {

    final CategoryDetail detail;

    ReadCodeFunc(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public Integer call(JSONObject object) {
        return readCode(object);
    }

    public Integer readCode(JSONObject response) {

        // getIntValue gives 0 when the key is missing.
        int code = response.getIntValue("code");

        return code;
    }
}
