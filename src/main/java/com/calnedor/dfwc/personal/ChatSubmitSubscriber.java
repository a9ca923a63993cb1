/*
 * Receives the JSON reply of a submit request from ChatActivity. On success it sets isUnpaired,
 * posts an IdFlagHolder event for toUser and closes the activity. On failure it picks a tip from
 * the network state and the exception type. The loading indicator is hidden on both paths.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.util.ExceptionUnwrapper;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class ChatSubmitSubscriber extends Subscriber<JSONObject> {
    final ChatActivity chatActivity;

    ChatSubmitSubscriber(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        Throwable throwable2 = ExceptionUnwrapper.unwrap(throwable);
        // Network availability is tested before the unwrapped exception, so offline failures
        // always show the no-network tip.
        if (!NetworkUtils.isNetworkAvailable()) {
            chatActivity.showTip("当前网络不可用,请检查网络配置");
        } else {
            // These subclass checks must come before the IOException branch, because
            // ConnectException and SocketTimeoutException both extend it.
            if (throwable2 instanceof ConnectException) {
                chatActivity.showTip("网络异常,请检查网络配置");
            } else if (throwable2 instanceof SocketTimeoutException) {
                chatActivity.showTip("网络请求超时");
            } else if (throwable2 instanceof IOException) {
                chatActivity.showTip("网络异常,请检查网络配置");
            } else if (throwable2 instanceof HttpException) {
                chatActivity.showTip("请求失败,请稍后重试");
            } else {
                // Only four return codes produce a tip; any other RequestException code stays
                // silent.
                if (throwable2 instanceof RequestException) {
                    String tip = "";
                    int b = ((RequestException) throwable2).getRetCode();
                    switch (b) {

                        case 10006:
                            tip = "非法请求";
                            break;
                        case 10007:
                            tip = "其他错误 ";
                            break;
                        case 10019:
                            tip = "参数为空";
                            break;
                        case 10034:
                            tip = "此版本已不支持,请升级到最新版本";
                            break;
                        default:
                            break;
                    }
                    if (tip.length() > 0)
                        chatActivity.showTip(tip);
                } else {

                    chatActivity.showTip("请求失败,请稍后重试");
                }
            }
        }
        // Loading is hidden last, after whichever tip was chosen.
        chatActivity.hideLoading();
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        onSubmitSuccess(jsonObject);
    }

    /**
     * The reply body is not read; isUnpaired is set and the event is posted before hideLoading and
     * finish run.
     */
    public void onSubmitSuccess(JSONObject result) {
        chatActivity.isUnpaired = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(new IdFlagHolder(chatActivity.toUser.getUserId(), true));
        chatActivity.hideLoading();
        chatActivity.finish();
    }
}
