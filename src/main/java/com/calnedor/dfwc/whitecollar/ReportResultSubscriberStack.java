/*
 * Rx subscriber that reports the outcome of a report request on ReportActivity. The Integer from
 * onNext goes to showResult: 200 shows a success toast and finishes the activity, 10006, 10007,
 * 10013, 10019, 10025 and 10034 each show a dialog tip, and other codes show nothing. onError
 * picks a dialog tip from the network state and the exception type.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class ReportResultSubscriberStack extends Subscriber {
  final ReportActivity activity;

  ReportResultSubscriberStack(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object o) {
    showResult((Integer) o);
  }

  @Override public void onCompleted() {}

  @Override public void onError(Throwable e) {
    // Network availability is tested before the exception; a throwable that is not an IOException
    // gets no tip.
    if (!NetworkUtils.isNetworkAvailable()) {
      activity.showCustomDialogTip("当前网络不可用,请检查网络配置");
    } else if (e instanceof ConnectException) {
      activity.showCustomDialogTip("网络异常,请检查网络配置");
    } else if (e instanceof SocketTimeoutException) {
      activity.showCustomDialogTip("网络请求超时");
    } else if (e instanceof IOException) {
      activity.showCustomDialogTip("网络异常,请检查网络配置");
    }
  }

  public void showResult(Integer i) {
    String errorMsg = "";
    switch (i) {
      case 10006:
        errorMsg = "非法请求";
        break;
      case 10007:
        errorMsg = "其他错误";
        break;
      case 10013:
        errorMsg = "用户不存在";
        break;
      case 10019:
        errorMsg = "参数为空";
        break;
      case 10025:
        errorMsg = "扎堆不存在";
        break;
      case 10034:
          errorMsg = "此版本已不支持,请升级到最新版本";
          break;
      case 200:
        ToastUtil.showCustomToast(activity, "举报成功");
        activity.finish();
        break;
    }
    // Only a matched error code leaves errorMsg non-empty.
    if (!TextUtils.isEmpty(errorMsg)) {
      activity.showCustomDialogTip(errorMsg);
    }
  }
}
