package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;

import rx.functions.Func1;

/**
 * Stores each row of a thread list (its thread, user and newest message) at once; true when there was any.
 */
class ParseThreadListFunc implements Func1<JSONObject, Boolean> {
    final ChatManager chatManager;

    ParseThreadListFunc(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Boolean call(JSONObject json) {
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        JSONArray rows = json.getJSONArray("rows");
        int size = rows == null ? 0 : rows.size();
        for (int i = 0; i < size; i++) {
            new SaveMessageTask(chatManager, rows.getJSONObject(i)).run();
        }
        return size > 0;
    }
}
