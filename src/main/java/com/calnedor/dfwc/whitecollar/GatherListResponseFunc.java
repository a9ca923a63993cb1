/*
 * Maps a gather-list JSON response to a result code. When code is 200, the rows go to the
 * fragment's parseItems, and the result is 0 if parsedList then holds items or 1 if it is empty.
 * Any other code passes through unchanged, e.g. 10007 stays 10007.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class GatherListResponseFunc implements Func1<JSONObject, Integer> {
    final NewGatherFragment fragment;

    GatherListResponseFunc(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject response) {
        return parseGatherList(response);
    }

    public Integer parseGatherList(JSONObject response) {
        int i = response.getIntValue("code");
        if (i == 200) {
            JSONArray rows = response.getJSONArray("rows");
            fragment.parseItems(rows);
            i = (fragment.parsedList.size() > 0) ? 0 : 1;
        }

        return i;
    }
}
