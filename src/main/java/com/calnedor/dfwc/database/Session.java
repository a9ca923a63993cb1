/*
 * Value type for one row of the session table, keyed by account and friend user, with no setters.
 * It holds the unread count, the unread timestamp, the match type, a more-messages flag and an
 * optional last message id. SessionCursorMapper reads a row by column name and passes the eight
 * values to a SessionCreator, so other Session subtypes can be produced; MAPPER uses
 * DefaultSessionCreator. SessionValuesBuilder goes the other way and fills ContentValues for
 * inserts and updates. SessionBuilder checks that required fields are set before constructing a
 * Session. equals and hashCode cover all eight fields.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

public class Session {

  private long accountId;

  private long sessionId;

  private long friendUserId;

  private int unreadMsgCount;

  private long unreadMsgTimestamp;

  private int matchType;

  /**
   * Stored as integer 1 or 0 in the msg_more column.
   */
  private boolean msgMore;

  /**
   * Boxed because last_msg_id may be NULL. The mapper, equals and hashCode all keep null apart
   * from any id.
   */
  private Long lastMsgId;

  public Session(long accountId, long sessionId, long friendUserId, int unreadMsgCount,
                 long unreadMsgTimestamp, int matchType, boolean msgMore, Long lastMsgId) {
    this.accountId = accountId;
    this.sessionId = sessionId;
    this.friendUserId = friendUserId;
    this.unreadMsgCount = unreadMsgCount;
    this.unreadMsgTimestamp = unreadMsgTimestamp;
    this.matchType = matchType;
    this.msgMore = msgMore;
    this.lastMsgId = lastMsgId;
  }

  public long getAccountId() {
    return this.accountId;
  }

  public long getSessionId() {
    return this.sessionId;
  }

  public long getFriendUserId() {
    return this.friendUserId;
  }

  public int getUnreadMsgCount() {
    return this.unreadMsgCount;
  }

  public long getUnreadMsgTimestamp() {
    return this.unreadMsgTimestamp;
  }

  public int getMatchType() {
    return this.matchType;
  }

  public boolean isMsgMore() {
    return this.msgMore;
  }

  public Long getLastMsgId() {
    return this.lastMsgId;
  }

  /**
   * Generic over the Session subtype, so a custom SessionCreator can return its own class from the
   * same column reads.
   */
  static final class SessionCursorMapper<T extends Session> {

    private final SessionCreator<T> creator;

    protected SessionCursorMapper(SessionCreator<T> creator) {
      this.creator = creator;
    }

    public T fromCursor(Cursor cursor) {
      // Columns are looked up by name, so extra columns, as in a joined query, do no harm. A
      // msg_more of anything other than 1, for example 2, reads as false.
      return this.creator.create(cursor.getLong(cursor.getColumnIndex("account_id")), cursor.getLong(cursor.getColumnIndex("session_id")), cursor.getLong(cursor.getColumnIndex("friend_user_id")), cursor.getInt(cursor.getColumnIndex("unread_msg_count")), cursor.getLong(cursor.getColumnIndex("unread_msg_timestamp")), cursor.getInt(cursor.getColumnIndex("match_type")), cursor.getInt(cursor.getColumnIndex("msg_more")) == 1, cursor.isNull(cursor.getColumnIndex("last_msg_id")) ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndex("last_msg_id"))));
    }
  }

  /**
   * Shared mapper that SessionDao and ConversationRow use to turn cursor rows into plain Session
   * objects.
   */
  public static final SessionCursorMapper<Session> MAPPER = new SessionCursorMapper(new DefaultSessionCreator());

  /**
   * Receives the column values in table order and returns the concrete session type.
   */
  public interface SessionCreator<R extends Session> {
    R create(long account_id, long session_id, long friend_user_id, int unread_msg_count, long unread_msg_timestamp, int match_type, boolean msg_more, Long last_msg_id);
  }

  /**
   * Collects column values keyed by table column name. Each setter returns this for chaining and
   * overwrites any earlier value for that key.
   */
  public static class SessionValuesBuilder {

    /**
     * Protected, so subclasses can add further columns to the same map.
     */
    protected ContentValues values;

    public SessionValuesBuilder() {
      this.values = new ContentValues();
    }

    /**
     * Copies every field of an existing session, so the values form a complete row for an insert
     * or a whole-row update.
     */
    public SessionValuesBuilder(Session copy) {
      this();
      this.setAccountId(copy.getAccountId());
      this.setSessionId(copy.getSessionId());
      this.setFriendUserId(copy.getFriendUserId());
      this.setUnreadMsgCount(copy.getUnreadMsgCount());
      this.setUnreadMsgTimestamp(copy.getUnreadMsgTimestamp());
      this.setMatchType(copy.getMatchType());
      this.setMsgMore(copy.isMsgMore());
      this.setLastMsgId(copy.getLastMsgId());
    }

    /**
     * Returns the builder's own map, not a copy, so later setter calls still change it.
     */
    public final ContentValues toContentValues() {
      return this.values;
    }

    public Session.SessionValuesBuilder setAccountId(long account_id) {
      this.values.put("account_id", account_id);
      return this;
    }

    public Session.SessionValuesBuilder setSessionId(long session_id) {
      this.values.put("session_id", session_id);
      return this;
    }

    public Session.SessionValuesBuilder setFriendUserId(long friend_user_id) {
      this.values.put("friend_user_id", friend_user_id);
      return this;
    }

    public Session.SessionValuesBuilder setUnreadMsgCount(int unread_msg_count) {
      this.values.put("unread_msg_count", unread_msg_count);
      return this;
    }

    public Session.SessionValuesBuilder setUnreadMsgTimestamp(long unread_msg_timestamp) {
      this.values.put("unread_msg_timestamp", unread_msg_timestamp);
      return this;
    }

    public Session.SessionValuesBuilder setMatchType(int match_type) {
      this.values.put("match_type", match_type);
      return this;
    }

    public Session.SessionValuesBuilder setMsgMore(boolean msg_more) {
      // Booleans are written as 1 or 0, which is the form the cursor mapper reads back.
      this.values.put("msg_more", msg_more ? 1 : 0);
      return this;
    }

    /**
     * A null id puts an explicit NULL for last_msg_id, which clears the column when used in an
     * update.
     */
    public Session.SessionValuesBuilder setLastMsgId(Long last_msg_id) {
      this.values.put("last_msg_id", last_msg_id);
      return this;
    }
  }

  /**
   * Holds fields as boxed values so that unset ones can be detected. There is no setter for
   * lastMsgId, so build always passes null for it.
   */
  public static final class SessionBuilder {

    private Long accountId;

    private Long sessionId;

    private Long friendUserId;

    private Integer unreadMsgCount;

    private Long unreadMsgTimestamp;

    private Integer matchType;

    private Boolean msgMore;

    private Long lastMsgId;

    public Session.SessionBuilder setAccountId(long accountId) {
      this.accountId = accountId;
      return this;
    }

    public Session.SessionBuilder setFriendUserId(long friendUserId) {
      this.friendUserId = friendUserId;
      return this;
    }

    public Session.SessionBuilder setMsgMore(boolean msgMore) {
      this.msgMore = msgMore;
      return this;
    }

    public Session.SessionBuilder setSessionId(long sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Session.SessionBuilder setUnreadMsgCount(int unreadMsgCount) {
      this.unreadMsgCount = unreadMsgCount;
      return this;
    }

    public Session.SessionBuilder setUnreadMsgTimestamp(long unreadMsgTimestamp) {
      this.unreadMsgTimestamp = unreadMsgTimestamp;
      return this;
    }

    public Session.SessionBuilder setMatchType(int matchType) {
      this.matchType = matchType;
      return this;
    }

    /**
     * Every field except lastMsgId is required, and all missing names are collected into one
     * message. For example, setting only the account and friend ids throws "Missing required
     * properties: session_id unread_msg_count unread_msg_timestamp match_type msg_more".
     */
    public Session build() {
      String missing = "";
      if (this.accountId == null) {
        missing = missing + " account_id";
      }

      if (this.sessionId == null) {
        missing = missing + " session_id";
      }

      if (this.friendUserId == null) {
        missing = missing + " friend_user_id";
      }

      if (this.unreadMsgCount == null) {
        missing = missing + " unread_msg_count";
      }

      if (this.unreadMsgTimestamp == null) {
        missing = missing + " unread_msg_timestamp";
      }

      if (this.matchType == null) {
        missing = missing + " match_type";
      }

      if (this.msgMore == null) {
        missing = missing + " msg_more";
      }

      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      } else {
        return new Session(this.accountId.longValue(), this.sessionId.longValue(), this.friendUserId.longValue(), this.unreadMsgCount.intValue(), this.unreadMsgTimestamp.longValue(), this.matchType.intValue(), this.msgMore.booleanValue(), this.lastMsgId);
      }
    }
  }
  @Override
  public String toString() {
    return "Session{" +
            "account_id=" + accountId + ", " +
            "session_id=" + sessionId + ", " +
            "friend_user_id=" + friendUserId + ", " +
            "unread_msg_count=" + unreadMsgCount + ", " +
            "unread_msg_timestamp=" + unreadMsgTimestamp + ", " +
            "match_type=" + matchType + ", " +
            "msg_more=" + msgMore + ", " +
            "last_msg_id=" + lastMsgId +
            "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Session) {
      Session that = (Session) o;
      // lastMsgId is compared with equals rather than ==, because two equal boxed Long values can
      // be different objects.
      return (this.accountId == that.getAccountId())
              && (this.sessionId == that.getSessionId())
              && (this.friendUserId == that.getFriendUserId())
              && (this.unreadMsgCount == that.getUnreadMsgCount())
              && (this.unreadMsgTimestamp == that.getUnreadMsgTimestamp())
              && (this.matchType == that.getMatchType())
              && (this.msgMore == that.isMsgMore())
              && ((this.lastMsgId == null) ? (that.getLastMsgId() == null) : this.lastMsgId.equals(that.getLastMsgId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field that equals compares, in declaration order, so
    // equal sessions get equal hashes. Each long is folded to an int by XORing its high 32 bits
    // into its low bits. The boolean uses 1231 or 1237, as Boolean.hashCode does.
    int h = 1;
    h *= 1000003;
    h ^= (this.accountId >>> 32) ^ this.accountId;
    h *= 1000003;
    h ^= (this.sessionId >>> 32) ^ this.sessionId;
    h *= 1000003;
    h ^= (this.friendUserId >>> 32) ^ this.friendUserId;
    h *= 1000003;
    h ^= this.unreadMsgCount;
    h *= 1000003;
    h ^= (this.unreadMsgTimestamp >>> 32) ^ this.unreadMsgTimestamp;
    h *= 1000003;
    h ^= this.matchType;
    h *= 1000003;
    h ^= this.msgMore ? 1231 : 1237;
    h *= 1000003;
    h ^= (this.lastMsgId == null) ? 0 : this.lastMsgId.hashCode();
    return h;
  }
}
