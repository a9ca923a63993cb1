/*
 * Chains a nearby-users query after an earlier request: given that request's JSON reply, it
 * returns the query Observable built from the user id, coordinates and distance captured at
 * construction. Only a reply whose code is 200 produces a query; any other code, including a
 * missing one read as 0, returns null.
 */
package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;

import rx.functions.Func1;
import rx.Observable;

class NearbyRequestFunc implements Func1<JSONObject, Observable<JSONObject>> {
    final EncounterFragment fragment;
    final int userId;
    final double latitude;
    final double longitude;
    final int distance;

    NearbyRequestFunc(EncounterFragment fragment, int userId, double latitude, double longitude, int distance) {
        super();
        this.fragment = fragment;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public Observable<JSONObject> call(JSONObject response) {
        return this.fetchNearby(response);
    }

    public Observable<JSONObject> fetchNearby(JSONObject response) {
        int code = response.getIntValue("code");
        Observable<JSONObject> request = null;
        if(code == 200) {
            // No other field of the reply is read; the query uses only the captured values.
            request = HttpMethods.getInstance().queryNearby(this.userId, this.latitude, this.longitude, this.distance);
        }

        return request;
    }
}
