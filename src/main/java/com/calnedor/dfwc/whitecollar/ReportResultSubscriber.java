/*
 * Rx subscriber that turns the outcome of a report request into feedback on ReportActivity. onNext
 * hands the Integer result code to showResult, which for 200 shows a success toast and finishes
 * the activity, for each listed error code shows a short Toast, and for any other code shows
 * nothing. onError picks a dialog tip from the network state and the exception type.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;
import android.widget.Toast;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class ReportResultSubscriber extends Subscriber {
  final ReportActivity activity;

  ReportResultSubscriber(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object o) {
    showResult((Integer) o);
  }

  @Override public void onCompleted() {}

  @Override public void onError(Throwable e) {
    // Offline is checked first, and SocketTimeoutException before its superclass IOException;
    // errors that are no IOException show nothing.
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
      case 10022:
        errorMsg = "动态不存在";
        break;
      case 10023:
        errorMsg = "请重新刷新数据";
        break;
      case 10034:
        errorMsg = "此版本已不支持,请升级到最新版本";
        break;
      case 200:
        ToastUtil.showCustomToast(activity, "举报成功");
        activity.finish();
        break;
    }
    // errorMsg stays empty for 200 and unlisted codes such as 0, so only a listed error code
    // reaches the Toast.
    if (!TextUtils.isEmpty(errorMsg)) {
      Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
  }
}
