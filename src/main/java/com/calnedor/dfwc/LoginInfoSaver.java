/*
 * Runs as a map step on a login response. For code 200 it has the activity store the login info,
 * then writes the user number, the login flag, the login type and the user's two slip flags to the
 * private "userinfo" preferences. The response is returned unchanged in every case.
 */
package com.calnedor.dfwc;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * save login info
 */
class LoginInfoSaver implements Func1<JSONObject, JSONObject> {
    final String type;
    final RegisterOne activity;

    LoginInfoSaver(RegisterOne activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public JSONObject call(JSONObject response) {
        return saveLoginState(response);
    }

    public JSONObject saveLoginState(JSONObject response) {
        int error = response.getIntValue("code");
        if (error == 200) {
            activity.saveLoginInfo(response);
            SharedPreferences pref = activity.getSharedPreferences("userinfo", activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("userno", DFWCApplication.userNo);
            editor.putBoolean("islogin", true);
            editor.putString("type", type);
            JSONObject user = response.getJSONObject("user");
            // A 200 response must carry a "user" object with both slip flags, because getBoolean
            // returns a Boolean that is unboxed here and a missing value throws.
            boolean isRightMove = user.getBoolean("isRightSlip");
            boolean isLeftMove = user.getBoolean("isLeftSlip");
            editor.putBoolean("isRightSwipe", isRightMove);
            editor.putBoolean("isLeftSwipe", isLeftMove);
            editor.commit();
        }
        return response;
    }
}
