/*
 * Reads and writes rows of the user table by user_id, through a BriteDatabase set once on the
 * shared instance, in the same pattern as AccountDao. save first queries for an existing row, then
 * updates it or inserts a new one built from User.UserValuesBuilder. findById maps the first
 * matching row with User.cursorMapper. Without a database, save returns false and findById returns
 * null.
 */
package com.calnedor.dfwc.database;

import android.database.Cursor;

public class UserDao {

  private UserDao() {
  }

  private static class UserDaoHolder {
    private static final UserDao INSTANCE = new UserDao();
  }

  private com.squareup.sqlbrite.BriteDatabase database;

  public void setDatabase(com.squareup.sqlbrite.BriteDatabase database) {
    this.database = database;
  }

  public static UserDao getInstance() {
    return UserDaoHolder.INSTANCE;
  }

  boolean save(User user) {
    if (database != null && user != null) {
      boolean isHadUser = false;
      Cursor cursor =
          database.query("SELECT * FROM user WHERE user_id = ?",
              new String[] { "" + user.getUserId() });

      try  {
        // Only the first row is checked; user_id is the table's primary key, so there is at most
        // one.
        if (cursor.moveToNext()) {
          isHadUser = cursor.getLong(cursor.getColumnIndex("user_id")) == user.getUserId();
        }
      } finally {
        cursor.close();
      }

      if (isHadUser) {
        long row =
            database.update("user", new User.UserValuesBuilder(user).getValues(), "user_id = ?",
                new String[] { "" + user.getUserId() });
        return row > 0;
      } else {
        // insert returns the new row id, or -1 on failure, hence the > 0 test.
        long id = database.insert("user", new User.UserValuesBuilder(user).getValues());
        return id > 0;
      }
    }
    return false;
  }

  User findById(long userId) {
    User user = null;

    if (database != null) {
      Cursor cursor =
          database.query("SELECT * FROM user WHERE user_id = ?",
              new String[]{"" + userId});

      try {
        if (cursor.moveToNext()) {
          long userId2 = cursor.getLong(cursor.getColumnIndex("user_id"));
          if (userId == userId2) {
            user = User.cursorMapper.fromCursor(cursor);
          }
        }
      } finally {
        cursor.close();
      }
    }

    return user;
  }
}
