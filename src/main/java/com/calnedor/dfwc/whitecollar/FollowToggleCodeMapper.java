/*
 * Maps a fastjson response object to its integer "code" field for a follow-toggle subscriber.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class FollowToggleCodeMapper implements Func1 {
    final WhiteWcFollow follow;

    FollowToggleCodeMapper(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public Object call(Object in) {
        return parseCode((JSONObject)in);
    }

    public Integer parseCode(JSONObject jsonObject) {
        // A missing "code" becomes 0, because getIntValue returns 0 for an absent key.
        return jsonObject.getIntValue("code");
    }
}
