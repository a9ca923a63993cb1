/*
 * Deferred task that asks ChatActivity for messages older than the first entry in its messageList,
 * using that entry's creation time as the cursor.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.ChatMessage;

class ChatLoadRunnable implements Runnable {
    final ChatLoadMoreScrollListener listener;

    ChatLoadRunnable(ChatLoadMoreScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // If the activity is finishing, nothing runs and pendingRunnable is left as it was.
        if (!listener.chatActivity.isFinishing()) {
            int records = listener.chatActivity.messageList.size();
            // An empty list gives no cursor, so no load starts, yet pendingRunnable is still
            // cleared.
            if (records > 0) {
                ChatMessage message = listener.chatActivity.messageList.get(0);
                long timeBefore = message.getCreateTimestamp();
                listener.chatActivity.loadLatestMessages(listener.chatActivity.toUser.getUserId(), timeBefore);
            }
            listener.chatActivity.pendingRunnable = null;
        }
    }
}
