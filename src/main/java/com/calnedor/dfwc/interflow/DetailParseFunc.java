/*
 * Turns the detail-load reply into a bare status code. On status 200 it also writes the user info,
 * the detail info and the hasContact flag into RecommendUserDetail.
 */
package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class DetailParseFunc implements Func1 {
    final RecommendUserDetail detail;

    DetailParseFunc(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public Object call(Object o) {
        return parseDetail((JSONObject) o);
    }

    /**
     * The code is returned whatever its value, so a later subscriber can choose a message.
     * Example: 10019 returns 10019 and leaves detail untouched.
     */
    public Integer parseDetail(JSONObject resultJson) {
        int status = resultJson.getIntValue("code");
        if (status == 200) {
            JSONObject user = resultJson.getJSONObject("user");
            JSONObject recommendUserInfo = resultJson.getJSONObject("detail");
            detail.parseDetailInfo(recommendUserInfo);
            detail.parseUserInfo(user);
            // hasContact follows the "isBuy" flag from the same reply.
            detail.hasContact = resultJson.getBoolean("isBuy");
        }
        return status;
    }
}
