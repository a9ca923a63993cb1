// Stands in for the app's backend: a login's tokens and its hmackey.
package com.calnedor.dfwc.server;

final class Session {
    final Account account;
    final String hmacKey;
    String accessToken;
    String refreshToken;
    long accessExpires;
    long refreshExpires;

    Session(Account account, String hmacKey) {
        this.account = account;
        this.hmacKey = hmacKey;
    }
}
