/*
 * Handles the result of an unmatch request for the match-check activity. On success it shows a
 * confirmation tip, sets the user's match status to 0, redraws and hides loading. On error it
 * hides loading and then shows a tip chosen by failure kind, if one applies.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

class UnmatchSubscriber extends Subscriber {
  final UserMatchCheckActivity activity;

  UnmatchSubscriber(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object o) {
    this.onUnmatchSuccess((JSONObject) o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    activity.hideLoading();

    // This check runs first, so when the device is offline its tip wins over any exception type.
    if (!NetworkUtils.isNetworkAvailable()) {
      activity.showTip("当前网络不可用,请检查网络配置");
    } else if (e instanceof ConnectException) {
      activity.showTip("网络异常,请检查网络配置");
    } else if (e instanceof SocketTimeoutException) {
      activity.showTip("网络请求超时");
    } else if (e instanceof IOException) {
      activity.showTip("网络异常,请检查网络配置");
    } else if (e instanceof HttpException) {
      activity.showTip("请求失败,请稍后");
    } else if (e instanceof RequestException) {
      // An empty message means no tip is shown: for example, 10034 sets the upgrade tip, while any
      // unlisted code leaves msg empty.
      String msg = "";
      switch (((RequestException) e).getRetCode()) {
        case 10034:
          msg = "此版本已不支持,请升级到最新版本";
          break;
        case 10006:
          msg = "非法请求";
          break;
        case 10019:
          msg = "参数为空";
          break;
        case 10007:
          msg = "其他错误 ";
        default:
          break;
      }

      if (msg.length() > 0) {
        activity.showTip(msg);
      }
    }
    e.printStackTrace();
  }

  public void onUnmatchSuccess(JSONObject response) {
    activity.showTip("解除匹配成功");
    // The local status is reset before refreshView runs, so the redraw sees the unmatched state.
    activity.userInfo.matchStatus = 0;
    activity.refreshView();
    activity.hideLoading();
  }
}
