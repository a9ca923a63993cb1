package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func2;

/**
 * Joins the hot and the new gather pages: the new page's answer, with the hot rows under "hot". A
 * failed hot page gives no "hot".
 */
class GatherPageZipFunc implements Func2<JSONObject, JSONObject, JSONObject> {
    @Override
    public JSONObject call(JSONObject hotPage, JSONObject newPage) {
        if (hotPage.getIntValue("code") == 200) {
            newPage.put("hot", hotPage.getJSONArray("rows"));
        }
        return newPage;
    }
}
