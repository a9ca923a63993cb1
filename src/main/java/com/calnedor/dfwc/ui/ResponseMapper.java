/*
 * Identity Func1 for ResetPasswordOne that casts the emitted value to JSONObject and returns it
 * unchanged.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseMapper implements Func1{

    final ResetPasswordOne pass;

    ResponseMapper(ResetPasswordOne pass){
        this.pass = pass;
    }

    @Override
    public Object call(Object o) {
        // An emission that is not a JSONObject fails here with ClassCastException.
        return passThrough((JSONObject) o);
    }

    public JSONObject passThrough(JSONObject jsonObject){
        return jsonObject;
    }
}
