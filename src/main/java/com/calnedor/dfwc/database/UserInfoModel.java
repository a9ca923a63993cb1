/*
 * Holds one user's credentials as plain fields: a user id, an access token and a refresh token
 * each with an expiry time, and a key. The fields are package-private, so UserInfoModelAdapter in
 * the same package reads and writes them directly. Numeric fields stay 0 and strings stay null
 * until set.
 */
package com.calnedor.dfwc.database;

public class UserInfoModel extends com.raizlabs.android.dbflow.structure.a_2 {
  long userId;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  String accessToken;

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setAccessTokenExpireTime(long accessTokenExpireTime) {
    this.accessTokenExpireTime = accessTokenExpireTime;
  }

  public long getAccessTokenExpireTime() {
    return accessTokenExpireTime;
  }

  long accessTokenExpireTime;

  String refreshToken;

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setRefreshTokenExpireTime(long refreshTokenExpireTime) {
    this.refreshTokenExpireTime = refreshTokenExpireTime;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public long getRefreshTokenExpireTime() {
    return refreshTokenExpireTime;
  }

  long refreshTokenExpireTime;

  String key;
}
