/*
 * Rx mapping step that calls SessionManager.logout with the Setting context as a side effect and
 * passes the incoming JSON object through unchanged.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.SessionManager;

import rx.functions.Func1;

class SettingClearCacheFunc implements Func1<JSONObject,JSONObject> {
    final Setting setting;

    SettingClearCacheFunc(Setting setting) {
        this.setting = setting;
    }

    @Override
    public JSONObject call( JSONObject t) {
        return clearCache(t);
    }
    public JSONObject clearCache(JSONObject t){
        SessionManager.logout(setting);
        return t;
    }
}
