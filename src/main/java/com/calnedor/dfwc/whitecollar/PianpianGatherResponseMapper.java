/*
 * Maps a fastjson response to the integer that GatherListSubscriber.handleResult switches on,
 * filling fragment state along the way. On code 200 it stores a non-empty ad value as
 * currentKeyword, hands rows to fragment.setItems and chooses 0 or 1 from the size of parsedList.
 * Any other code is returned unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class PianpianGatherResponseMapper implements Func1<JSONObject, Integer> {
    final PianpianGatherFragment fragment;

    PianpianGatherResponseMapper(PianpianGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject jsonObject) {
        return parseResponse(jsonObject);
    }

    // Returns 0 when items were parsed, 1 when the page was empty, otherwise the server's code
    public Integer parseResponse(JSONObject jsonObject) {
        int ret = jsonObject.getIntValue("code");
        if (ret == 200) {
            JSONArray array = jsonObject.getJSONArray("rows");
            String keyword = jsonObject.getString("ad");
            if (!TextUtils.isEmpty(keyword)) {
                // An empty or missing ad value keeps the previous keyword.
                fragment.currentKeyword = keyword;
            }
            fragment.setItems(array);
            // This relies on setItems having filled parsedList. For example, 10 parsed items give
            // 0 and none give 1.
            if (fragment.parsedList.size() > 0) {
                ret = 0;
            } else {
                ret = 1;
            }
        }
        return ret;
    }
}
