/*
 * Maps a JSON response to its integer "code". When the code is 200 it first lets the activity
 * handle the full response, then passes the code on down the Rx chain.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class AddGatherResponseMapper implements Func1 {
    final AddGatherActivity activity;

    AddGatherResponseMapper(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object response) {
        return parseCode((JSONObject) response);
    }

    public Integer parseCode(JSONObject response) {
        int code = response.getIntValue("code");
        if (code == 200) {
            activity.handleGatherResult(response);
        }
        return code;
    }
}
