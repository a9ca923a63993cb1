/*
 * RxJava Func1 that casts each item to a fastjson JSONObject and returns the same object
 * unchanged. An item that is not a JSONObject throws ClassCastException.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

class JsonPassThroughFunc implements rx.functions.Func1 {
  final AccountSetting setting;

  JsonPassThroughFunc(AccountSetting setting) {
    this.setting = setting;
  }

  @Override
  public Object call(Object result) {
    return toResult((JSONObject) result);
  }

  public JSONObject toResult(JSONObject result) {
    return result;
  }
}
