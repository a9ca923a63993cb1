/*
 * Rx mapping step that turns a user-info JSON response into its status code and, when the code is
 * 200, stores the parsed user on the activity.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.JsonModelParser;

import rx.functions.Func1;

class UserInfoMapper implements Func1 {
  final UserMatchCheckActivity activity;

  UserInfoMapper(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object call(Object o) {
    return parseUserInfo((JSONObject) o);
  }

  public Integer parseUserInfo(JSONObject root) {
    int code = root.getIntValue("code");
    if (code == 200) {
      JSONObject user = root.getJSONObject("user");

      activity.userInfo = JsonModelParser.parseUserSummary(user);
      activity.userInfo.matchStatus = root.getIntValue("isMatch");
      // getIntValue yields 0 for a missing key, so if isShield is absent, shielded is false.
      activity.userInfo.shielded = root.getIntValue("isShield") > 0;
    }

    return code;
  }
}
