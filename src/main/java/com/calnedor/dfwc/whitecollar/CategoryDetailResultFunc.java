/*
 * Maps a JSON response to a result code. A "code" other than 200 is returned as is. On 200 the
 * rows are parsed into the detail, and the method returns 0 if parsedItems is non-empty or 1 if it
 * is empty. For example, 404 gives 404, while 200 with three parsed items gives 0.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class CategoryDetailResultFunc implements Func1<JSONObject, Integer> {

    final CategoryDetail detail;

    CategoryDetailResultFunc(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public Integer call(JSONObject jsonObject) {
        return parseResponse(jsonObject);
    }

    public Integer parseResponse(JSONObject jsonObject) {
        int responseCode = jsonObject.getIntValue("code");
        if (responseCode != 200)
            return responseCode;

        detail.parseDynamicRows(jsonObject);
        if (detail.parsedItems.size() > 0)
            return 0;
        else
            return 1;
    }

}
