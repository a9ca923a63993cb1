/*
 * Maps the load response to its code field. Only when the code is 200 does it pass the userinfo
 * object to handleUserInfo with false. It then returns the code for the subscriber to act on.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * after user info loaded, parse the json object
 */
class UserInfoParseFunc implements Func1<JSONObject, Integer> {
    final UserDetailInfoActivity activity;

    UserInfoParseFunc(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer call(JSONObject jsonObject) {
        return parseUserInfo(jsonObject);
    }

    public Integer parseUserInfo(JSONObject jsonObject) {
        // getIntValue gives 0 when code is absent, so such a response skips handleUserInfo.
        int status = jsonObject.getIntValue("code");
        if (status == 200) {
            JSONObject data = jsonObject.getJSONObject("userinfo");
            activity.handleUserInfo(data, false);
        }
        return status;
    }
}
