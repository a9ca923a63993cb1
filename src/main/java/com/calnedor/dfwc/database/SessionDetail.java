/*
 * Holds an unchanging trio of session, message and friend user as a ConversationRow, refusing any
 * null argument at construction. Equality and the hash code are both derived from all three parts.
 */
package com.calnedor.dfwc.database;

final class SessionDetail extends ConversationRow {
  private final Session session;
  private final ChatMessage message;
  private final User friend;

  SessionDetail(Session session, ChatMessage message, User friend) {
    // Checks run in argument order, so when several arguments are null the error names the first
    // one, session.
    if (session == null) {
      throw new NullPointerException("Null session");
    }
    this.session = session;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (friend == null) {
      throw new NullPointerException("Null friend");
    }
    this.friend = friend;
  }

  @Override
  public Session getSession() {
    return session;
  }

  @Override
  public ChatMessage getMessage() {
    return message;
  }

  @Override
  public User getFriend() {
    return friend;
  }

  @Override
  public String toString() {
    return "SessionDetail{"
      + "session=" + session + ", "
      + "message=" + message + ", "
      + "friend=" + friend
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ConversationRow) {
      ConversationRow that = (ConversationRow) o;
      return this.session.equals(that.getSession())
        && this.message.equals(that.getMessage())
        && this.friend.equals(that.getFriend());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003 then xor scheme as Account.hashCode, with each part's own
    // hashCode in place of the fields.
    int h = 1;
    h *= 1000003;
    h ^= session.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= friend.hashCode();
    return h;
  }
}
