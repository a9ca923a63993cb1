package com.calnedor.dfwc;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class SaveUserInfoFunc implements Func1 {
    final RegisterInfoNew registerInfo;

    SaveUserInfoFunc(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public Object call(Object o) {
        return saveUserInfo((JSONObject) o);
    }

    public JSONObject saveUserInfo(JSONObject userInfo) {
        int code = userInfo.getIntValue("code");
        if (code == 200) {
            registerInfo.saveLoginInfo(userInfo);
            SharedPreferences.Editor editor =
                    registerInfo.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
            editor.putInt("userno", DFWCApplication.userNo);
            editor.putBoolean("islogin", true);
            editor.putString("type", 0 + "");

            JSONObject user = userInfo.getJSONObject("user");
            // The server keys isRightSlip and isLeftSlip are stored under isRightSwipe and
            // isLeftSwipe.
            boolean isRightSwipe = user.getBoolean("isRightSlip");
            boolean isLeftSwipe = user.getBoolean("isLeftSlip");
            editor.putBoolean("isRightSwipe", isRightSwipe);
            editor.putBoolean("isLeftSwipe", isLeftSwipe);
            // commit blocks until the write is done, so the next stage sees the saved preferences.
            editor.commit();
        }
        return userInfo;
    }
}
