package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/** Hands a response on as its JSON text, for callers that parse it themselves. */
class JsonTextFunc implements Func1<JSONObject, String> {
    @Override
    public String call(JSONObject response) {
        return response.toJSONString();
    }
}
