package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class PassThroughFunc implements Func1 {
    final RegisterInfoNew registerInfo;

    PassThroughFunc(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public Object call(Object o) {
        return passThrough((JSONObject) o);
    }

    /**
     * Identity step that returns the same object. The cast in call throws on input that is not a
     * JSONObject.
     */
    public JSONObject passThrough(JSONObject jsonObject) {
        return jsonObject;
    }
}
