/*
 * Reduces a gather-list response to its integer "code" field without touching the fragment;
 * getIntValue yields 0 when the key is missing.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

class GatherResultMapper implements rx.functions.Func1 {
    final PianpianGatherFragment fragment;

    GatherResultMapper(PianpianGatherFragment paramPianpianGatherFragment) {
        this.fragment = paramPianpianGatherFragment;
    }

    @Override
    public Object call(Object paramObject) {
        return parseResponse((JSONObject) paramObject);
    }

    public Integer parseResponse(JSONObject paramJSONObject) {
        return Integer.valueOf(paramJSONObject.getIntValue("code"));
    }
}
