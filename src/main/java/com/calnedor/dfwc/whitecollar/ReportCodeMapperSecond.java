/*
 * Rx map function that reduces a fastjson response object to the Integer held under its "code"
 * key.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ReportCodeMapperSecond implements Func1 {
   final ReportActivity activity;

  ReportCodeMapperSecond(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public Object call(Object o) {
    // Throws ClassCastException unless the item is a JSONObject.
    return getCode(JSONObject.class.cast(o));
  }

    public Integer getCode(JSONObject res) {
        int code = res.getIntValue("code");
        return code;
    }
}
