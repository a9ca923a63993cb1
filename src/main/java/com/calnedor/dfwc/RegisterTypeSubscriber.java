package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.util.PlatformNames;

import rx.Subscriber;

class RegisterTypeSubscriber extends Subscriber {
    final RegisterInfoNew registerInfo;
    /**
     * Passed on unchanged as the second argument to loginWithToken.
     */
    final String registerType;

    RegisterTypeSubscriber(RegisterInfoNew registerInfo, String registerType) {
        this.registerInfo = registerInfo;
        this.registerType = registerType;
    }

    @Override
    public void onNext(Object s) {
        handleRegisterResult((JSONObject) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        // Unlike the other registration subscriber, only connectivity decides the tip here; the
        // exception type is not inspected.
        if (NetworkUtils.isNetworkAvailable()) {
            registerInfo.showTip("网络异常,请检查网络配置");

        } else {
            registerInfo.showTip("当前网络不可用,请检查网络配置");

        }
        registerInfo.hideLoading();


        registerInfo.uploadState = 0;


    }

    public void handleRegisterResult(JSONObject registerResult) {
        registerInfo.hideLoading();

        int code = registerResult.getIntValue("code");
        if (code == 200) {
            ToastUtil.showCustomToast(registerInfo, "注册成功");
            // The "type" string is parsed to an int only to look up the analytics method name;
            // loginWithToken receives the original string.
            String strType = registerInfo.registerBundle.getString("type");
            int type = Integer.valueOf(strType);
            String method = PlatformNames.getPlatformName(type);
            Answers.getInstance().logSignUp(new SignUpEvent()
                    .putMethod(method)
                    .putSuccess(true));
            registerInfo.loginWithToken(strType, registerType);
        } else {
            String message = "";
            switch (code) {
                case 10006:
                    message = "非法请求";

                    break;
                case 10007:
                    message = "其他错误";

                    break;
                case 10010:
                    message = "您输入的昵称已被使用";

                    break;
                case 10019:
                    message = "参数为空";

                    break;
                case 10011:
                    message = "昵称为空";

                    break;
                case 10018:
                    message = "您输入的资料存在不合法";

                    break;
                case 10016:

                    message = "您输入的生日超出年龄限制范围";

                    break;
                case 10012:

                    message = "文件不存在";

                    break;
                // 10041 returns before showTip, so the screen finishes with no tip shown.
                case 10041:
                    registerInfo.finish();
                    return;
            }
            registerInfo.showTip(message);

        }
    }
}
