/*
 * Maps each User to the Boolean observable returned by checkPermission on the ChatManager
 * singleton; call delegates to updateFriend, which makes that call.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.sync.ChatManager;

import rx.functions.Func1;
import rx.Observable;

class ChatFriendUpdateFunc implements Func1<User, Observable<Boolean>> {
    final ChatActivity chatActivity;

    ChatFriendUpdateFunc(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public Observable<Boolean> call(User user) {
        return updateFriend(user);
    }

    public Observable<Boolean> updateFriend(User user) {
        return ChatManager.getInstance().checkPermission(user);
    }
}
