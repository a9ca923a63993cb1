package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * Maps a nearby-users reply to a result code: 0 means users were parsed into pendingItems, 1 means
 * an empty page, and any other value is the server's code.
 */
class NearbyResultAction implements Func1<JSONObject, Integer> {
    final EncounterFragment fragment;

    NearbyResultAction(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject response) {
        int code = response.getIntValue("code");
        if (code != 200) {
            return code;
        }
        fragment.parseUsers(response.getJSONArray("rows"));
        return fragment.pendingItems.size() > 0 ? 0 : 1;
    }
}
