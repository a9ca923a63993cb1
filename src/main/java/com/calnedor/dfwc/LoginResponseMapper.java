/*
 * Rx map step that runs on a code-200 login reply. It stores the session and the login flags in
 * the "userinfo" preferences, then passes the reply on unchanged whatever its code.
 */
package com.calnedor.dfwc;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class LoginResponseMapper implements Func1<com.alibaba.fastjson.JSONObject, com.alibaba.fastjson.JSONObject> {
    final VerfiyPhone phone;

    LoginResponseMapper(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public com.alibaba.fastjson.JSONObject call(final com.alibaba.fastjson.JSONObject result) {
        if (result.getIntValue("code") == 200) {
            phone.saveUserSession(result);
            SharedPreferences.Editor editor = phone.getSharedPreferences("userinfo", 0).edit();
            editor.putInt("userno", DFWCApplication.userNo);
            editor.putBoolean("islogin", true);
            editor.putString("type", "0");
            JSONObject user = result.getJSONObject("user");
            // The server's isRightSlip and isLeftSlip are saved under the keys isRightSwipe and
            // isLeftSwipe.
            boolean rightSlip = user.getBoolean("isRightSlip");
            boolean leftSlip = user.getBoolean("isLeftSlip");
            editor.putBoolean("isRightSwipe", rightSlip);
            editor.putBoolean("isLeftSwipe", leftSlip);
            // commit writes synchronously, so the flags are stored before the reply moves on down
            // the stream.
            editor.commit();
        }
        return result;
    }
}
