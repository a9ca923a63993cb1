/*
 * Lets the reply through only when its code is 200. Any other code throws RequestException
 * carrying that code. A missing code reads as 0 through getIntValue, so it throws
 * RequestException(0).
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;

import rx.functions.Func1;

class ResponseCheckFunc implements Func1<JSONObject, JSONObject> {

    final ClearHistoryFunc parent;

    ResponseCheckFunc(ClearHistoryFunc clearHistoryFunc) {
        this.parent = clearHistoryFunc;
    }

    @Override
    public JSONObject call(JSONObject json) {
        return checkResponse(json);
    }

    public JSONObject checkResponse(JSONObject json) {
        int code = json.getIntValue("code");
        if(code != 200)
            throw new RequestException(code);
        return json;
    }

}
