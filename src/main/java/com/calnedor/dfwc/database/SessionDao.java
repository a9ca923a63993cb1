/*
 * Stores and looks up sessions in the session table, one per account and friend pair. Like
 * MessageDao it is a lazily created singleton, and setDatabase must be called before use. While no
 * database is set, each method returns false, 0 or null, or does nothing. Lookups read only the
 * first row a query returns and check its key columns again before mapping it with Session.MAPPER.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqlbrite.BriteDatabase;

/** Reads and writes rows of the session table. */
public class SessionDao {

  private BriteDatabase database;

  private SessionDao() {}

  public void setDatabase(BriteDatabase database) {
    this.database = database;
  }

  private static class SingletonHolder {
    private static final SessionDao INSTANCE = new SessionDao();
  }

  public static SessionDao getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Inserts the session when its account and friend have no row yet, and returns whether a row is
   * now present. When a row exists, it is overwritten only if its stored session_id is 0. A row
   * that already has a session id is left unchanged, and true is returned.
   */
  boolean saveSession(Session session) {

    boolean gotSession = (database != null) && (session != null);

    // Holds the stored session_id on the lookup path and the new row id after an insert.
    long id = 0;

    if (gotSession) {

      boolean exists = false;
      Cursor cursor = database.query("SELECT * FROM session WHERE "
          + "account_id = ? and friend_user_id = ?", new String[]{
          session.getAccountId() + "", session.getFriendUserId() + ""
      });
      try {
        // only the first row is compared
        if (cursor.moveToNext()) {
          long accountID = cursor.getLong(cursor.getColumnIndex("account_id"));
          long friendID = cursor.getLong(cursor.getColumnIndex("friend_user_id"));
          if (accountID == session.getAccountId() && friendID == session.getFriendUserId()) {
            id = cursor.getLong(cursor.getColumnIndex("session_id"));
            exists = true;
          }
        }
      } finally {
        cursor.close();
      }
      if (exists) {
        if (id == 0) { // stored row has no session id yet
          int result = database.update("session",
              new Session.SessionValuesBuilder(session).toContentValues(),
              "account_id = ? and friend_user_id = ?", new String[]{
                  session.getAccountId() + "", session.getFriendUserId() + ""
              });
          if (result <= 0)
            gotSession = false;
        }
      } else {
        // insert returns the new row id, or -1 on failure, so any value not above 0 reports false.
        id = database.insert("session",
            new Session.SessionValuesBuilder(session).toContentValues());
        if (id <= 0) {
          gotSession = false; // insert fail
        }
      }
    }

    return gotSession;
  }

  /**
   * Returns the stored unread_msg_count for the pair and deletes that session. When no session
   * exists it returns 0, which looks the same as a session with no unread messages.
   */
  int removeSessionAndGetUnread(long accountID, long friendID) {
    if (database == null) {
      return 0;
    } else {
      int unreadMsgCount = 0;
      boolean exists = false;
      Cursor cursor = database.query(
          "SELECT * FROM session WHERE account_id = ? and friend_user_id = ?",
          new String[]{accountID + "", friendID + ""});
      try {
        if (cursor.moveToNext()) {
          long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
          long friendId = cursor.getLong(cursor.getColumnIndex("friend_user_id"));
          if (accountId == accountID && friendId == friendID) {
            unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unread_msg_count"));
            exists = true;
          }
        }
      } finally {
        cursor.close();
      }
      if (exists) {
        database.delete("session",
            "account_id = ? and friend_user_id = ?",
            new String[]{accountID + "", friendID + ""});
      }
      return unreadMsgCount;
    }
  }

  /**
   * Returns the session for the pair, or null when none is stored or no database is set.
   */
  Session findSession(long accountId, long friendId) {
    if (database == null) {
      return null;
    } else {
      Session session = null;
      Cursor cursor =
          database.query(
              "SELECT * FROM session WHERE account_id = ? and friend_user_id = ?", new String[]{
                  accountId + "", friendId + ""
              });
      try {
        if (cursor.moveToNext()) {
          long accountID = cursor.getLong(cursor.getColumnIndex("account_id"));
          long _friendID = cursor.getLong(cursor.getColumnIndex("friend_user_id"));
          if (accountID == accountId && _friendID == friendId) {
            session = Session.MAPPER.fromCursor(cursor);
          }
        }
      } finally {
        cursor.close();
      }

      return session;
    }
  }

  /**
   * Works like findSession but is keyed by session_id within the account.
   */
  Session findSessionById(long accountId, long id) {
    if (database == null) {
      return null;
    } else {
      Session session = null;
      Cursor cursor =
          database.query(
              "SELECT * FROM session WHERE account_id = ? and session_id = ?", new String[]{
                  accountId + "", id + ""
              });
      try {
        if (cursor.moveToNext()) {
          long accountID = cursor.getLong(cursor.getColumnIndex("account_id"));
          long sessionId = cursor.getLong(cursor.getColumnIndex("session_id"));
          if (accountID == accountId && sessionId == id) {
            session = Session.MAPPER.fromCursor(cursor);
          }
        }
      } finally {
        cursor.close();
      }

      return session;
    }
  }

  /**
   * Sets msg_more to 0 on the pair's session. If no row matches, the update changes nothing.
   */
  void clearMsgMore(long accountID, long friendId) {
    if (database == null) {
      return;
    } else {
      ContentValues values = new ContentValues();
      values.put("msg_more", 0);
      String where =
          "account_id = ? and friend_user_id = ?";
      database.update("session",
          values, where, new String[]{accountID + "", friendId + ""});
    }
  }
}
