/*
 * Maps a JSON reply to the status code that the subscribers read. Code 200 triggers
 * CategoryDetail.parseDynamicRows and then becomes 0 if parsedItems is non-empty, or 1 if it is
 * empty. Any other code, such as 10006, is passed through unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class ResponseMapper implements Func1 {
  final CategoryDetail detail;

  ResponseMapper(CategoryDetail detail) {
    this.detail = detail;
  }

  @Override public Object call(Object o) {
    return parseResponse((JSONObject) o);
  }

  public Integer parseResponse(JSONObject response) {
    int code = response.getIntValue("code");
    Integer finalCode = code;
    if (code == 200) {

      detail.parseDynamicRows(response);

      if (detail.parsedItems.size() > 0) {
        finalCode = 0;
      } else {
        finalCode = 1;
      }
    }
    return finalCode;
  }
}
