/*
 * Stores and queries chat messages in the message table of a BriteDatabase. Rows are matched
 * either by account, friend and message id, or by the local _id. The one shared instance comes
 * from getInstance, and setDatabase must be called before use. While no database is set, most
 * methods return 0, -1 or false, or do nothing. Counts come from SELECT count(*) queries run
 * before a delete or update, and they cover only the rows that change leaves alone. Every argument
 * is bound as a string built by concatenation.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes rows of the message table. */
public class MessageDao {

  /**
   * Set through setDatabase. While it is null, the guarded methods return early with their neutral
   * value.
   */
  private BriteDatabase database;

  private MessageDao() {}

  public void setDatabase(BriteDatabase database) {
    this.database = database;
  }

  /**
   * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
   * makes that construction happen exactly once.
   */
  private static class SingletonHolder {
    private static final MessageDao INSTANCE = new MessageDao();
  }

  public static MessageDao getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Upserts a message and returns what insert or update returned: a new row id, a count of changed
   * rows, or -1 when nothing was written. A rowId of -1 means the message has no local row, so it
   * is matched by account, friend and message id. Any other rowId is matched by _id and is only
   * updated, never inserted.
   */
  long saveMessage(ChatMessage message) {
    if (database == null || message == null) {
      return -1;
    }
    long insertedID = -1;
    if (message.getRowId() == -1) {
      boolean exists = false;
      // A null or negative message id cannot match a stored row, so such messages always go to
      // insert.
      if (message.getMessageId() == null || message.getMessageId() < 0) {
        exists = false;
      } else {
        Cursor cursor = database.query("SELECT * FROM message WHERE "
            + "account_id = ? and friend_user_id = ? and message_id = ?", new String[]{
            message.getAccountId() + "", message.getFriendUserId() + "", message.getMessageId() + ""
        });
        try {
          // only the first row is compared
          if (cursor.moveToNext()) {
            long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
            long friendId = cursor.getLong(cursor.getColumnIndex("friend_user_id"));
            long messageId = cursor.getLong(cursor.getColumnIndex("message_id"));
            if (accountId == message.getAccountId() && friendId == message.getFriendUserId() &&
                messageId == message.getMessageId()) {
              exists = true;
            }
          }
        } finally {
          cursor.close();
        }
      }
      if (exists) {
        // update returns the number of affected rows, so here insertedID is a count such as 1, not
        // a row id.
        insertedID = database.update("message",
            new ChatMessage.MessageBuilder(message).build(),
            "account_id = ? and friend_user_id = ? and message_id = ?", new String[]{
                message.getAccountId() + "", message.getFriendUserId() + "",
                message.getMessageId() + ""
            });
      } else {
        insertedID = database.insert("message", new ChatMessage.MessageBuilder(message).build());
      }
    } else {
      // Known-row path: the message is updated only while its _id still exists. If that row is
      // gone, nothing is written and -1 is returned.
      Cursor cursor = database.query("SELECT * FROM message WHERE  _id = ?",
          new String[]{message.getRowId() + ""});
      boolean result = (cursor.getCount() > 0);
      cursor.close();
      if (result) {
        insertedID = database.update("message",
            new ChatMessage.MessageBuilder(message).build(),
            "_id = ?", new String[]{message.getRowId() + ""});
      }
    }
    return insertedID;
  }

  /**
   * Deletes every message between the account and the friend. The result of delete is discarded,
   * so 0 is returned whether or not rows were removed.
   */
  int deleteConversation(long accountId, long friendId) {
    if (database == null) {
      return 0;
    }
    database.delete("message",
        "account_id = ? AND friend_user_id = ? ", new String[]{
            accountId + "", friendId + ""});
    return 0;
  }

  /**
   * Counts messages newer than fromWhenToDelete, then deletes those at or before it, and returns
   * the count of kept rows. Example: timestamps 10, 20 and 30 with a cutoff of 20 give a count of
   * 1 (the 30), and the rows at 10 and 20 are deleted.
   */
  int countAndDeleteBefore(long accountID, long friendID, long fromWhenToDelete) {
    if (database == null) {
      return 0;
    }
    int count = 0;

    Cursor cursor = database.query(
        "SELECT count(*) AS count FROM message"
            + "    WHERE account_id = ? AND friend_user_id = ? "
            + " AND  send_timestamp > ?",
        new String[]{accountID + "", friendID + "", fromWhenToDelete + ""});
    try {
      // count(*) yields a single row, so this loop body runs once.
      while (cursor.moveToNext()) {
        count = cursor.getInt(cursor.getColumnIndex("count"));
      }
    } finally {
      cursor.close();
    }
    database.delete("message",
        "account_id = ? AND friend_user_id = ? AND send_timestamp <= ?", new String[]{
            accountID + "", friendID + "",
            fromWhenToDelete + ""
        });

    return count;
  }

  /**
   * Acts on stored history according to the message type. Type 3 uses its content as a timestamp
   * bound: unread messages after it are counted, and all messages at or before it are deleted.
   * Type 5 deletes the whole conversation and returns 0. Any other type deletes the stored copy
   * matched by account, friend and message id. It then returns 1 if that copy was unread,
   * otherwise 0.
   */
  int clearOrMarkRead(ChatMessage message, long keepTimeStamp) {
    if (database == null || message == null) {
      return 0;
    }
    int count = 0;
    if (message.getType() == 3) {
      String sql =
          "SELECT count(*) AS count FROM message    WHERE account_id = ? AND friend_user_id = ? AND isRead = 0 AND  send_timestamp > ?";
      // getContent is bound unchanged, so for type 3 it has to hold a value comparable with
      // send_timestamp.
      Cursor cursor = database.query(sql, new String[]{
          message.getAccountId() + "", message.getFriendUserId() + "",
          message.getContent()
      });
      try {
        if (cursor.moveToNext()) {
          count = cursor.getInt(cursor.getColumnIndex("count"));
        }
      } finally {
        cursor.close();
      }
      database.delete("message",
          "account_id = ? AND friend_user_id = ? AND send_timestamp <= ?", new String[]{
              message.getAccountId() + "", message.getFriendUserId() + "",
              message.getContent()
          });
    } else if (message.getType() == 5) {
      database.delete("message",
          "account_id = ? AND friend_user_id = ?", new String[]{
              message.getAccountId() + "",
              message.getFriendUserId() + ""
          });
    } else {
      boolean exists = false;
      Cursor cursor = database.query(
          "SELECT * FROM message WHERE account_id = ? and friend_user_id = ? and message_id = ?",
          new String[]{
              message.getAccountId() + "", message.getFriendUserId() + "",
              message.getMessageId() + ""
          });
      int isRead = 0;
      try {
        while (cursor.moveToNext()) {
          long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
          long userId = cursor.getLong(cursor.getColumnIndex("friend_user_id"));
          long messageId = cursor.getLong(cursor.getColumnIndex("message_id"));
          if (accountId == message.getAccountId() && userId == message.getFriendUserId()
              && messageId == message.getMessageId()) {
            exists = true;
            // isRead is taken from the first matching row, and the loop stops there.
            isRead = cursor.getInt(cursor.getColumnIndex("isRead"));
            break;
          }
        }
      } finally {
        cursor.close();
      }
      if (exists) {
        database.delete("message",
            "account_id = ? AND friend_user_id = ? and message_id = ?", new String[]{
                message.getAccountId() + "", message.getFriendUserId() + "",
                message.getMessageId() + ""
            });
        // The return value is the number of unread messages removed, which is 0 or 1.
        if (isRead != 1) {
          count = 1;
        }
      }
    }
    return count;
  }

  /** Deletes the row with the message's _id and tells whether a row was removed. */
  boolean hasMessage(ChatMessage message) {
    if (database == null || message == null) {
      return false;
    }
    int result =
        database.delete("message",
            "_id = ?", new String[]{message.getRowId() + ""});
    return (result > 0);
  }

  /**
   * Returns how many messages after lastTimeStamp are unread, then marks every message at or
   * before it as read. Unread rows later than the timestamp stay unread. Example: unread messages
   * at 5, 8 and 12 with lastTimeStamp 8 return 1, and the messages at 5 and 8 are marked read.
   */
  int countUnreadAndMarkRead(long accountId, long friendId, long lastTimeStamp) {
    if (database == null) {
      return 0;
    }
    // count: 将旧的未读消息设置为已读
    final String sql =
        "SELECT count(*) AS count FROM message WHERE account_id = ? AND friend_user_id = ? AND isRead = 0 AND send_timestamp > ? ";
    int count = 0;

    Cursor cursor = database.query(sql, new String[]{
        accountId + "", friendId + "", lastTimeStamp + ""
    });
    try {
      if (cursor.moveToNext()) {
        count = cursor.getInt(cursor.getColumnIndex("count"));
      }
    } finally {
      cursor.close();
    }

    ContentValues values = new ContentValues();
    values.put("isRead", 1);
    database.update("message",
        values, "account_id = ? and friend_user_id = ? AND send_timestamp <= ?", new String[]{
            accountId + "", friendId + "", lastTimeStamp + ""
        });
    return count;
  }

  /**
   * Returns up to limit of the newest messages strictly older than from, in ascending time order.
   * The inner query picks them with a descending sort and LIMIT, and the outer query puts them
   * back in ascending order. Example: times 1 to 10, from 8 and limit 3 give 5, 6 and 7.
   */
  List<ChatMessage> queryLatestBefore(long accountId, long friendId, long from,
                                   int limit) {
    List<ChatMessage> messages = new ArrayList<ChatMessage>();
    final String sql1 =
        "SELECT * FROM ( SELECT * FROM message   WHERE account_id = ? AND friend_user_id = ? AND send_timestamp < ?  ORDER BY send_timestamp DESC     LIMIT ?) As a  ORDER BY send_timestamp asc";
    Cursor cursor = database.query(sql1, new String[]{
        accountId + "", friendId + "", from + "", limit + ""
    });
    try {
      while (cursor.moveToNext()) {
        messages.add(ChatMessage.mapper.fromCursor(cursor));
      }
    } finally {
      cursor.close();
    }
    return messages;
  }

  /**
   * Same shape as queryLatestBefore, but the bound is inclusive and acts as a lower limit.
   * Example: times 1 to 10, since 4 and limit 3 return 8, 9 and 10, the newest three, not the
   * three right after since.
   */
  List<ChatMessage> queryMessagesFrom(long accountId, long friendId, long since,
                                   int limit) {
    List<ChatMessage> result = new ArrayList<ChatMessage>();

    final String sql1 =
        "SELECT * FROM (SELECT * FROM message         WHERE account_id = ? AND friend_user_id = ? AND send_timestamp >= ?         ORDER BY send_timestamp DESC         LIMIT ? ) As a  ORDER BY send_timestamp asc";
    String accountIdStr = accountId + "";
    String friendIdStr = friendId + "";
    String limitStr = limit + "";
    String paramArr[] = new String[]{accountIdStr, friendIdStr, since + "", limitStr};
    Cursor cursor = database.query(sql1, paramArr);
    try {
      while (cursor.moveToNext()) {
        result.add(ChatMessage.mapper.fromCursor(cursor));
      }
    } finally {
      cursor.close();
    }
    return result;
  }

  /**
   * Returns every message at or after since in ascending time order, with no limit.
   */
  List<ChatMessage> queryMessagesSince(long accountId, long friendId, long since) {
    List<ChatMessage> result = new ArrayList<ChatMessage>();
    final String sql1 =
        " SELECT * FROM message         WHERE account_id = ? AND friend_user_id = ? AND send_timestamp >= ?         ORDER BY send_timestamp asc ";
    String accountIdStr = accountId + "";
    String friendIdStr = friendId + "";
    String paramArr[] = new String[]{accountIdStr, friendIdStr, since + ""};
    Cursor cursor = database.query(sql1, paramArr);
    try {
      while (cursor.moveToNext()) {
        result.add(ChatMessage.mapper.fromCursor(cursor));
      }
    } finally {
      cursor.close();
    }

    return result;
  }

  /**
   * Rewrites send_type 1 to 2 across the whole table, for every account and friend.
   */
  void markPendingAsFailed() {
    if (database == null) {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("send_type", 2);
    database.update("message",
        values, "send_type = ?", new String[]{
            "1"
        });
  }

  /**
   * Sets send_type to 2 on the one row with this _id, the same value that markPendingAsFailed
   * writes.
   */
  void markFailed(long rowId) {
    if (database == null) {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("send_type", 2);
    database.update("message",
        values,
        "_id = ?", new String[]{rowId + ""});
  }

  /**
   * Counts messages strictly older than before. It uses the same < comparison as
   * queryLatestBefore, so with the same bound it counts the rows that query can page through.
   */
  int countMessagesBefore(long accountId, long friendId, long before) {
    if (database == null) {
      return 0;
    }
    final String sql1 =
        "SELECT count(*) as count FROM message     WHERE account_id = ? AND friend_user_id = ? AND send_timestamp < ?";
    Cursor cursor = database.query(sql1, new String[]{
        accountId + "", friendId + "", before + ""
    });
    int count = 0;
    try {
      if (cursor.moveToNext()) {
        count = cursor.getInt(cursor.getColumnIndex("count"));
      }
    } finally {
      cursor.close();
    }
    return count;
  }
}
