package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.event.MessageListReloadEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Once the match with the user is cancelled, the session list reloads.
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
        EventBus.getDefault().post(new MessageListReloadEvent());
    }
}
