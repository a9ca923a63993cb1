/*
 * Maps a fastjson response to its integer "code" field as a raw RxJava Func1 step.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class WhiteWcFollowCodeMapper implements Func1 {
    final WhiteWcFollow follow;

    WhiteWcFollowCodeMapper(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public Object call(Object in) {
        // Any input that is not a JSONObject fails here with ClassCastException.
        return parseCode((JSONObject)in);
    }

    public Integer parseCode(JSONObject jsonObject) {
        return jsonObject.getIntValue("code");
    }
}
