/*
 * Asks ChatActivity for another page of messages when the load-more callback fires. The creation
 * timestamp of the first message in the list is passed with the peer's user id.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.recycler.LoadMoreHelper;

class ChatLoadMoreListener extends LoadMoreHelper.ChatLoadMoreCallback {

    final ChatActivity activity;

    ChatLoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The size check protects the get(0) below. An open input panel or a last page also skips
        // the request.
        if (!activity.inputPanel.isShowing() && !activity.isLastPage
                && activity.messageList.size() > 0) {
            activity.loadLatestMessages(activity.toUser.getUserId(), ((ChatMessage) activity.messageList
                    .get(0)).getCreateTimestamp());
        }
    }
}
