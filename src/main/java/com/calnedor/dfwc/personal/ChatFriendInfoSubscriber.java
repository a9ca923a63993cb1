/*
 * Handles the Boolean from a friend update. On true, and only when ChatActivity.needRefresh is
 * set, it swaps the fetched user into the chat. False is logged, and errors are only printed.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;

import com.calnedor.dfwc.event.StateHolder;

import rx.Subscriber;

class ChatFriendInfoSubscriber extends Subscriber<Boolean> {
    final ChatActivity chatActivity;

    ChatFriendInfoSubscriber(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Boolean result) {
        handleFriendUpdate(result);
    }

    public void handleFriendUpdate(Boolean result) {
        if (result) {
            // loginUser, which ChatUserParser fills, is moved into toUser and then cleared, so the
            // adapter and the StateHolder event both get the new user; result must be non-null for
            // unboxing.
            if (chatActivity.needRefresh) {
                chatActivity.toUser = chatActivity.loginUser;
                chatActivity.loginUser = null;
                chatActivity.messageAdapter.setUser(chatActivity.toUser);
                chatActivity.messageAdapter.notifyDataSetChanged();
                org.greenrobot.eventbus.EventBus.getDefault().post(new StateHolder(chatActivity.toUser));
            }

        } else {
            Log.d("updateFriendInfo", "fail");
        }
    }


}
