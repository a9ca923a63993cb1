/*
 * Holds one static column descriptor for each of UserInfoModel's six columns, each built from the
 * model class and the column name used in the adapter's SQL. Numeric columns use c_2 and string
 * columns d_2<String>. Renaming a column means changing it here, in both SQL strings and in
 * loadFromCursor together. PROVIDER holds a UserInfoModelProvider.
 */
package com.calnedor.dfwc.database;

public final class UserInfoModelProperties {
  public static final com.raizlabs.android.dbflow.runtime.BaseContentProvider.a_2 PROVIDER = new UserInfoModelProvider();

  public static final com.raizlabs.android.dbflow.d.a.a.c_2 USER_ID = new com.raizlabs.android.dbflow.d.a.a.c_2(UserInfoModel.class, "userId");

  public static final com.raizlabs.android.dbflow.d.a.a.d_2<String> ACCESS_TOKEN = new com.raizlabs.android.dbflow.d.a.a.d_2<String>(UserInfoModel.class, "accessToken");

  public static final com.raizlabs.android.dbflow.d.a.a.c_2 ACCESS_TOKEN_EXPIRE_TIME = new com.raizlabs.android.dbflow.d.a.a.c_2(UserInfoModel.class, "accessTokenExpireTime");

  public static final com.raizlabs.android.dbflow.d.a.a.d_2<String> REFRESH_TOKEN = new com.raizlabs.android.dbflow.d.a.a.d_2<String>(UserInfoModel.class, "refreshToken");

  public static final com.raizlabs.android.dbflow.d.a.a.c_2 REFRESH_TOKEN_EXPIRE_TIME = new com.raizlabs.android.dbflow.d.a.a.c_2(UserInfoModel.class, "refreshTokenExpireTime");

  public static final com.raizlabs.android.dbflow.d.a.a.d_2<String> KEY = new com.raizlabs.android.dbflow.d.a.a.d_2<String>(UserInfoModel.class, "key");

}
