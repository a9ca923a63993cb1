/*
 * Maps a fastjson response object to its integer "code" field so that a delete-result subscriber
 * can branch on it.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class DeleteDynamicCodeMapper implements Func1 {
    final WhiteWcFollow follow;

    DeleteDynamicCodeMapper(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public Object call(Object in) {
        return parseCode((JSONObject)in);
    }

    public Integer parseCode(JSONObject jsonObject) {
        // fastjson's getIntValue returns 0 when "code" is missing, so a missing code reaches the
        // subscriber as 0.
        return jsonObject.getIntValue("code");
    }
}
