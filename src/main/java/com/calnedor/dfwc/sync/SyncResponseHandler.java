/*
 * Applies one message-sync response to the local database and then announces the changes on the
 * EventBus. For a 200 response it parses every row into a ChatMessage, then works under the
 * ChatRepository class lock and one transaction. There it makes sure a session exists for messages
 * that need one, applies each message according to its type and advances the account's
 * msgSyncTimeStamp. It posts events built from lists gathered in the loop only after the
 * transaction ends. Any other code is returned untouched, with nothing written.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.api.SyncUserApi;
import com.calnedor.dfwc.api.ApiInvocationHandler;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.database.Account;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.Session;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.event.EntryListHolder;
import com.calnedor.dfwc.event.FollowEvent;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.event.IdSetHolder;
import com.calnedor.dfwc.event.StateWrapper;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.SessionManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

class SyncResponseHandler implements Func1<JSONObject, JSONObject> {

    final ChatManager repository;

    SyncResponseHandler(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public JSONObject call(JSONObject json) {
        return syncThreads(json);
    }

    JSONObject syncThreads(JSONObject json) {
        int code = json.getIntValue("code");
        if (code == 200) {
            long timestamp = json.getLongValue("syncTime");

            JSONArray array = json.getJSONArray("rows");
            int size = array.size();

            // Parsing happens before the lock is taken, so a malformed row throws before any
            // database work starts.
            List<ChatMessage> messages = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ChatMessage message = JsonModelParser.parseMessage(array.getJSONObject(i));
                message.setAccountId(DFWCApplication.userNo);
                messages.add(message);
            }

            synchronized (ChatRepository.class) {
                com.squareup.sqlbrite.BriteDatabase.Transaction callback = repository.database.newTransaction();
                // These collections gather ids and messages during the loop but become events only
                // after the transaction has ended. A batch that throws and rolls back therefore
                // announces nothing.
                Set<Long> idSet = new HashSet<>();
                List<ChatMessage> matchMsgList = new ArrayList<>();
                List<UserBaseInfo> stateList = new ArrayList<>();
                List<ChatMessage> confirmList = new ArrayList<>();
                List<FollowEvent> followList = new ArrayList<>();
                try {
                    // save message
                    for (int i = 0; i < size; i++) {
                        ChatMessage message = messages.get(i);
                        Session session = repository.repository.getSession(
                                DFWCApplication.userNo, message.getFriendUserId());
                        // Types 0, 1 and 4 need a session for the friend. A missing one is fetched
                        // from the server synchronously, while this thread still holds the lock
                        // and the open transaction.
                        if (message.getType() == 0
                                || message.getType() == 1
                                || message.getType() == 4) {
                            if (session == null) {
                                JSONObject responseJson;
                                try {

                                    // Retrofit's execute() blocks. A non-2xx HTTP status throws
                                    // HttpException and an IOException is rethrown through
                                    // Exceptions.propagate; either way the whole batch is aborted.
                                    Response<JSONObject> response = SyncUserApi.getInstance().getSessionInfo(
                                            DFWCApplication.userNo, message.getFriendUserId()).execute();
                                    if (response.isSuccessful()) {
                                        responseJson = response.body();
                                        code = responseJson.getIntValue("code");
                                        if (code == 200) {
                                            session = repository.parseThread(responseJson);
                                        } else if (code == 10043
                                                || code == 10042) {
                                            // Codes 10042 and 10043 trigger one token refresh.
                                            // After a refresh code of 200 or -2 the session
                                            // request is repeated once, and a second failure
                                            // throws instead of refreshing again.
                                            int refreshCode = ApiInvocationHandler.refreshToken();
                                            if (refreshCode == 200 || refreshCode == -2) {
                                                response = SyncUserApi.getInstance().getSessionInfo(
                                                        DFWCApplication.userNo, message.getFriendUserId()).execute();
                                                if (response.isSuccessful()) {
                                                    responseJson = response.body();
                                                    code = responseJson.getIntValue("code");
                                                    if (code == 200) {
                                                        session = repository.parseThread(responseJson);
                                                    } else {
                                                        throw new RequestException(code);
                                                    }
                                                } else {
                                                    throw new HttpException(response);
                                                }
                                            } else if (refreshCode == 10044
                                                    || refreshCode == 10045) {
                                                // Refresh codes 10044 and 10045 log the user out
                                                // when logged in and throw nothing, so the loop
                                                // continues with session still null. When not logged
                                                // in, and for any other refresh code, the original
                                                // response code is thrown.
                                                if (DFWCApplication.isLogin) {
                                                    SessionManager.logout(DFWCApplication.getInstance().getApplicationContext());
                                                    SessionManager.handleTokenExpired();
                                                } else {
                                                    throw new RequestException(code);
                                                }
                                            } else {
                                                throw new RequestException(code);
                                            }
                                        } else {
                                            throw new RequestException(code);
                                        }
                                    } else {
                                        throw new HttpException(response);
                                    }
                                } catch (IOException e) {
                                    throw Exceptions.propagate(e);
                                }
                            }
                        }

                        // The order of these branches matters. A type 0 or 1 message with its
                        // delete mark set takes this update branch and never reaches the received
                        // branches below, so it adds its friend id but no match or state entry.
                        // Types 3 and 5 update without adding an id.
                        if (message.getType() == 3
                                || message.getType() == 5
                                || ((message.getType() == 0
                                || message.getType() == 1) && message.isDelMark())) {
                            repository.repository.onMessageUpdated(message);
                            if (message.getType() == 0
                                    || message.getType() == 1) {
                                idSet.add(message.getFriendUserId());
                            }
                        } else if (message.getType() == 2) {
                            // Example: a type 2 row goes only to handleSpecialMessage and adds no
                            // id. Type 4 rows, and any type not named here, get the session check
                            // but no write in this loop.
                            repository.repository.handleSpecialMessage(message);
                        } else if (message.getType() == 0) {
                            repository.repository.onMessageReceived(message);
                            idSet.add(message.getFriendUserId());
                        } else if (message.getType() == 10) {
                            repository.repository.onMessageReceived(message);
                            idSet.add(message.getFriendUserId());
                        } else if (message.getType() == 1) {
                            repository.repository.onMessageReceived(message);
                            idSet.add(message.getFriendUserId());
                            // The session is read here for its match type, and matchType 2 puts
                            // the message on matchMsgList. Every received type 1 message also adds
                            // the friend to stateList with matchStatus 3.
                            if (session.getMatchType() == 2) {
                                matchMsgList.add(message);
                            }
                            User user = repository.repository.getUser(message.getFriendUserId());
                            UserBaseInfo userBaseInfo = User.toUserData(user);
                            userBaseInfo.matchStatus = 3;
                            stateList.add(userBaseInfo);
                        } else if (message.getType() == 9) {
                            repository.repository.onMessageUpdated(message);
                            // A follow event uses the message's sender and recipient ids with
                            // true, and follow events are posted last, after the id set.
                            followList.add(new FollowEvent(message.getFromUserId(), message.getToUserId(), true));
                        }
                        // Type 5 messages are both updated above and queued here for an
                        // IdFlagHolder after the commit.
                        if (message.getType() == 5) {
                            confirmList.add(message);
                        }
                    }
                    // update user timestamp
                    Account account = repository.getUserStats();
                    // The server's syncTime is written in the same transaction as the messages. If
                    // any message fails, the old timestamp stays, and the next FetchMessageFunc
                    // request asks for the same batch again.
                    account.setMsgSyncTimeStamp(timestamp);
                    repository.repository.init(account);
                    callback.markSuccessful();
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                } finally {
                    callback.end();
                }

                // notify
                int matchCount = matchMsgList.size();
                // Only the last match message in the batch produces a StateWrapper: with three
                // matched rows, only the third friend's user is posted.
                if (matchCount > 0) {
                    User parsed = repository.repository.getUser(matchMsgList.get(matchCount - 1).getFriendUserId());
                    StateWrapper wrapper = new StateWrapper(parsed);
                    EventBus.getDefault().post(wrapper);
                }
                for (ChatMessage msg : confirmList) {
                    // The flag is true when the message's toUserId equals its friendUserId and
                    // false otherwise.
                    boolean flag = msg.getToUserId() == msg.getFriendUserId();
                    IdFlagHolder flagHolder = new IdFlagHolder(msg.getFriendUserId(), flag);
                    EventBus.getDefault().post(flagHolder);
                }
                if (stateList.size() > 0) {
                    EntryListHolder stateHolder = new EntryListHolder(stateList);
                    EventBus.getDefault().post(stateHolder);
                }
                // Posted for every 200 response, even when the set is empty.
                IdSetHolder idSetHolder = new IdSetHolder(idSet);
                EventBus.getDefault().post(idSetHolder);
                // notify follow event
                for (FollowEvent followEvent : followList) {
                    EventBus.getDefault().post(followEvent);
                }
            }

        }

        // The same JSON object is returned for 200 and non-200 codes alike, so a non-200 code is
        // not turned into an error here.
        return json;
    }

}
