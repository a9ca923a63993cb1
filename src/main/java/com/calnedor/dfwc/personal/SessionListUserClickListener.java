package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.MatchAdapter;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.database.User;

/**
 * Delete hook from MatchAdapter. It passes the friend's user id and the row's message time to
 * loadMessagesRange, which clears the thread up to it.
 */
class SessionListUserClickListener implements MatchAdapter.DeleteListener {
    final SessionList activity;

    SessionListUserClickListener(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(ConversationRow item) {
        User friend = item.getFriend();
        this.activity.loadMessagesRange(friend.getUserId(), item.getMessage().getCreateTimestamp());
    }
}
