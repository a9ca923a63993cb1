package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Action1;

/**
 * Once the match with the user is cancelled, the thread with them is deleted locally (all its
 * messages and the session); then the session list reloads and the unread count is counted again.
 */
class DeleteThreadEventAction implements Action1<JSONObject> {
    final ChatManager chatManager;
    final long userId;

    DeleteThreadEventAction(ChatManager chatManager, long userId) {
        this.chatManager = chatManager;
        this.userId = userId;
    }

    @Override
    public void call(JSONObject json) {
        new DeleteThreadAction(chatManager, userId, Long.MAX_VALUE).call(json);
    }
}
