package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.PlatformNames;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

class ThirdPartyLoginSubscriber extends Subscriber {
    final RegisterInfoNew registerInfo;
    /**
     * Must hold a numeric string, since Integer.valueOf parses it to look up the platform name.
     */
    final String loginType;

    ThirdPartyLoginSubscriber(RegisterInfoNew registerInfo, String loginType) {
        this.registerInfo = registerInfo;
        this.loginType = loginType;
    }

    @Override
    public void onNext(Object s) {
        handleLoginResult((JSONObject) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {


        if (NetworkUtils.isNetworkAvailable()) {
            registerInfo.showTip("网络异常,请检查网络配置");

        } else {
            registerInfo.showTip("当前网络不可用,请检查网络配置");

        }
        // Unlike the registration subscribers, no upload state is reset here; only loading is
        // hidden.
        registerInfo.hideLoading();


    }

    public void handleLoginResult(JSONObject loginResult) {
        registerInfo.hideLoading();

        int code = loginResult.getIntValue("code");
        if (code == 200) {
            ToastUtil.showCustomToast(registerInfo, "登录成功");
            // Umeng gets the platform name as provider along with the user number, while
            // Crashlytics gets only the user number.
            MobclickAgent.onProfileSignIn(PlatformNames.getPlatformName(Integer.valueOf(loginType)), DFWCApplication.userNo + "");
            Crashlytics.setUserIdentifier(DFWCApplication.userNo + "");

            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod(PlatformNames.getPlatformName(Integer.valueOf(loginType)))
                    .putSuccess(true));

            registerInfo.requestLocationPermission();

        } else {
            String message = "";
            // For example, code 10021 chooses the unbound-platform tip.
            switch (code) {
                case 10006:
                    message = "非法请求";

                    break;
                case 10007:
                    message = "其他错误";

                    break;
                case 10019:
                    message = "参数为空";

                    break;
                case 10021:
                    message = "第三方平台未绑定";

                    break;
            }
            registerInfo.showTip(message);

        }
    }
}
