/*
 * RxJava map step for a user-info response. It returns the JSON "code". When the code is 200 and
 * the user is the current userNo, it first saves the user object and then posts the stored info on
 * EventBus.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.UserSessionManager;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

class UserInfoFunc implements Func1 {

    final PersonalContainer container;

    UserInfoFunc(PersonalContainer container) {
        this.container = container;
    }

    @Override
    public Object call(Object jsonObject) {
        return handleUserResponse((JSONObject) jsonObject);
    }

    public Integer handleUserResponse(JSONObject json) {
        // fastjson's getIntValue gives 0 when "code" is absent, so such a response passes on 0.
        int code = json.getIntValue("code");
        if (code == 200) {
            JSONObject userObj = json.getJSONObject("user");
            UserBaseInfo userInfo = JsonModelParser.parseUserSummary(userObj);
            // A 200 response about another user still returns 200 but leaves the session
            // untouched.
            if (DFWCApplication.userNo == userInfo.userId) {
                UserSessionManager.saveUserInfo(userObj);
                // Saving comes first, so the event carries the freshly stored info rather than the
                // old one.
                EventBus.getDefault().post(new ItemWrapper(UserSessionManager.getUserInfo(container.getContext())));
            }
        }
        return code;
    }
}
