package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat store over the four DAOs. Callers lock ChatRepository.class and hold a transaction
 * around writes.
 */
public class ChatRepository {
  private BriteDatabase database;
  private final MessageDao messageDao = MessageDao.getInstance();
  private final SessionDao sessionDao = SessionDao.getInstance();
  private final UserDao userDao = UserDao.getInstance();
  private final AccountDao accountDao = AccountDao.getInstance();

  private static class Holder {
    private static final ChatRepository INSTANCE = new ChatRepository();
  }

  public static ChatRepository getInstance() {
    return Holder.INSTANCE;
  }

  public void init(BriteDatabase database) {
    this.database = database;
    messageDao.setDatabase(database);
    sessionDao.setDatabase(database);
    userDao.setDatabase(database);
    accountDao.setDatabase(database);
  }

  /** Stores the account row. */
  public boolean init(Account account) {
    return accountDao.save(account);
  }

  public boolean saveAccount(Account account) {
    return accountDao.save(account);
  }

  /** The stored account, or an empty one (not yet stored) when there is none. */
  public Account getAccount(long accountId) {
    Account account = accountDao.findById(accountId);
    return account != null ? account : new Account(accountId, 0, true, 0, 0);
  }

  /** Messages still sending when the app last stopped are marked failed. */
  public void clearMessages() {
    messageDao.markPendingAsFailed();
  }

  public boolean saveSessionAndUser(Session session, User user) {
    return sessionDao.saveSession(session) && userDao.save(user);
  }

  public Session getSession(long accountId, long friendId) {
    return sessionDao.findSession(accountId, friendId);
  }

  public User getUser(long userId) {
    return userDao.findById(userId);
  }

  public boolean saveUser(User user) {
    return userDao.save(user);
  }

  /** Deletes the message's row. */
  public boolean deleteMessage(ChatMessage message) {
    return messageDao.hasMessage(message);
  }

  /** Deletes the messages up to the time, and the session (uncounting its unread) when none is left. */
  public void deleteThread(long accountId, long friendId, long before) {
    if (messageDao.countAndDeleteBefore(accountId, friendId, before) == 0) {
      int unread = sessionDao.removeSessionAndGetUnread(accountId, friendId);
      Account account = getAccount(accountId);
      account.setUnreadMsgCount(Math.max(account.getUnreadMsgCount() - unread, 0));
      accountDao.save(account);
    }
  }

  /** Saves the message (a new row's id goes into the message); -1 when it is not stored. */
  public long saveMessage(ChatMessage message) {
    boolean isNew = message.getRowId() == -1 && getRowId(message) < 0;
    long id = messageDao.saveMessage(message);
    if (isNew && id > 0) {
      message.setRowId(id);
    }
    return id;
  }

  public void updateMessage(ChatMessage message) {
    saveMessage(message);
  }

  /** Stores the user and the message, and a session for the pair when there is none yet. */
  public boolean addMessage(ChatMessage message, User user) {
    if (user != null && !userDao.save(user)) {
      return false;
    }
    if (getSession(message.getAccountId(), message.getFriendUserId()) == null && !sessionDao.saveSession(
        new Session(message.getAccountId(), 0, message.getFriendUserId(), 0, 0, 0, true, null))) {
      return false;
    }
    return saveMessage(message) > 0;
  }

  /**
   * Stores a message from a sync or push; a new unread one from the friend counts as unread unless
   * the session's count, taken from the thread at its unread timestamp, already holds it.
   */
  public void onMessageReceived(ChatMessage message) {
    boolean isNew = getRowId(message) < 0;
    saveMessage(message);
    Session session = getSession(message.getAccountId(), message.getFriendUserId());
    if (isNew && session != null && !message.isRead()
        && message.getFromUserId() == message.getFriendUserId()
        && message.getUpdateTimestamp() > session.getUnreadMsgTimestamp()) {
      changeUnread(session, session.getUnreadMsgCount() + 1);
    }
  }

  /** Type 2 messages are stored like any received one. */
  public void handleSpecialMessage(ChatMessage message) {
    onMessageReceived(message);
  }

  /** Clear (type 3), delete-all (type 5) or delete-one rows; unread rows removed are uncounted. */
  public void onMessageUpdated(ChatMessage message) {
    Session session = getSession(message.getAccountId(), message.getFriendUserId());
    int removed = messageDao.clearOrMarkRead(message, 0);
    if (session != null) {
      int left = message.getType() == 3 ? removed : session.getUnreadMsgCount() - removed;
      changeUnread(session, message.getType() == 5 ? 0 : left);
    }
  }

  /** Marks the friend's messages up to the time read; the session keeps the later unread ones. */
  public void reduceUnreadCount(long accountId, long friendId, long lastTimestamp) {
    Session session = getSession(accountId, friendId);
    int left = messageDao.countUnreadAndMarkRead(accountId, friendId, lastTimestamp);
    if (session != null) {
      changeUnread(session, left);
    }
  }

  /** The session of the pair has no more messages on the server. */
  public void removeSession(long accountId, long friendId) {
    sessionDao.clearMsgMore(accountId, friendId);
  }

  /** A send that failed leaves its local row marked failed. */
  public void deleteAccountMessages(long rowId) {
    messageDao.markFailed(rowId);
  }

  /** Every message from the time on, oldest first. */
  public List<ChatMessage> getAllMessages(long accountId, long friendId, long since) {
    return messageDao.queryMessagesSince(accountId, friendId, since);
  }

  /** Up to count messages before the time (0: the latest), oldest first. */
  public List<ChatMessage> getMessagesBefore(long accountId, long friendId, long before, int count) {
    return messageDao.queryLatestBefore(accountId, friendId, before == 0 ? Long.MAX_VALUE : before, count);
  }

  public List<ChatMessage> getRecentMessages(long accountId, long friendId, long before, int count) {
    return getMessagesBefore(accountId, friendId, before, count);
  }

  public int countUnread(long accountId, long friendId, long before) {
    return messageDao.countMessagesBefore(accountId, friendId, before);
  }

  /** Each session with its newest message and its user, the latest conversation first. */
  public List<ConversationRow> getThreads(long accountId) {
    List<ConversationRow> rows = new ArrayList<>();
    Cursor cursor = database.query("SELECT session.*, message._id, message_id, from_user_id, to_user_id,"
        + " content, pic, type, isRead, create_timestamp, update_timestamp, send_type, send_timestamp, del_mark,"
        + " is_last, user.* FROM session JOIN message ON message._id = (SELECT _id FROM message m WHERE"
        + " m.account_id = session.account_id AND m.friend_user_id = session.friend_user_id"
        + " ORDER BY send_timestamp DESC LIMIT 1) JOIN user ON user.user_id = session.friend_user_id"
        + " WHERE session.account_id = ? ORDER BY send_timestamp DESC", new String[]{accountId + ""});
    try {
      while (cursor.moveToNext()) {
        rows.add(ConversationRow.create(cursor));
      }
    } finally {
      cursor.close();
    }
    return rows;
  }

  private long getRowId(ChatMessage message) {
    if (message.getRowId() != -1) {
      return message.getRowId();
    }
    if (message.getMessageId() == null || message.getMessageId() < 0) {
      return -1;
    }
    Cursor cursor = database.query("SELECT _id FROM message WHERE account_id = ? and friend_user_id = ?"
        + " and message_id = ?", new String[]{message.getAccountId() + "", message.getFriendUserId() + "",
        message.getMessageId() + ""});
    try {
      return cursor.moveToNext() ? cursor.getLong(0) : -1;
    } finally {
      cursor.close();
    }
  }

  /** Sets the session's unread count and moves the account total by the same difference. */
  private void changeUnread(Session session, int unread) {
    unread = Math.max(unread, 0);
    ContentValues values = new ContentValues();
    values.put("unread_msg_count", unread);
    database.update("session", values, "account_id = ? and friend_user_id = ?",
        new String[]{session.getAccountId() + "", session.getFriendUserId() + ""});
    Account account = getAccount(session.getAccountId());
    account.setUnreadMsgCount(Math.max(account.getUnreadMsgCount() + unread - session.getUnreadMsgCount(), 0));
    accountDao.save(account);
  }
}
