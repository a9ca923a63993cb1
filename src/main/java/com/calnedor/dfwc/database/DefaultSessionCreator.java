/*
 * Default SessionCreator that builds a plain Session by passing all eight column values straight
 * to its constructor. Session.MAPPER uses it to turn cursor rows into sessions.
 */
package com.calnedor.dfwc.database;

final class DefaultSessionCreator implements Session.SessionCreator<Session> {

  @Override
  public Session create(long account_id, long session_id, long friend_user_id, int unread_msg_count,
                        long unread_msg_timestamp, int match_type, boolean msg_more, Long last_msg_id) {
    return new Session(account_id, session_id, friend_user_id, unread_msg_count, unread_msg_timestamp, match_type, msg_more, last_msg_id);
  }

}
