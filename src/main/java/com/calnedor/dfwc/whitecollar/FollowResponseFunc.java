package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * Maps a follow-page JSON response to an integer code in an Rx chain. On code 200 it stores the
 * gather total in follow.page and hands the gather rows and the dynamic object to the follow's
 * parsers. It then reports whether any posts were loaded.
 */
class FollowResponseFunc implements Func1<JSONObject, Integer> {

    final WhiteWcFollow follow;

    FollowResponseFunc(WhiteWcFollow follow) {
        this.follow = follow;
    }

    @Override
    public Integer call(JSONObject response) {
        int code = response.getIntValue("code");
        if (code == 200) {
            JSONObject jsonObject = response.getJSONObject("gather");
            // The "total" value of the gather block is stored in page.
            follow.page = jsonObject.getIntValue("total");
            JSONArray rows = jsonObject.getJSONArray("rows");
            follow.parseRecommendUsers(rows);

            // The same variable is reused to point at the "dynamic" block.
            jsonObject = response.getJSONObject("dynamic");
            follow.parseDynamics(jsonObject);

            // 0 when dynamics were loaded, 1 when the list is empty
            code = follow.loadedDynamics.size() > 0 ? 0 : 1;
        }
        // Any code other than 200 is returned as the server sent it. Example: a code of 500
        // reaches the subscriber as 500.
        return code;
    }
}
