/*
 * Turns an upload response into a request to publish a post. It reads the fileNames array, joins
 * its entries with commas, and returns the Observable from HttpMethods.addDynamic, which carries
 * that string together with the type, gatherId, tag and token fixed at construction. Because it
 * maps a JSON value to an Observable, it can chain the upload step into the publish step.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.HttpMethods;

import rx.functions.Func1;
import rx.Observable;

/**
 * 将返回的fileNames拼接成逗号分隔的字符串,调用api发表动态
 */
class FileNamesUploadFunc implements Func1<JSONObject, Observable<JSONObject>> {
    final AddDynamicActivity fragment;
    final int type;
    final long gatherId;
    final String tag;
    final String token;

    FileNamesUploadFunc(AddDynamicActivity activity, int type, long gatherId, String tag, String token) {
        fragment = activity;
        this.type = type;
        this.gatherId = gatherId;
        this.tag = tag;
        this.token = token;
    }

    @Override
    public Observable<JSONObject> call(JSONObject response) {
        return uploadFiles(response);
    }

    public Observable<JSONObject> uploadFiles(JSONObject response) {
        JSONArray fileNames = response.getJSONArray("fileNames");
        int i = fileNames.size();
        StringBuilder builder = new StringBuilder();
        int j = 0;

        // The separator is only added before the last index, so there is no trailing comma. For
        // ["a.jpg","b.jpg"], j=0 appends "a.jpg," and j=1 appends "b.jpg", giving "a.jpg,b.jpg".
        // An empty array returns at once with an empty string.
        for (; ; ) {
            if (j >= i) {
                return HttpMethods.getInstance().addDynamic(type, gatherId, tag, token,
                        builder.toString());
            }

            builder.append(fileNames.getString(j));
            if (j < i - 1)
                builder.append(",");
            j++;
        }
    }
}
