/*
 * Carries one chat message between the database and the screens. The nested mapper builds a
 * message from a cursor row, and the nested builder turns a message back into column values; both
 * reach the private fields directly. Nullable ids are boxed Longs so a SQL NULL survives the round
 * trip, and booleans are stored as 1 or 0. The extra getters at the end return the same fields as
 * the plain getters under other names.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.calnedor.dfwc.model.PicData;

/**
 * Row model for the message table. A rowId of -1 means the message has no local row yet; the pic
 * column holds the picture as JSON through UserInfoConverter.
 */
public class ChatMessage {

  /**
   * One shared mapper serves every read and builds its converter once here, while each
   * MessageBuilder makes a fresh converter of its own.
   */
  public static final MessageCursorMapper mapper = new MessageCursorMapper(new UserInfoConverter());

  /**
   * Stays -1 on a message made with the constructor; only fromCursor fills it from _id, and
   * MessageBuilder never writes it back.
   */
  private long rowId = -1;
  private long accountId;
  /**
   * Boxed so that a NULL session_id column maps to null and not 0; messageId follows the same
   * rule.
   */
  private Long sessionId;
  private long friendUserId;
  private Long messageId;
  private long fromUserId;
  private long toUserId;
  private String content;
  private PicData pic;
  private int type;
  private boolean read;
  private long createTimestamp;
  private long updateTimestamp;
  private int sendType;
  private long sendTimestamp;
  private boolean delMark;
  private boolean last;

  public ChatMessage() {
  }

  public long getRowId() {
    return rowId;
  }

  public void setRowId(long rowId) {
    this.rowId = rowId;
  }

  public long getAccountId() {
    return accountId;
  }

  public void setAccountId(long accountId) {
    this.accountId = accountId;
  }

  public Long getSessionId() {
    return sessionId;
  }

  public void setSessionId(Long sessionId) {
    this.sessionId = sessionId;
  }

  public long getFriendUserId() {
    return friendUserId;
  }

  public void setFriendUserId(long friendUserId) {
    this.friendUserId = friendUserId;
  }

  public Long getMessageId() {
    return messageId;
  }

  public void setMessageId(Long messageId) {
    this.messageId = messageId;
  }

  public long getFromUserId() {
    return fromUserId;
  }

  public void setFromUserId(long fromUserId) {
    this.fromUserId = fromUserId;
  }

  public long getToUserId() {
    return toUserId;
  }

  public void setToUserId(long toUserId) {
    this.toUserId = toUserId;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public PicData getPic() {
    return pic;
  }

  public void setPic(PicData pic) {
    this.pic = pic;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public boolean isRead() {
    return read;
  }

  public void setRead(boolean read) {
    this.read = read;
  }

  public long getCreateTimestamp() {
    return createTimestamp;
  }

  public void setCreateTimestamp(long createTimestamp) {
    this.createTimestamp = createTimestamp;
  }

  public long getUpdateTimestamp() {
    return updateTimestamp;
  }

  public void setUpdateTimestamp(long updateTimestamp) {
    this.updateTimestamp = updateTimestamp;
  }

  /** 0 sent or received, 1 sending, 2 failed. */
  public int getSendType() {
    return sendType;
  }

  public void setSendType(int sendType) {
    this.sendType = sendType;
  }

  public long getSendTimestamp() {
    return sendTimestamp;
  }

  public void setSendTimestamp(long sendTimestamp) {
    this.sendTimestamp = sendTimestamp;
  }

  public boolean isDelMark() {
    return delMark;
  }

  public void setDelMark(boolean delMark) {
    this.delMark = delMark;
  }

  public boolean isLast() {
    return last;
  }

  public void setLast(boolean last) {
    this.last = last;
  }

  // The names the conversation list (MatchAdapter) reads the same columns under.
  public int getContentType() {
    return type;
  }

  public int getSendStatus() {
    return sendType;
  }

  public PicData getImage() {
    return pic;
  }

  public long getTime() {
    return createTimestamp;
  }

  public long getDisplayTime() {
    return sendTimestamp;
  }

  public static final class MessageCursorMapper {
    private final UserInfoConverter picAdapter;

    MessageCursorMapper(UserInfoConverter picAdapter) {
      this.picAdapter = picAdapter;
    }

    /**
     * Reads the row the cursor is on, looking up each column by name, so the query must select
     * every column named below; the cursor is not moved.
     */
    public ChatMessage fromCursor(Cursor c) {
      ChatMessage m = new ChatMessage();
      m.rowId = c.getLong(c.getColumnIndex("_id"));
      m.accountId = c.getLong(c.getColumnIndex("account_id"));
      int i = c.getColumnIndex("session_id");
      // Checks for NULL before reading, since getLong on a NULL column could give 0 instead.
      m.sessionId = c.isNull(i) ? null : Long.valueOf(c.getLong(i));
      m.friendUserId = c.getLong(c.getColumnIndex("friend_user_id"));
      i = c.getColumnIndex("message_id");
      m.messageId = c.isNull(i) ? null : Long.valueOf(c.getLong(i));
      m.fromUserId = c.getLong(c.getColumnIndex("from_user_id"));
      m.toUserId = c.getLong(c.getColumnIndex("to_user_id"));
      m.content = c.getString(c.getColumnIndex("content"));
      m.pic = picAdapter.readUserInfo(c, c.getColumnIndex("pic"));
      m.type = c.getInt(c.getColumnIndex("type"));
      // Only the value 1 counts as true, so a stored 0 or 2 both read back as false; del_mark and
      // is_last follow the same rule.
      m.read = c.getInt(c.getColumnIndex("isRead")) == 1;
      m.createTimestamp = c.getLong(c.getColumnIndex("create_timestamp"));
      m.updateTimestamp = c.getLong(c.getColumnIndex("update_timestamp"));
      m.sendType = c.getInt(c.getColumnIndex("send_type"));
      m.sendTimestamp = c.getLong(c.getColumnIndex("send_timestamp"));
      m.delMark = c.getInt(c.getColumnIndex("del_mark")) == 1;
      m.last = c.getInt(c.getColumnIndex("is_last")) == 1;
      return m;
    }
  }

  /** Builds the column values of a message; _id is left to the table. */
  public static final class MessageBuilder {
    private final ContentValues values = new ContentValues();

    /**
     * Copies every field but rowId when the builder is made, so later changes to the message are
     * not seen by this builder.
     */
    public MessageBuilder(ChatMessage m) {
      values.put("account_id", m.accountId);
      // A null sessionId or messageId is put as null, giving NULL in the column, which mirrors the
      // checks in fromCursor.
      values.put("session_id", m.sessionId);
      values.put("friend_user_id", m.friendUserId);
      values.put("message_id", m.messageId);
      values.put("from_user_id", m.fromUserId);
      values.put("to_user_id", m.toUserId);
      values.put("content", m.content);
      new UserInfoConverter().putUserInfo(values, "pic", m.pic);
      values.put("type", m.type);
      // Booleans are written as 1 or 0, which fromCursor reads back as true and false.
      values.put("isRead", m.read ? 1 : 0);
      values.put("create_timestamp", m.createTimestamp);
      values.put("update_timestamp", m.updateTimestamp);
      values.put("send_type", m.sendType);
      values.put("send_timestamp", m.sendTimestamp);
      values.put("del_mark", m.delMark ? 1 : 0);
      values.put("is_last", m.last ? 1 : 0);
    }

    /**
     * Returns the builder's own ContentValues and not a copy, so calling build twice hands out the
     * same object.
     */
    public ContentValues build() {
      return values;
    }
  }
}
