/*
 * Rx map function that reduces a fastjson response object to the Integer held under its "code"
 * key.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ReportCodeMapperThird implements Func1 {
   final ReportActivity activity;

  ReportCodeMapperThird(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public Object call(Object o) {
    return getCode(JSONObject.class.cast(o));
  }

    public Integer getCode(JSONObject res) {
        // getIntValue yields 0 when the key is absent or null.
        int code = res.getIntValue("code");
        return code;
    }
}
