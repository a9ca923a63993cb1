/*
 * Turns a user-info JSON reply into a User for ChatActivity. It stores that User in loginUser as a
 * side effect and throws RequestException when the code is not 200.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.JsonModelParser;

import rx.functions.Func1;

class ChatUserParser implements Func1<JSONObject, User> {
    final ChatActivity chatActivity;

    ChatUserParser(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public User call(JSONObject jsonObject) {
        return parseUser(jsonObject);
    }

    public User parseUser(JSONObject data) {
        // getIntValue yields 0 when the code key is absent, so such a reply throws
        // RequestException(0).
        int updateCode = data.getIntValue("code");// 状态码
        if (updateCode == 200) {
            UserBaseInfo user = JsonModelParser.parseUserSummary(data.getJSONObject("user"));
            chatActivity.loginUser = User.fromUserData(user);
            return chatActivity.loginUser;
        } else {
            throw new RequestException(updateCode);
        }
    }

}
