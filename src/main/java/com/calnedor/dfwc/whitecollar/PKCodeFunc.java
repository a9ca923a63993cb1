/*
 * Reduces a JSON response to its integer "code" field so the subscriber downstream can branch on
 * it; fastjson's getIntValue gives 0 when the field is absent.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class PKCodeFunc implements Func1<JSONObject, Integer> {
    final PKFragment fragment;

    PKCodeFunc(PKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject response) {
        return parseCode(response);
    }

    public Integer parseCode(JSONObject response) {
        return response.getIntValue("code");
    }
}
