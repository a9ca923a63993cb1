/*
 * Creates the chat SQLite file on first open: the user, message, session and account tables plus
 * two indexes on message. SQLiteOpenHelper runs onCreate only when the file does not exist yet.
 * Changing these statements therefore leaves a file already created at version 1 as it was.
 */
package com.calnedor.dfwc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDatabaseHelper extends SQLiteOpenHelper {
  public ChatDatabaseHelper(Context context) {
    // Raising the version number passed here makes SQLiteOpenHelper call onUpgrade for existing
    // files instead of onCreate. The null argument selects the default cursor factory.
    super(context, "chaonicechat.db", null, 1);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    // @formatter:off
      db.execSQL(""
          + "CREATE TABLE user ("
          + "  user_id INTEGER NOT NULL PRIMARY KEY,\n"
          + "  nick_name TEXT NOT NULL,\n"
          + "  sex INTEGER NOT NULL ,\n"
          + "  city TEXT,\n"
          + "  job_type INTEGER NOT NULL ,\n"
          + "  job_desc TEXT NOT NULL,\n"
          + "  age INTEGER NOT NULL,\n"
          + "  star_id INTEGER NOT NULL ,\n"
          + "  star_desc TEXT NOT NULL,\n"
          + "  avatar TEXT NOT NULL ,\n"
          + "  singleton INTEGER NOT NULL,\n"
          + "  acount_type INTEGER NOT NULL,\n"
          + "  signature TEXT,\n"
          + "  tag TEXT"
          + "     )");
      // _id is AUTOINCREMENT, so SQLite does not reuse the id of a deleted message row;
      // session.last_msg_id refers to this key.
      db.execSQL(""
          + "CREATE TABLE message ("
          + "  _id INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,\n"
          + "  account_id INTEGER NOT NULL,\n"
          + "  session_id INTEGER,\n"
          + "  friend_user_id INTEGER NOT NULL ,\n"
          + "  message_id INTEGER ,\n"
          + "  from_user_id INTEGER NOT NULL,\n"
          + "  to_user_id INTEGER NOT NULL,\n"
          + "  content TEXT,\n"
          + "  pic TEXT,\n"
          + "  type INTEGER NOT NULL ,\n"
          + "  isRead INTEGER NOT NULL,\n"
          + "  create_timestamp INTEGER NOT NULL,\n"
          + "  update_timestamp INTEGER NOT NULL,\n"
          + "  send_type INTEGER NOT NULL,\n"
          + "  send_timestamp INTEGER NOT NULL ,\n"
          + "  del_mark INTEGER NOT NULL ,\n"
          + "  is_last INTEGER NOT NULL"
          + "     )");
      // The composite primary key allows one session row per account and friend pair. SQLite
      // enforces the foreign key on last_msg_id only when foreign key support is turned on for the
      // connection.
      db.execSQL(""
          + "CREATE TABLE session ("
          + " "
          + "  account_id INTEGER NOT NULL ,\n"
          + "  session_id INTEGER NOT NULL,\n"
          + "  friend_user_id INTEGER NOT NULL ,\n"
          + "  unread_msg_count INTEGER NOT NULL,\n"
          + "  unread_msg_timestamp INTEGER NOT NULL,\n"
          + "  match_type INTEGER NOT NULL,\n"
          + "  msg_more INTEGER NOT NULL,\n"
          + "  last_msg_id INTEGER ,\n"
          + "  PRIMARY KEY(account_id, friend_user_id) ,\n"
          + "  FOREIGN KEY (last_msg_id) REFERENCES message(_id)"
          + ")");
      // Column names must match the keys Account.ValuesBuilder writes and the names CursorMapper
      // reads. Every column is NOT NULL, so an insert missing any of them fails.
      db.execSQL(""
          + "CREATE TABLE account ("
          + "   "
          + "  account_id INTEGER NOT NULL PRIMARY KEY,\n"
          + "  unread_msg_count INTEGER NOT NULL ,\n"
          + "  session_more INTEGER NOT NULL,\n"
          + "  session_more_last_time_stamp INTEGER NOT NULL,\n"
          + "  msg_sync_time_stamp INTEGER "
          + "  NOT NULL"
          + "  )");
      // Column order matters: this index serves lookups that filter on account_id first, then
      // friend_user_id, then message_id.
      db.execSQL("CREATE INDEX message_index_id ON message(account_id, friend_user_id, message_id)");
      db.execSQL("CREATE INDEX message_index_timestamp ON message(send_timestamp)");
      // @formatter:on
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // add structural upgrades here
  }
}
