/*
 * Reports the outcome of a feedback submission on the FeedBack screen. Success and failure both
 * start by hiding the loading indicator. An Integer result code is then matched against known
 * values: 200 shows a success toast, hides the keyboard and closes the screen, and the listed
 * error codes show a tip. Errors from the request stream show a network tip, chosen first by
 * connectivity and then by exception type.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class FeedBackSubscriber extends Subscriber {
    final FeedBack activity;

    FeedBackSubscriber(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleSubmitResult((Integer) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        // With no connection that tip wins; otherwise ConnectException and SocketTimeoutException
        // get specific texts and other IOExceptions the generic one.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else {
            if (e instanceof ConnectException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                activity.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof FileNotFoundException) {
                activity.showTip("你添加的照片已不存在，请重新添加");
            }
        }
    }

    public void handleSubmitResult(Integer code) {
        activity.hideLoading();
        int resultCode = code.intValue();
        // Only the listed error codes assign text here, so for 200 and any unlisted code the
        // length check below shows no tip.
        String submitResult = "";
        switch (resultCode) {
            case 200:
                ToastUtil.showCustomToast(activity, "提交成功");
                activity.hideKeyboard();
                activity.finish();
                break;
            case 10034:
                submitResult = "此版本已不支持提交建议,请升级到最新版本";
                break;
            case 10019:
                submitResult = "参数为空";
                break;
            case 10006:
                submitResult = "非法请求";
                break;
            case 10007:
                submitResult = "请求失败，请重新尝试";
                break;
        }
        if (submitResult.length() > 0) {
            activity.showTip(submitResult);
        }
    }
}
