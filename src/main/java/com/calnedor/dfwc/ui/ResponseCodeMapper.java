/*
 * Rx map step that turns a fastjson JSONObject response into its integer "code" field. getIntValue
 * gives 0 when the key is absent, and any input that is not a JSONObject fails the cast.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseCodeMapper
implements Func1 {
    final UserHomeActivity activity;

    ResponseCodeMapper(final UserHomeActivity activity) {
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
