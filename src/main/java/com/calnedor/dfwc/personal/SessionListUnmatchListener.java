/*
 * Unpair hook from MatchAdapter that asks for confirmation before unmatching. It shows a titled
 * alert naming the friend's nickname, and SessionListUnmatchDialogCallback carries the row so the
 * chosen button can act on it.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.MatchAdapter;
import com.calnedor.dfwc.database.ConversationRow;

class SessionListUnmatchListener implements MatchAdapter.UnpairListener {
    final SessionList activity;

    SessionListUnmatchListener(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onUnpair(ConversationRow item) {
        this.activity.showAlertWithTitle("与用户解除匹配",
                "确定要与 " + item.getFriend().getNickName() + " 解除匹配吗？", "确定", "取消",
                new SessionListUnmatchDialogCallback(this, item));
    }
}
