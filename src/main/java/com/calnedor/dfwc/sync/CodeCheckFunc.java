/*
 * Lets a server response through unchanged only when its "code" is 200. Any other code throws a
 * RequestException carrying that code, and that includes the 0 getIntValue returns for a missing
 * field; inside an Rx operator the exception becomes onError.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;

import rx.functions.Func1;

class CodeCheckFunc implements Func1<JSONObject, JSONObject> {

    final ChatManager repository;

    CodeCheckFunc(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public JSONObject call(JSONObject json) {
        return checkCode(json);
    }

    JSONObject checkCode(JSONObject json) {
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        return json;
    }

}
