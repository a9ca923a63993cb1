/*
 * Stores one pushed message together with its thread, under the ChatRepository class lock and
 * inside one database transaction. If the friend has no local session yet, it first saves a
 * session and user built from the "messagethread" data and adds that thread's unread count to the
 * account total. After the transaction ends, it posts an IdSetHolder holding the friend's user id.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.Account;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.Session;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.event.IdSetHolder;
import com.calnedor.dfwc.util.JsonModelParser;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

class SaveMessageTask implements Runnable {

    final ChatManager repository;
    final JSONObject json;

    SaveMessageTask(ChatManager repository, JSONObject json) {
        this.repository = repository;
        this.json = json;
    }

    @Override
    public void run() {
        synchronized (ChatRepository.class) {
            Set<Long> idSet = new HashSet<>();
            // All writes share this transaction. An exception skips markSuccessful, so end() rolls
            // back the session, account and message together, and the exception leaves run()
            // before the event is posted.
            com.squareup.sqlbrite.BriteDatabase.Transaction callback = repository.database.newTransaction();
            try {

                JSONObject threadJson = json.getJSONObject("messagethread");
                JSONObject userJson = threadJson.getJSONObject("user");
                JSONObject messageJson = json.getJSONObject("message");

                User user = User.fromUserData(JsonModelParser.parseUserSummary(userJson));

                long threadId = threadJson.getLongValue("threadId");
                long lastTimestamp = threadJson.getLongValue("updateTime");
                int unreadCount = threadJson.getIntValue("unRead");
                int matchType = threadJson.getIntValue("matchType");

                // save
                Session session = repository.repository.getSession(DFWCApplication.userNo, user.getUserId());
                // The session is looked up by friend user id, and only a missing one is created,
                // with true and null as its last two arguments. When a session already exists, the
                // thread fields read from the push go unused.
                if (session == null) {
                    session = new Session(DFWCApplication.userNo, threadId, user.getUserId(),
                            unreadCount, lastTimestamp, matchType, true, null);
                    repository.repository.saveSessionAndUser(session, user);
                    Account account = repository.getUserStats();
                    // Unread counts are added only the first time a thread is seen. For example,
                    // an account at 3 that gets a new thread reporting unRead 2 becomes 5; an
                    // existing session's count is not added again here.
                    int total = account.getUnreadMsgCount() + session.getUnreadMsgCount();
                    account.setUnreadMsgCount(total);
                    repository.repository.init(account);
                }

                // handle message
                ChatMessage message = JsonModelParser.parseMessage(messageJson);
                message.setAccountId(DFWCApplication.userNo);

                // store message
                repository.repository.onMessageReceived(message);
                idSet.add(message.getFriendUserId());

                callback.markSuccessful();
            } finally {
                callback.end();
            }

            // notify and quit
            EventBus.getDefault().post(new IdSetHolder(idSet));

        }
    }
}
