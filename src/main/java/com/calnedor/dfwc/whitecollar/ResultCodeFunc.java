/*
 * Reduces a JSON response to its integer "code" field and reads nothing else from it.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResultCodeFunc implements Func1<JSONObject, Integer> {

    final CategoryDetail detail;

    ResultCodeFunc(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public Integer call(JSONObject jsonObject) {
        return extractCode(jsonObject);
    }

    public Integer extractCode(JSONObject jsonObject) {
        // fastjson's getIntValue gives 0 when "code" is absent or null, so a response without a
        // code maps to 0.
        int responseCode = jsonObject.getIntValue("code");
        return responseCode;
    }

}
