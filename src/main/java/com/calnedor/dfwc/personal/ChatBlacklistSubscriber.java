/*
 * Receives the result code of a block or unblock request made from ChatActivity; isBlock only
 * changes the wording of one failure tip. onNext hands the code to handleBlacklistResult, which
 * finishes the activity on 200 and otherwise may show a tip. onError maps the failure to a tip.
 * Both paths hide the loading indicator first.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.util.ExceptionUnwrapper;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class ChatBlacklistSubscriber extends Subscriber<Integer> {
    final ChatActivity chatActivity;
    final boolean isBlock;

    ChatBlacklistSubscriber(ChatActivity activity, boolean isBlock) {
        chatActivity = activity;
        this.isBlock = isBlock;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Loading is hidden before any branch, so it is cleared whichever tip, if any, follows.
        chatActivity.hideLoading();
        Throwable throwable2 = ExceptionUnwrapper.unwrap(throwable);
        // Network availability is checked before the exception type, so with no network the
        // no-network tip wins even for a timeout.
        if (!NetworkUtils.isNetworkAvailable()) {
            chatActivity.showTip("当前网络不可用,请检查网络配置");
        } else {
            // ConnectException and SocketTimeoutException both extend IOException, so they must be
            // tested before the IOException branch or they would get its generic tip.
            if (throwable2 instanceof ConnectException) {
                chatActivity.showTip("网络异常,请检查网络配置");
            } else if (throwable2 instanceof SocketTimeoutException) {
                chatActivity.showTip("网络请求超时");
            } else if (throwable2 instanceof IOException) {
                chatActivity.showTip("网络异常,请检查网络配置");
            } else if (throwable2 instanceof HttpException) {
                chatActivity.showTip("请求失败,请稍后重试");
            } else {
                // A RequestException carries a server return code; only 10006, 10007, 10019 and
                // 10034 map to a tip, and any other code shows nothing.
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
    }

    @Override
    public void onNext(Integer s) {
        handleBlacklistResult(s);
    }

    /**
     * result is unboxed for the comparison, so a null value would throw; 200 closes the chat
     * screen.
     */
    public void handleBlacklistResult(Integer result) {
        chatActivity.hideLoading();
        if (result == 200)
            chatActivity.finish();
        else {
            String tip="";
            switch (result) {
                case 10006:
                    tip = "请求失败,请重新尝试";
                    break;
                case 10007:
                    tip = "其他错误";
                    break;
                case 10013:
                    // 10013 is the only code whose wording depends on isBlock: true gives the
                    // block wording, false the unblock wording.
                    if (isBlock)
                        tip = "您要拉黑的用户已不存在";
                    else
                        tip = "您要取消拉黑的用户已不存在";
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
            // An empty tip means an unlisted code, so nothing is shown; for example, 500 falls to
            // default and no tip appears.
            if (tip.length() > 0) {
                chatActivity.showTip(tip);
            }
        }
    }
}
