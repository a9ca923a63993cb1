/*
 * Maps a recommend-page JSON reply to the Integer status RecommendLoadSubscriber acts on. On code
 * 200 it records the current city as the saved default, posts it on the default EventBus, loads
 * the rows into the fragment's user list, and returns a status from that list's size; any other
 * code is returned unchanged.
 */
package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.event.NameHolder;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

class RecommendResponseMapper implements Func1<JSONObject, Integer> {
    final RecommendFragment fragment;

    RecommendResponseMapper(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Integer call(JSONObject response) {
        return this.mapResponse(response);
    }

    public Integer mapResponse(JSONObject response) {
        Integer result;
        int code = response.getIntValue("code");
        if(code == 200) {
            // The city is saved only after a successful reply, so a failed request keeps the
            // previous default.
            this.fragment.savedCity = this.fragment.city;
            this.fragment.saveDefaultCity(this.fragment.savedCity);
            EventBus.getDefault().post(new NameHolder(this.fragment.savedCity));
            JSONArray rows = response.getJSONArray("rows");
            this.fragment.loadUsers(rows);
            // 0 when users were loaded, 1 when the page was empty
            result = this.fragment.userList.size() > 0 ? Integer.valueOf(0) : Integer.valueOf(1);
        }
        else {
            // Non-200 codes go through as they are, for the subscriber to turn into a message.
            result = code;
        }

        return result;
    }
}
