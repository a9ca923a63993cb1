/*
 * Rx mapping step that turns a user-info JSON response into its integer status code. On success it
 * fills page.userInfo, including the follow and shield flags.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.UserSessionManager;

import rx.functions.Func1;

class UserHomeInfoMapper implements Func1 {

    final UserHomePageNew page;

    UserHomeInfoMapper(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public Object call(Object o) {
        return parseUserInfo((JSONObject) o);
    }

    public Integer parseUserInfo(JSONObject jsonObject) {
        // Only code 200 parses the user. Any other code is returned as is and leaves page.userInfo
        // untouched.
        int ret = jsonObject.getIntValue("code");
        if (ret == 200) {
            JSONObject object = jsonObject.getJSONObject("user");
            page.userInfo = JsonModelParser.parseUserSummary(object);
            // The profile is saved to the session only when the fetched user is the logged-in one.
            if (DFWCApplication.userNo == page.userInfo.userId) {
                UserSessionManager.saveUserInfo(object);
            }
            // Any positive isFriend or isShield value counts as true. With fastjson, a missing key
            // reads as 0, which gives false.
            page.userInfo.following = (jsonObject.getIntValue("isFriend") > 0);
            page.userInfo.shielded = (jsonObject.getIntValue("isShield") > 0);
        }
        return ret;
    }
}
