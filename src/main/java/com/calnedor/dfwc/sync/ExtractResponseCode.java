/*
 * Func1 that maps a server JSON reply to its "code" value, turning any non-200 code into an error
 * in the Rx chain.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;

import rx.functions.Func1;

/**
 * Gives the response code; any code other than 200 throws RequestException.
 */
class ExtractResponseCode implements Func1<JSONObject, Integer> {
    final ChatManager chatManager;

    ExtractResponseCode(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Integer call(JSONObject json) {
        // fastjson's getIntValue yields 0 when "code" is absent, so a reply without one also
        // throws, as RequestException(0).
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        return code;
    }
}
