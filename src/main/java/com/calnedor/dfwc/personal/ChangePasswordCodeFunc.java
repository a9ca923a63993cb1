/*
 * Maps a password-change response to its integer "code" so ChangePasswordSubscriber can act on it.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ChangePasswordCodeFunc implements Func1 {
    final ModifyPassword owner;

    ChangePasswordCodeFunc(ModifyPassword owner) {
        this.owner = owner;
    }

    public Object call(Object o) {
        JSONObject data = (JSONObject) o;
        return parseChangeCode(data);
    }

    /**
     * getIntValue gives 0 when "code" is absent, and the subscriber has no branch for 0.
     */
    public Integer parseChangeCode(JSONObject data) {
        return data.getIntValue("code");
    }
}
