/*
 * Saves one thread fetched from the server, with its session, its user and every message in it, as
 * a single all-or-nothing transaction under the ChatRepository class lock. A non-200 code throws
 * RequestException before any lock or write. A failed write throws DbException, which skips
 * markSuccessful, so every row written so far is rolled back. On success it returns true.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.DbException;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.Session;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.util.JsonModelParser;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

class ThreadMessageSaver implements Func1<JSONObject, Boolean> {

    final ChatManager repository;

    ThreadMessageSaver(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call(JSONObject json) {
        return saveThread(json);
    }

    Boolean saveThread(JSONObject json) {
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }

        boolean done;
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction callback = repository.database.newTransaction();
            try {
                JSONObject threadJson = json.getJSONObject("messagethread");

                JSONObject userJson = threadJson.getJSONObject("user");
                User user = User.fromUserData(JsonModelParser.parseUserSummary(userJson));

                long threadId = threadJson.getLongValue("threadId");
                long lastTimestamp = threadJson.getLongValue("updateTime");
                int unreadCount = threadJson.getIntValue("unRead");
                int matchType = threadJson.getIntValue("matchType");
                // The session is built fresh from the server fields and saved with its user, with
                // true and null as its last two arguments. No existing local session is read
                // first.
                Session session = new Session(DFWCApplication.userNo, threadId, user.getUserId(),
                        unreadCount, lastTimestamp, matchType, true, null);
                done = repository.repository.saveSessionAndUser(session, user);
                if (!done) {
                    throw new DbException();
                }

                // Each message is saved through addMessage together with the parsed user, in array
                // order. An empty "message" array leaves only the session and user saved.
                JSONArray messageArray = json.getJSONArray("message");
                int size = messageArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject messageObj = messageArray.getJSONObject(i);
                    ChatMessage message = JsonModelParser.parseMessage(messageObj);
                    message.setAccountId(DFWCApplication.userNo);
                    done = repository.repository.addMessage(message, user);
                    if (!done) {
                        throw new DbException();
                    }
                }

                // Reached only when every write returned true; callback.end() in finally runs on
                // both paths.
                callback.markSuccessful();

            } catch (Exception e) {
                // Exceptions.propagate rethrows the DbException, or any other failure, as an
                // unchecked exception after the finally block has ended the transaction. An Rx
                // operator calling this method reports it through onError.
                throw Exceptions.propagate(e);
            } finally {
                callback.end();
            }
        }
        if (!done) {
            throw new DbException();
        }
        return done;
    }

}
