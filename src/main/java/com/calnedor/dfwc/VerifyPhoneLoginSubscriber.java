/*
 * Handles the reply to a login issued from the verify-phone screen. On code 200 it shows a success
 * toast, tags the user number for Umeng and Crashlytics, logs an Answers login event, and then
 * asks for location permission; other codes map to a tip. Request failures are sorted into tips by
 * cause. The loading indicator is hidden on failure and on every reply.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class VerifyPhoneLoginSubscriber extends Subscriber<JSONObject> {

    final VerfiyPhone phone;
    /**
     * Login kind: the value "2" is reported to Answers as email, and any other value as phone.
     */
    final String loginType;

    VerifyPhoneLoginSubscriber(VerfiyPhone phone, String loginType) {
        this.phone = phone;
        this.loginType = loginType;
    }

    @Override
    public void onCompleted() {
        // ignored
    }

    @Override
    public void onError(Throwable throwable) {
        // Connectivity is checked first, so with no network every error gets the no-network tip,
        // whatever its type.
        if (!NetworkUtils.isNetworkAvailable()) {
            phone.showTip("当前网络不可用,请检查网络配置");
        } else if (throwable instanceof ConnectException) {
            phone.showTip("网络异常,请检查网络配置");
        } else if (throwable instanceof SocketTimeoutException) {
            phone.showTip("网络请求超时");
        } else if (throwable instanceof IOException) {
            phone.showTip("网络异常,请检查网络配置");
        } else {
            phone.showTip("其他错误");
        }
        phone.hideLoading();
    }

    @Override
    public void onNext(JSONObject json) {
        phone.hideLoading();
        int code = json.getIntValue("code");
        if (code == 200) {
            ToastUtil.showCustomToast(phone, "登录成功");
            // DFWCApplication.userNo must already hold this user's number by the time the reply
            // arrives.
            MobclickAgent.onProfileSignIn("" + DFWCApplication.userNo);
            Crashlytics.setUserIdentifier("" + DFWCApplication.userNo);
            String method = loginType.equals("2") ? "email" : "phone";
            Answers.getInstance().logLogin(new LoginEvent().putMethod(method).putSuccess(true));
            phone.requestLocationPermission();
        } else {
            String tip = "";
            switch (code) {
                case 10006:
                    tip = "非法请求";
                    break;
                case 10007:
                    tip = "其他错误";
                    break;
                case 10019:
                    tip = "参数为空";
                    break;
                case 10020:
                    tip = "账号或密码验证出错";
                    break;
                default:
                    break;
            }
            // Unlisted codes leave the tip empty, and then none is shown.
            if (!tip.isEmpty()) {
                phone.showTip(tip);
            }
        }
    }
}
