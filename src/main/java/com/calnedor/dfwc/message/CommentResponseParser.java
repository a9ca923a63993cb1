/*
 * Stateless mapper shared by all comment fetches: it turns a response into the comment list or
 * fails the stream with RequestException.
 */
package com.calnedor.dfwc.message;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.model.MatchDynamicPair;

import java.util.List;

final class CommentResponseParser implements rx.functions.Func1 {
    @Override
    public Object call(Object response) {
        return parseResponse((JSONObject) response);
    }

    public List<MatchDynamicPair> parseResponse(JSONObject response) {
        int code = response.getIntValue("code");
        // A thrown exception inside map becomes onError in RxJava, so subscribers see the failing
        // code instead of a list.
        if (code != 200) {
            throw new RequestException(code);
        }
        return MessageManager.parseComments(response);
    }
}
