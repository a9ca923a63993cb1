/*
 * Reads the url field of one JSON response and sends it as the avatar name for
 * DFWCApplication.userNo through modifyAvatar. It returns that request's Observable, a shape that
 * fits flatMap chaining.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.HttpMethods;

import rx.Observable;
import rx.functions.Func1;

/**
 * function to send the url from the response on in a follow-up request
 */
class ImageRequestFunc implements Func1<JSONObject, Observable<JSONObject>> {
    final UserDetailInfoActivity activity;

    ImageRequestFunc(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<JSONObject> call(JSONObject jsonObject) {
        return fetchImage(jsonObject);
    }

    public Observable<JSONObject> fetchImage(JSONObject response) {
        String imgName = response.getString("url");
        return HttpMethods.getInstance().modifyAvatar(DFWCApplication.userNo, imgName);
    }
}
