/*
 * Handles the result of a like or unlike request from the match-check activity; matchFlag sets the
 * status to store when no mutual match comes back. Code 200 with a non-empty rows array opens the
 * match dialog. Otherwise it stores status 1 or 0 and redraws. Codes 10036 and 10050 show a tip or
 * an unmatch prompt, and other codes show nothing.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/*-----------------------RxJava 相关-----------------------*/
class UserMatchSubscriber extends Subscriber {
  final UserMatchCheckActivity activity;

  final boolean matchFlag;

  UserMatchSubscriber(UserMatchCheckActivity activity, boolean matchFlag) {
    this.activity = activity;
    this.matchFlag = matchFlag;
  }

  @Override
  public void onNext(Object o) {
    handleResponse((JSONObject) o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    // Only network failures get a tip, and other errors just hide loading.
    if (!NetworkUtils.isNetworkAvailable()) {
      activity.showTip("当前网络不可用,请检查网络配置");
    } else if (e instanceof ConnectException) {
      activity.showTip("网络异常,请检查网络配置");
    } else if (e instanceof SocketTimeoutException) {
      activity.showTip("网络请求超时");
    } else if (e instanceof IOException) {
      activity.showTip("网络异常,请检查网络配置");
    }

    activity.hideLoading();
  }

  public void handleResponse(JSONObject response) {
    int code = response.getIntValue("code");
    if (code == 200) {
      JSONArray rows = response.getJSONArray("rows");

      // A null or empty rows array counts as no mutual like.
      if (rows != null && rows.size() > 0) { //彼此都喜欢对方
        activity.showMatchDialog(activity.userInfo);
      } else {
        activity.userInfo.matchStatus = matchFlag ? 1 : 0;
        activity.refreshView();
      }
    } else {
      switch (code) {
        case 10036: //屏蔽
          activity.showTip("由于对方的设置，你无法对Ta表示喜欢哦");
          break;
        case 10050: // 提示是否解除匹配
          // The prompt's confirm button unmatches through UnmatchConfirmListener, which reaches
          // the activity through this subscriber.
          activity.showAlert("您于 " + activity.userInfo.nickName + " 已经配对成功，确定不再喜欢Ta？", "解除配对", "取消", new UnmatchConfirmListener(this));
          break;
      }
    }
    // Loading is hidden at the end of both the success and error paths.
    activity.hideLoading();
  }
}
