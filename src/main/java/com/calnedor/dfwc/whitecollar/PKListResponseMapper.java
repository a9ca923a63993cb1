package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * Turns a list response into a state code for the subscriber.
 */
class PKListResponseMapper implements Func1<JSONObject, Integer> {
    final PKFragment fragment;

    PKListResponseMapper(PKFragment frag) {
        this.fragment = frag;
    }

    @Override
    public Integer call(JSONObject response) {
        return parseResponse(response);
    }

    public Integer parseResponse(JSONObject result) {
        int state = result.getIntValue("code");
        // Only code 200 is parsed. Any other code is returned unchanged.
        if (state == 200) {
            JSONArray json = result.getJSONArray("rows");
            String adText = result.getString("ad");
            // An empty or missing "ad" keeps the previous imageUrl.
            if (!TextUtils.isEmpty(adText)) {
                fragment.imageUrl = adText;
            }
            //---------------------------解析业务JSON------------------------
            fragment.parseItems(json);

            // After parseItems, 0 means parsedList has entries and 1 means it is empty. A 200
            // response is therefore never returned as 200.
            if (fragment.parsedList.size() > 0) {
                state = 0;
            } else {
                state = 1;
            }
        }
        return state;
    }
}
