/*
 * Maps a fastjson response object to its integer "code". When the code is 200, it first has
 * detail.parseDynamic read the body, so the detail's fields are filled before the code is
 * returned.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class DetailResponseFunc implements Func1<Object, Object> {

    final PersonalDetail detail;

    DetailResponseFunc(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public Object call(Object jsObj) {
        JSONObject jo = (JSONObject) jsObj;
        return parseCode(jo);
    }

    public Integer parseCode(JSONObject jo) {
        int code = jo.getIntValue("code");
        if (code == 200) {
            detail.parseDynamic(jo);
        }
        return code;
    }
}
