/*
 * Maps a JSON response to its integer code field and reads nothing else. fastjson's getIntValue
 * yields 0 when the field is missing.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class NewGatherCodeMapper implements Func1<JSONObject, Integer> {
    final NewGatherFragment fragment;

    NewGatherCodeMapper(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public Integer call(JSONObject response) {
        return response.getIntValue("code");
    }
}
