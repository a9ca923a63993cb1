/*
 * Receives the result code from the gather submission stream and tells the user the outcome.
 * onNext hands the code to handleResult, which hides the loading indicator. A 200 code shows a
 * success toast and closes the screen. Each other listed code shows a fixed tip. onError picks a
 * tip from network availability and the exception type, then hides the loading indicator.
 * onCompleted does nothing, so every user-visible outcome comes from onNext or onError.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class AddGatherSubscriber extends Subscriber {
    final AddGatherActivity activity;

    AddGatherSubscriber(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        this.handleResult((Integer) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Network availability is checked before the exception type, so with no network this tip
        // replaces any type-specific one.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else {
            if (e instanceof ConnectException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                activity.showTip("网络请求超时");
            } else if (e instanceof FileNotFoundException) {
                // checked before IOException, which it extends
                activity.showTip("你添加的照片已不存在，请重新添加");
            } else if (e instanceof IOException) {
                // Throwables that match none of these types show no tip, but loading is still
                // hidden below.
                activity.showTip("网络异常,请检查网络配置");
            }
        }
        activity.hideLoading();
    }

    /**
     * Hides loading before anything else so the indicator goes away for every code, including
     * codes not listed.
     */
    public void handleResult(Integer code) {
        activity.hideLoading();
        // An empty tip means no message; codes missing from the switch leave it empty and so show
        // nothing.
        String tip = "";
        switch (code) {
            // Success toasts and finishes the activity with no tip, so the check at the end shows
            // nothing.
            case 200:
                ToastUtil.showCustomToast(activity, "发布成功");
                activity.hideKeyboard();
                activity.toolLayout.setVisibility(View.GONE);
                activity.hideKeyboard();
                activity.finish();
                break;
            case 10006:
                tip = "非法请求";
                break;
            case 10007:
                tip = "请求失败，请重新尝试";
                break;
            case 10015:
                tip = "你所添加的图片格式暂不支持";
                break;
            case 10018:
                tip = "您提交的信息不合法";
                break;
            case 10019:
                tip = "参数为空";
                break;
            case 10024:
                tip = "图片数量超过限制";
                break;
            case 10025:
                tip = "圈子不存在";
                break;
            case 10026:
                tip = "未登录";
                break;
            case 10033:
                tip = "您输入的圈子已存在";
                break;
            case 10034:
                tip = "此版本已不支持创建圈子,请升级到最新版本";
                break;
            case 10035:
                tip = "由于您的账号存在违规操作，已被禁言！";
                break;
        }
        if (tip.length() > 0) {
            activity.showTip(tip);
        }
    }
}
