package com.calnedor.dfwc;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class SaveThirdPartyInfoFunc implements Func1 {
    final RegisterInfoNew registerInfo;
    final String registerType;

    SaveThirdPartyInfoFunc(RegisterInfoNew registerInfo, String registerType) {
        this.registerInfo = registerInfo;
        this.registerType = registerType;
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
            // userNo is read after saveLoginInfo runs, so the stored number is whatever that call
            // left in the shared static.
            editor.putInt("userno", DFWCApplication.userNo);
            editor.putBoolean("islogin", true);
            editor.putString("type", registerType);

            JSONObject user = userInfo.getJSONObject("user");
            boolean isRightSwipe = user.getBoolean("isRightSlip");
            boolean isLeftSwipe = user.getBoolean("isLeftSlip");
            editor.putBoolean("isRightSwipe", isRightSwipe);
            editor.putBoolean("isLeftSwipe", isLeftSwipe);
            // commit writes synchronously on this thread, so the values are stored before the
            // response moves on.
            editor.commit();
        }
        return userInfo;
    }
}
