/*
 * Rx mapping step that turns a message-history reply into a status code: 200 when "success" is
 * true, otherwise 0.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class MessageDetailResponseMapper implements Func1<JSONObject, Integer> {

    final MessageDetail owner;
    final boolean loadMore;

    MessageDetailResponseMapper(MessageDetail owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    @Override
    public Integer call(JSONObject jsonResp) {
        Integer code = parseResponse(jsonResp);
        return code;
    }

    public Integer parseResponse(JSONObject resJson) {
        Integer ret = 0;

        // History rows are parsed into the owner only for load-more requests. Other successful
        // replies just yield 200.
        if (resJson.getBoolean("success")) {
            if (loadMore) {
                JSONArray historyArray = resJson.getJSONArray("rows");
                owner.parseHistory(historyArray);
            }

            ret = 200;
        }

        return ret;
    }
}
