/*
 * Holds one row of the account table as five plain fields and converts it both ways.
 * Account.ValuesBuilder writes the fields into ContentValues keyed by the table's column names.
 * CursorMapper reads the current cursor row by those same names and builds the object through an
 * AccountFactory. MAPPER wires that mapper to AccountFactoryImpl, so rows read through it come
 * back as plain Account instances. equals and hashCode both cover all five fields, so two reads of
 * an unchanged row compare equal and hash alike.
 */
package com.calnedor.dfwc.database;

import android.database.Cursor;

public class Account {
  private long account_id;
  private int unread_msg_count;
  /**
   * Stored in the session_more column as the integer 1 or 0, not as a boolean.
   */
  private boolean session_more;
  private long session_more_last_time_stamp;
  private long msg_sync_time_stamp;

  public Account(long account_id, int unread_msg_count, boolean session_more,
      long session_more_last_time_stamp, long msg_sync_time_stamp) {
    this.account_id = account_id;
    this.unread_msg_count = unread_msg_count;
    this.session_more = session_more;
    this.session_more_last_time_stamp = session_more_last_time_stamp;
    this.msg_sync_time_stamp = msg_sync_time_stamp;
  }

  /**
   * Leaves every field at 0 or false until the setters fill it.
   */
  public Account() {
  }

  public long getAccountId() {
    return account_id;
  }

  public int getUnreadMsgCount() {
    return unread_msg_count;
  }

  public boolean isSessionMore() {
    return session_more;
  }

  public long getSessionMoreLastTimeStamp() {
    return session_more_last_time_stamp;
  }

  public long getMsgSyncTimeStamp() {
    return msg_sync_time_stamp;
  }

  public void setAccountId(long account_id) {
    this.account_id = account_id;
  }

  public void setUnreadMsgCount(int unread_msg_count) {
    this.unread_msg_count = unread_msg_count;
  }

  public void setSessionMore(boolean session_more) {
    this.session_more = session_more;
  }

  public void setSessionMoreLastTimeStamp(long session_more_last_time_stamp) {
    this.session_more_last_time_stamp = session_more_last_time_stamp;
  }

  public void setMsgSyncTimeStamp(long msg_sync_time_stamp) {
    this.msg_sync_time_stamp = msg_sync_time_stamp;
  }

  @Override
  public String toString() {
    return "Account{"
      + "account_id=" + account_id + ", "
      + "unread_msg_count=" + unread_msg_count + ", "
      + "session_more=" + session_more + ", "
      + "session_more_last_time_stamp=" + session_more_last_time_stamp + ", "
      + "msg_sync_time_stamp=" + msg_sync_time_stamp
      + "}";
  }

  /**
   * instanceof lets subclasses match too; each field of the other object is read through its
   * getter.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof Account) {
      Account that = (Account) o;
      return this.account_id == that.getAccountId()
        && this.unread_msg_count == that.getUnreadMsgCount()
        && this.session_more == that.isSessionMore()
        && this.session_more_last_time_stamp == that.getSessionMoreLastTimeStamp()
        && this.msg_sync_time_stamp == that.getMsgSyncTimeStamp();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in by multiplying by 1000003 and then xor-ing. For example, with account_id
    // 5 the first step gives 1000003 ^ 5 = 1000006. Long fields are first folded as high 32 bits
    // xor low 32 bits, and the compound assignment narrows the result back to int.
    int h = 1;
    h *= 1000003;
    h ^= (account_id >>> 32) ^ account_id;
    h *= 1000003;
    h ^= unread_msg_count;
    h *= 1000003;
    // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
    h ^= session_more ? 1231 : 1237;
    h *= 1000003;
    h ^= (session_more_last_time_stamp >>> 32) ^ session_more_last_time_stamp;
    h *= 1000003;
    h ^= (msg_sync_time_stamp >>> 32) ^ msg_sync_time_stamp;
    return h;
  }

  /**
   * Each put method returns this, so calls can be chained. The keys must equal the account column
   * names, because AccountDao hands getValues straight to insert and update.
   */
  static class ValuesBuilder {
	protected android.content.ContentValues values;

	public ValuesBuilder() {
	  values = new android.content.ContentValues();
	}

	/**
	 * Copies all five fields, so an update built from it rewrites every column of the row.
	 */
	public ValuesBuilder(Account value) {
	  values = new android.content.ContentValues();
	  putAccountId(value.getAccountId());
	  putUnreadMsgCount(value.getUnreadMsgCount());
	  putSessionMore(value.isSessionMore());
	  putSessionMoreLastTimeStamp(value.getSessionMoreLastTimeStamp());
	  putMsgSyncTimeStamp(value.getMsgSyncTimeStamp());
	}

	/**
	 * Returns the builder's own map, so later put calls also change values that were already
	 * handed out.
	 */
	public final android.content.ContentValues getValues() {
	  return values;
	}

	public ValuesBuilder putAccountId(long account_id) {
	  values.put("account_id", account_id);
	  return this;
	}

	public ValuesBuilder putUnreadMsgCount(int unread_msg_count) {
	  values.put("unread_msg_count", unread_msg_count);
	  return this;
	}

	public ValuesBuilder putSessionMore(boolean session_more) {
	  // Encodes true as 1 and false as 0; fromCursor reads back only 1 as true.
	  values.put("session_more", session_more ? 1 : 0);
	  return this;
	}

	public ValuesBuilder putSessionMoreLastTimeStamp(long session_more_last_time_stamp) {
	  values.put("session_more_last_time_stamp", session_more_last_time_stamp);
	  return this;
	}

	public ValuesBuilder putMsgSyncTimeStamp(long msg_sync_time_stamp) {
	  values.put("msg_sync_time_stamp", msg_sync_time_stamp);
	  return this;
	}
  }

  public static final CursorMapper<Account> MAPPER = new CursorMapper<>(new AccountFactoryImpl());

  public static interface AccountFactory<R extends Account> {
	R create(long account_id, int unread_msg_count, boolean session_more,
        long session_more_last_time_stamp, long msg_sync_time_stamp);
  }

  static final class CursorMapper<T extends Account> {
	private final AccountFactory<T> creator;

	protected CursorMapper(AccountFactory<T> accountFactory) {
	  creator = accountFactory;
	}

	/**
	 * Reads whatever row the cursor currently points at, so the caller must move it first, as
	 * AccountDao.findById does with moveToNext. Columns are found by name, so their order in the
	 * SELECT does not matter.
	 */
	public T fromCursor(Cursor cursor) {
	  // session_more becomes true only for a stored 1; any other integer reads as false.
	  return creator.create(
	  	  		    cursor.getLong(cursor.getColumnIndex("account_id")),
			    cursor.getInt(cursor.getColumnIndex("unread_msg_count")),
			    cursor.getInt(cursor.getColumnIndex("session_more")) == 1,
			    cursor.getLong(cursor.getColumnIndex("session_more_last_time_stamp")),
			    cursor.getLong(cursor.getColumnIndex("msg_sync_time_stamp")));
	}	
  }
}
