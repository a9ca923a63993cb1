/*
 * Merges a page of chat messages from a request into ChatActivity's message list. Shown messages
 * sent at or after lastMessageId are dropped, and the page is appended. The adapter is then
 * redrawn and the paging flags updated before the activity is asked to load more. Every error
 * becomes a tip.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import rx.Subscriber;

class ChatHistorySubscriber extends Subscriber {

    final ChatActivity activity;
    /**
     * Used as a cut-off on send timestamps: it is compared against getSendTimestamp, not against
     * any message id.
     */
    final Long lastMessageId;

    ChatHistorySubscriber(ChatActivity activity, Long lastMessageId) {
        this.activity = activity;
        this.lastMessageId = lastMessageId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showTip("当前网络不可用,请检查网络配置");
        } else if (e instanceof ConnectException) {
            activity.showTip("网络异常,请检查网络配置");
        } else if (e instanceof SocketTimeoutException) {
            activity.showTip("网络请求超时");
        } else if (e instanceof IOException) {
            activity.showTip("网络异常,请检查网络配置");
        } else {
            // Unlike the block-list subscribers, a non-network failure here still shows a tip.
            activity.showTip("加载聊天记录失败");
        }
    }

    @Override
    public void onNext(Object o) {
        handleMessages((List<ChatMessage>) o);
    }

    public void handleMessages(List<ChatMessage> messages) {
        int lastIndex = activity.messageList.size();
        // Read before the list changes, e.g. 10 messages and layoutManager.findLastVisibleItemPosition() returning 9 means
        // it was at the bottom.
        boolean atBottom = lastIndex - 1 == activity.layoutManager.findLastVisibleItemPosition();
        // 找到第一条时间不早于起点的消息,删除它及其后的所有消息
        int repeatIdx = -1;
        for (int i = 0; i < lastIndex; i++) {
            long timestamp = ((ChatMessage) activity.messageList.get(i)).getSendTimestamp();
            if (timestamp >= lastMessageId) {
                repeatIdx = i;
                break;
            }
        }
        if (repeatIdx >= 0) {
            // Removal runs from the end back to repeatIdx so that earlier indices stay valid. For
            // example, send times 100, 200 and 300 with a cut-off of 200 give repeatIdx 1; indices
            // 2 then 1 are removed, leaving only 100.
            for (int i = lastIndex - 1; i >= repeatIdx; i--) {
                activity.messageList.remove(i);
            }
        }
        int startPos = activity.messageList.size();
        activity.messageList.addAll(startPos, messages);
        activity.messageAdapter.notifyDataSetChanged();
        activity.needRefresh = true;
        int size = messages.size();
        // A short page, such as 7 messages when pageSize is 20, sets isLastPage, which
        // ChatLoadMoreListener checks before it asks for more.
        if (size < activity.pageSize) {
            activity.isLastPage = true;
        }
        activity.loadMoreMessages();
        if (atBottom) {
            // 有新信息需要自动滚动
            activity.msgRecyclerView.smoothScrollToPosition(activity.messageList.size());
        }
    }
}
