/*
 * Converts a server message-list response into ChatMessage objects for the current user, after the
 * same code-200 check CodeCheckFunc makes. Nothing is written to the database here.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.util.JsonModelParser;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class MessageListParser implements Func1<JSONObject, List<ChatMessage>> {

    final ChatManager repository;

    MessageListParser(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public List<ChatMessage> call(JSONObject json) {
        return parseMessages(json);
    }

    List<ChatMessage> parseMessages(JSONObject json) {
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        // The response must carry a "message" array. Each element is parsed in array order and
        // stamped with DFWCApplication.userNo as its account id, so an empty array yields an empty
        // list.
        JSONArray array = json.getJSONArray("message");
        int size = array.size();
        List<ChatMessage> messages = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject messageObj = array.getJSONObject(i);
            ChatMessage message = JsonModelParser.parseMessage(messageObj);
            message.setAccountId(DFWCApplication.userNo);
            messages.add(message);
        }
        return messages;
    }

}
