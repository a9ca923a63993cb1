/*
 * Stateless mapper shared by all praise fetches: it returns the parsed praise list, or throws
 * RequestException so the stream ends in onError.
 */
package com.calnedor.dfwc.message;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.model.MessagePair;

import java.util.List;

final class PraiseResponseParser implements rx.functions.Func1 {
    @Override
    public Object call(Object response) {
        return parseResponse((JSONObject) response);
    }

    public List<MessagePair> parseResponse(JSONObject response) {
        int code = response.getIntValue("code");
        // Anything other than 200 fails the stream and carries the code in the exception, even if
        // the response has rows.
        if (code != 200) {
            throw new RequestException(code);
        }
        return MessageManager.parsePraises(response);
    }
}
