/*
 * Turns one joined cursor row into a ConversationRow holding a session, a chat message and a
 * friend user. MAPPER goes through RowMapper to create, which reads all three from that same row.
 */
package com.calnedor.dfwc.database;

import android.database.Cursor;

import com.google.auto.value.AutoValue;

import rx.functions.Func1;

@AutoValue
public abstract class ConversationRow {
  public static Func1<Cursor, ConversationRow> MAPPER = new RowMapper();

  public abstract Session getSession();

  public abstract ChatMessage getMessage();

  public abstract User getFriend();

  public static ConversationRow create(Cursor c) {
    return new SessionDetail(Session.MAPPER.fromCursor(c), ChatMessage.mapper.fromCursor(c), User.cursorMapper.fromCursor(c));
  }
}
