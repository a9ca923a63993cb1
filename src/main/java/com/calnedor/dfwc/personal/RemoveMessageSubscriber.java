/*
 * Handles the result of a request about one chat message, held in message, and updates the chat
 * screen's shared list. On success it drops the old entry with the same row id, puts the returned
 * message (if any) at the top, hides loading, and posts a RowIdHolder event with the friend user
 * id on the default EventBus. On failure it picks a tip from the unwrapped error, using the same
 * order of checks as history loading, and then hides loading.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.event.RowIdHolder;
import com.calnedor.dfwc.util.ExceptionUnwrapper;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class RemoveMessageSubscriber extends Subscriber<ChatMessage> {

    final ChatMessage message;
    final ChatActivity activity;

    RemoveMessageSubscriber(ChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Throwable err = ExceptionUnwrapper.unwrap(e);
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if (err instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (err instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if (err instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (err instanceof HttpException) {
            activity.showTip("请求失败,请稍后重试");
        } else if (err instanceof RequestException) {
            RequestException re = (RequestException) err;
            String tips = "";
            // Only these four return codes have a tip; any other code shows nothing.
            switch (re.getRetCode()) {
                case 10006:
                    tips = "非法请求";
                    break;
                case 10019:
                    tips = "参数为空";
                    break;
                case 10007:
                    tips = "其他错误 ";
                    break;
                case 10034:
                    tips = "此版本已不支持,请升级到最新版本";
                    break;
            }

            if (tips.length() > 0) {
                activity.showTip(tips);
            }
        } else {
            activity.showTip("请求失败,请稍后重试");
        }

        activity.hideLoading();
    }

    @Override
    public void onNext(ChatMessage message2) {
        onMessageUpdated(message2);
    }

    public void onMessageUpdated(ChatMessage message2) {
        final int length = activity.messageList.size();
        // Entries are matched by row id, not by object identity, and the loop stops at the first
        // match, so at most one entry is removed. If nothing matches, the list is unchanged.
        for (int i = 0; i < length; i++) {
            if (activity.messageList.get(i).getRowId() == message.getRowId()) {
                activity.messageList.remove(i);
                break;
            }
        }

        // A null result leaves the entry removed; otherwise the returned message goes to index 0.
        if (message2 != null) {
            activity.messageList.add(0, message2);
        }
        activity.messageAdapter.notifyDataSetChanged();
        activity.hideLoading();


        // The event carries the friend user id of the original message, not the returned one, so
        // it is posted even when message2 is null.
        RowIdHolder r = new RowIdHolder(message.getFriendUserId());
        EventBus.getDefault().post(r);
    }
}
