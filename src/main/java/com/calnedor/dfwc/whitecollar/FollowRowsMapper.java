/*
 * Maps a recommended-users response to a count code. On success it parses the rows into the follow
 * view's recommendUsers as a side effect.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class FollowRowsMapper implements Func1 {
    final WhiteWcFollow follow;

    FollowRowsMapper(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public Object call(Object in) {
        return parseFollowRows((JSONObject)in);
    }

    public Integer parseFollowRows(JSONObject jsonObject) {
        int ret = jsonObject.getIntValue("code");
        // Non-200 codes pass through unchanged, so 10007 stays 10007. Only a 200 becomes 0 or 1,
        // after the rows are parsed.
        if(ret == 200) {
            JSONArray rowArray = jsonObject.getJSONArray("rows");
            follow.parseRecommendUsers(rowArray);
            ret = follow.recommendUsers.size() > 0 ? 0 : 1;     // 有数据用0, 没数据用1
        }
        return ret;
    }
}
