/*
 * Loads older messages when the chat list asks for more, but only if the input bar is collapsed,
 * no load is running and a message exists. The first message's getHeight() value is the cursor.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.recycler.LoadMoreHelper.ChatLoadMoreCallback;

class MessageDetailLoadMoreHandler extends ChatLoadMoreCallback {

    final MessageDetail owner;

    MessageDetailLoadMoreHandler(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        if (!owner.inputBarHelper.isExpanded() && !owner.isLoading && owner.messages.size() > 0) {
            owner.loadMessages(owner.messages.get(0).getHeight(), 0, true);
        }
    }
}
