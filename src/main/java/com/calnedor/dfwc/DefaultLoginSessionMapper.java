/*
 * Rx map step that stores a successful login in the "userinfo" preferences with login type "0". It
 * passes the response on unchanged, so the subscriber still sees its code.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class DefaultLoginSessionMapper implements Func1 {
    final LoginNew loginActivity;

    DefaultLoginSessionMapper(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public Object call(Object o) {
        return saveDefaultSession((JSONObject)o);
    }

    /**
     * Acts only on code 200; any other code leaves the preferences untouched. userno is read after
     * saveLoginData runs, so it holds whatever that call left in DFWCApplication.userNo. The user
     * object must carry both swipe flags.
     */
    public JSONObject saveDefaultSession(JSONObject resultJSON) {
        int code = resultJSON.getIntValue("code");
        if (code == 200) {
            loginActivity.saveLoginData(resultJSON);
            SharedPreferences.Editor editor = loginActivity.getSharedPreferences("userinfo",
                                                                                        Context.MODE_PRIVATE)
                    .edit();
            editor.putInt("userno", DFWCApplication.userNo);
            editor.putBoolean("islogin", true);
            editor.putString("type", "0");
            JSONObject userJSON = resultJSON.getJSONObject("user");
            boolean isRightSlip = userJSON.getBoolean("isRightSlip");
            boolean isLeftSlip = userJSON.getBoolean("isLeftSlip");
            editor.putBoolean("isRightSwipe", isRightSlip);
            editor.putBoolean("isLeftSwipe", isLeftSlip);

            // commit writes synchronously and blocks the calling thread until the preferences are
            // stored.
            editor.commit();

        }
        return resultJSON;
    }
}
