/*
 * Rx map step that stores a successful login in the "userinfo" preferences, recording the caller's
 * login type. It returns the response unchanged for the subscriber.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class LoginSessionMapper implements Func1 {
    final LoginNew loginActivity;
    final String loginType;

    LoginSessionMapper(LoginNew activity, String type) {
        super();
        loginActivity = activity;
        loginType = type;
    }

    @Override
    public Object call(Object o) {
        return saveSession((JSONObject)o);
    }

    /**
     * Only code 200 writes anything. saveLoginData runs first, so the userno written here is the
     * value that call left in DFWCApplication.userNo. Unlike DefaultLoginSessionMapper, type is
     * the caller's loginType rather than "0".
     */
    public JSONObject saveSession(JSONObject resultJSON) {
        int code = resultJSON.getIntValue("code");
        if (code == 200) {
            loginActivity.saveLoginData(resultJSON);
            SharedPreferences.Editor editor = loginActivity.getSharedPreferences("userinfo",
                                                                                        Context.MODE_PRIVATE)
                    .edit();
            editor.putInt("userno", DFWCApplication.userNo);
            editor.putBoolean("islogin", true);
            editor.putString("type", loginType);

            JSONObject userJSON = resultJSON.getJSONObject("user");
            boolean isRightSlip = userJSON.getBoolean("isRightSlip");
            boolean isLeftSlip = userJSON.getBoolean("isLeftSlip");
            editor.putBoolean("isRightSwipe", isRightSlip);
            editor.putBoolean("isLeftSwipe", isLeftSlip);

            // commit is synchronous, so this blocks the calling thread until the write finishes.
            editor.commit();

        }
        return resultJSON;
    }
}
