/*
 * Builds a plain Account from the five column values, serving as the factory behind
 * Account.MAPPER.
 */
package com.calnedor.dfwc.database;

final class AccountFactoryImpl  implements Account.AccountFactory<Account> {
  @Override
  public Account create(long account_id, int unread_msg_count, boolean session_more,
      long session_more_last_time_stamp, long msg_sync_time_stamp) {
    return new Account(account_id, unread_msg_count, session_more, session_more_last_time_stamp, msg_sync_time_stamp);
  }
}
