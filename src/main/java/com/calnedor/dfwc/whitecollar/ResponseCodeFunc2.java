/*
 * Maps a fastjson response object to the integer under "code" and does nothing else with the body.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseCodeFunc2 implements Func1<Object, Object> {

    final PersonalDetail detail;

    ResponseCodeFunc2(PersonalDetail detail) {
        this.detail=detail;
    }

    @Override
    public Object call(Object jsObj) {
        JSONObject jo = (JSONObject) jsObj;
        return parseCode(jo);
    }
    public Integer parseCode(JSONObject jo) {
        int code = jo.getIntValue("code");
        return code;
    }
}
