/*
 * Rx map step that turns a fastjson JSONObject response into its integer "code" field. A missing
 * key yields 0 through getIntValue, and a non-JSONObject input fails the cast.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseCodeMapperCopy
implements Func1 {
    final UserHomeActivity activity;

    ResponseCodeMapperCopy(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(final Object o) {
        return this.getCode((JSONObject) o);
    }

    public Integer getCode(final JSONObject jsonObject) {
        return jsonObject.getIntValue("code");
    }
}
