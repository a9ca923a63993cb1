package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

/**
 * Maps a detail response to its "code" value, loading the detail into the activity only when the
 * code is 200.
 */
class DetailFetchMapper implements rx.functions.Func1 {
    final PersonalDetail activity;

    DetailFetchMapper(PersonalDetail paramPersonalDetail) {
        this.activity = paramPersonalDetail;
    }

    @Override
    public Object call(Object paramObject) {
        return parseResponse((JSONObject) paramObject);
    }

    public Integer parseResponse(JSONObject paramJSONObject) {
        int i = paramJSONObject.getIntValue("code");
        // parseComments runs inside the mapping step, so the activity is filled before the
        // subscriber sees the code.
        if (i == 200) {
            this.activity.parseComments(paramJSONObject);
        }
        return Integer.valueOf(i);
    }
}
