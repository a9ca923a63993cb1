/*
 * Maps a detail-screen response to its integer "code" field with no side effects on the activity;
 * a missing code reads as 0 through getIntValue.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

class ResultCodeMapper implements rx.functions.Func1 {
    final PersonalDetail detail;

    ResultCodeMapper(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public Object call(Object paramObject) {
        return parseResponse((JSONObject) paramObject);
    }

    public Integer parseResponse(JSONObject paramJSONObject) {
        return Integer.valueOf(paramJSONObject.getIntValue("code"));
    }
}
