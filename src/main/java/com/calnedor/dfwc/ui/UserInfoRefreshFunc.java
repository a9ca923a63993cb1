/*
 * Works like the load parser except that handleUserInfo gets true. It reads code, passes the
 * userinfo object on only for 200, and returns the code to the next step of the chain.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * parse the user info json object and hand it to the activity
 */
class UserInfoRefreshFunc implements Func1<JSONObject, Integer> {
    final UserDetailInfoActivity activity;

    UserInfoRefreshFunc(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer call(JSONObject jsonObject) {
        return parseUserInfoRefresh(jsonObject);
    }

    public Integer parseUserInfoRefresh(JSONObject jsonObject) {
        // A missing code reads as 0, so handleUserInfo is skipped.
        int status = jsonObject.getIntValue("code");
        if (status == 200) {
            JSONObject data = jsonObject.getJSONObject("userinfo");
            activity.handleUserInfo(data, true);
        }
        return status;
    }
}
