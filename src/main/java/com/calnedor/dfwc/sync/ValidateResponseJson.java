package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;

import rx.functions.Func1;

/**
 * Passes the JSON on only when code is 200; any other code throws RequestException.
 */
class ValidateResponseJson implements Func1<JSONObject, JSONObject> {
    final ChatManager chatManager;

    ValidateResponseJson(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public JSONObject call(JSONObject json) {
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        return json;
    }
}
