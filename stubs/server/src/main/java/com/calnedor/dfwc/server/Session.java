// Stands in for the app's backend: a login, which its tokens (Store.byAccess, byRefresh) name, and its hmackey.
package com.calnedor.dfwc.server;

final class Session {
    final Account account;
    final String hmacKey;

    Session(Account account, String hmacKey) {
        this.account = account;
        this.hmacKey = hmacKey;
    }
}
