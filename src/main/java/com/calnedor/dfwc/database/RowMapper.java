/*
 * Adapts ConversationRow.create to an RxJava Func1 so a stream of cursors maps to ConversationRow
 * values. call and mapRow give the same result.
 */
package com.calnedor.dfwc.database;

import android.database.Cursor;

import rx.functions.Func1;

final class RowMapper implements Func1<Cursor, ConversationRow> {

  @Override
  public ConversationRow call(Cursor cursor) {
    return mapRow(cursor);
  }

  public ConversationRow mapRow(Cursor cursor) {
    return ConversationRow.create(cursor);
  }
}
