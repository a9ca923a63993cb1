/*
 * Turns a gather-list JSON response into an integer status for the Rx chain. As a side effect it
 * stores any ad text and the parsed rows on the fragment.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class MingmingGatherResponseMapper implements Func1<JSONObject, Integer> {
    final MingmingGatherFragment fragment;

    MingmingGatherResponseMapper(MingmingGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public Integer call(JSONObject response) {
        int code = response.getIntValue("code");
        Integer result;
        if (code == 200) {
            JSONArray rows = response.getJSONArray("rows");
            String ad = response.getString("ad");
            // An empty or missing ad keeps the previous pendingText.
            if (!TextUtils.isEmpty(ad)) {
                fragment.pendingText = ad;
            }
            fragment.parseGatherList(rows);
            // 0: rows were returned, 1: nothing more to load
            result = fragment.parsedList.size() > 0 ? 0 : 1;
        } else {
            // Non-200 server codes pass through unchanged, so 10034 stays 10034 and stays distinct
            // from the 0 and 1 success results.
            result = code;
        }
        return result;
    }
}
