/*
 * Reads and writes rows of the account table through a BriteDatabase held by one shared instance.
 * setDatabase must be called before use; while the field is null, both save methods return false
 * and findById returns null. Both save paths first query by account_id, then update an existing
 * row or insert a new one. They report success from the changed-row count or from the new row id.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

public class AccountDao {

  private AccountDao() {
  }

  /**
   * The instance is created on the first getInstance call, when this holder class is initialised.
   */
  private static class AccountDaoHolder {
    private static final AccountDao INSTANCE = new AccountDao();
  }

  private com.squareup.sqlbrite.BriteDatabase database;

  public void setDatabase(com.squareup.sqlbrite.BriteDatabase database) {
    this.database = database;
  }

  public static AccountDao getInstance() {
    return AccountDaoHolder.INSTANCE;
  }

  boolean save(Account account) {
    if (database != null && account != null) {
      boolean isHadAccount = false;
      // The id is passed as a string bind argument, for example 42 becomes "42".
      Cursor cursor =
          database.query("SELECT * FROM account WHERE account_id = ?",
              new String[] { "" + account.getAccountId() });

      try  {
        // Only the first row is checked; account_id is the primary key, so there is at most one.
        if (cursor.moveToNext()) {
          isHadAccount = cursor.getLong(cursor.getColumnIndex("account_id")) == account.getAccountId();
        }
      } finally {
        cursor.close();
      }

      if (isHadAccount) {
        long row =
            database.update("account", new Account.ValuesBuilder(account).getValues(), "account_id = ?",
                new String[] { "" + account.getAccountId() });
        // update returns how many rows changed, so 0 means nothing matched.
        return row > 0;
      } else {
        // insert returns the new row id, or -1 when it fails, hence the > 0 test.
        long id = database.insert("account", new Account.ValuesBuilder(account).getValues());
        return id > 0;
      }
    }
    return false;
  }

  boolean saveValues(ContentValues values) {
    if (database != null && values != null) {
      boolean isHadAccount = false;
      // values must carry an account_id entry; the Long returned here is unboxed into a primitive.
      long accountId = values.getAsLong("account_id");
      Cursor cursor =
          database.query("SELECT * FROM account WHERE account_id = ?",
              new String[] { "" + accountId });

      try  {
        if (cursor.moveToNext()) {
          isHadAccount = cursor.getLong(cursor.getColumnIndex("account_id")) == accountId;
        }
      } finally {
        cursor.close();
      }

      if (isHadAccount) {
        // values are written as given, so an update touches only the keys present. An insert
        // lacking any of the NOT NULL columns is rejected by the table.
        long row = database.update("account", values, "account_id = ?",
                new String[]{"" + accountId});
        return row > 0;
      } else {
        long id = database.insert("account", values);
        return id > 0;
      }
    }
    return false;
  }

  /**
   * Returns null when no database is set or no row has this id.
   */
  Account findById(long accountId) {
    Account account = null;

    if (database != null) {
      Cursor cursor =
          database.query("SELECT * FROM account WHERE account_id = ?",
              new String[]{"" + accountId});

      try {
        if (cursor.moveToNext()) {
          long userId = cursor.getLong(cursor.getColumnIndex("account_id"));
          if (userId == accountId) {
            account = Account.MAPPER.fromCursor(cursor);
          }
        }
      } finally {
        cursor.close();
      }
    }

    return account;
  }
}
