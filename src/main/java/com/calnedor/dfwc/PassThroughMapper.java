/*
 * Identity map step for RegisterOne's response stream: passThrough returns the same JSONObject it
 * receives, and the held activity is never read.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * mapper that returns the response unchanged
 */
class PassThroughMapper implements Func1<JSONObject, JSONObject> {
    final RegisterOne activity;

    PassThroughMapper(RegisterOne activity) {
        this.activity = activity;
    }

    @Override
    public JSONObject call(JSONObject jsonObject) {
        return passThrough(jsonObject);
    }

    public JSONObject passThrough(JSONObject response) {
        return response;
    }
}
