/*
 * Reads code from the response and hands the userinfo object to handleUserInfo with true, but only
 * when the code is 200. It returns the code, and its body matches UserInfoRefreshFunc.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * parse the user info json object and hand it to the activity
 */
class UserInfoReloadFunc implements Func1<JSONObject, Integer> {
    final UserDetailInfoActivity activity;

    UserInfoReloadFunc(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer call(JSONObject jsonObject) {
        return parseUserInfoReload(jsonObject);
    }

    public Integer parseUserInfoReload(JSONObject jsonObject) {
        // getIntValue yields 0 for a missing code, which skips the handoff.
        int status = jsonObject.getIntValue("code");
        if (status == 200) {
            JSONObject data = jsonObject.getJSONObject("userinfo");
            activity.handleUserInfo(data, true);
        }
        return status;
    }
}
