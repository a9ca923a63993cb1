package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * Once the server has taken the collected swipes (code 200), clears them so they are not uploaded
 * again. The reply passes through unchanged.
 */
class NearbyCardsAction implements Func1<JSONObject, JSONObject> {
    final EncounterFragment fragment;

    NearbyCardsAction(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject call(JSONObject response) {
        if (response.getIntValue("code") == 200) {
            fragment.likedIds.clear();
            fragment.passedIds.clear();
        }
        return response;
    }
}
