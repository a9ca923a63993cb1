/*
 * Maps UserInfoModel to the `UserInfoModel` table. d supplies the CREATE statement and c the
 * six-column INSERT. Each one-letter override casts its model to UserInfoModel and delegates to a
 * named method. toContentValues and bindToStatement write the six fields in the INSERT's column
 * order. loadFromCursor copies a row back into a model. buildPrimaryCondition builds a condition
 * on userId alone.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;

public final class UserInfoModelAdapter
    extends com.raizlabs.android.dbflow.structure.g {
  /**
   * The casts in these overrides mean a model of any other class throws ClassCastException.
   */
  @Override
  public com.raizlabs.android.dbflow.d.a.e_2 a(com.raizlabs.android.dbflow.structure.f_2 model) {
    return buildPrimaryCondition((UserInfoModel) model);
  }

  @Override
  public void a(ContentValues values, com.raizlabs.android.dbflow.structure.f_2 model) {
    bindContentValues(values, (UserInfoModel) model);
  }

  @Override
  public void a(Cursor cursor, com.raizlabs.android.dbflow.structure.f_2 model) {
    loadFromCursor(cursor, (UserInfoModel) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.a.f_2 statement, com.raizlabs.android.dbflow.structure.f_2 model, int start) {
    bindToStatement(statement, (UserInfoModel) model, start);
  }

  @Override
  public boolean a(com.raizlabs.android.dbflow.structure.f_2 model, com.raizlabs.android.dbflow.structure.a.g wrapper) {
    return insert((UserInfoModel) model, wrapper);
  }

  @Override
  public com.raizlabs.android.dbflow.structure.f_2 f() {
    return newModel();
  }

  public UserInfoModelAdapter(
      com.raizlabs.android.dbflow.config.d_2 databaseDefinition,
      com.raizlabs.android.dbflow.config.c_2 flowManager) {
    super(flowManager);
  }

  @Override
  public final Class<UserInfoModel> a() {
    return UserInfoModel.class;
  }

  /**
   * Backtick-quoted table name, the same name used in c and d.
   */
  @Override
  public final String b() {
     return "`UserInfoModel`";
  }

  /**
   * Keys come from the UserInfoModelProperties fields. A null string is written with putNull, so
   * its key is present with a null value rather than left out. Long fields are always written, 0
   * included.
   */
  public final void toContentValues(ContentValues values, UserInfoModel model) {
    values.put(UserInfoModelProperties.USER_ID.d(), model.userId);
    if (model.accessToken != null) {
      values.put(UserInfoModelProperties.ACCESS_TOKEN.d(), model.accessToken);
    } else {
      values.putNull(UserInfoModelProperties.ACCESS_TOKEN.d());
    }
    values.put(UserInfoModelProperties.ACCESS_TOKEN_EXPIRE_TIME.d(), model.accessTokenExpireTime);
    if (model.refreshToken != null) {
      values.put(UserInfoModelProperties.REFRESH_TOKEN.d(), model.refreshToken);
    } else {
      values.putNull(UserInfoModelProperties.REFRESH_TOKEN.d());
    }
    values.put(UserInfoModelProperties.REFRESH_TOKEN_EXPIRE_TIME.d(), model.refreshTokenExpireTime);
    if (model.key != null) {
      values.put(UserInfoModelProperties.KEY.d(), model.key);
    } else {
      values.putNull(UserInfoModelProperties.KEY.d());
    }
  }

  public final void bindContentValues(ContentValues values, UserInfoModel model) {
    toContentValues(values,model);
  }

  /**
   * Positions 1 to 6 plus start follow the column order of the INSERT in c. With start 0, userId
   * goes to 1 and key to 6; with start 2, they go to 3 and 8. A null string takes the one-argument
   * call at its position. Reordering the columns in c requires the same change here.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.a.f_2 statement, UserInfoModel model, int start) {
    statement.a(1 + start, model.userId);
    if (model.accessToken != null) {
      statement.a(2 + start, model.accessToken);
    } else {
      statement.a(2 + start);
    }
    statement.a(3 + start, model.accessTokenExpireTime);
    if (model.refreshToken != null) {
      statement.a(4 + start, model.refreshToken);
    } else {
      statement.a(4 + start);
    }
    statement.a(5 + start, model.refreshTokenExpireTime);
    if (model.key != null) {
      statement.a(6 + start, model.key);
    } else {
      statement.a(6 + start);
    }
  }

  /**
   * The six placeholders match the positions used by bindToStatement.
   */
  @Override
  public final String c() {
    return "INSERT INTO `UserInfoModel`(`userId`,`accessToken`,`accessTokenExpireTime`,`refreshToken`,`refreshTokenExpireTime`,`key`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * userId is the primary key and is also UNIQUE ON CONFLICT FAIL, so inserting a second row with
   * the same userId fails instead of replacing the first. Every other column accepts NULL.
   */
  @Override
  public final String d() {
    return "CREATE TABLE IF NOT EXISTS `UserInfoModel`(`userId` INTEGER UNIQUE ON CONFLICT FAIL,`accessToken` TEXT,`accessTokenExpireTime` INTEGER,`refreshToken` TEXT,`refreshTokenExpireTime` INTEGER,`key` TEXT, PRIMARY KEY(`userId`));";
  }

  /**
   * Each column is looked up by name. When a column is absent (index -1) or SQL NULL, numeric
   * fields are set to 0 and strings to null, so fields missing from a narrow projection are reset
   * rather than kept.
   */
  public final void loadFromCursor(Cursor cursor, UserInfoModel model) {
    int index_userId= cursor.getColumnIndex("userId");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId= cursor.getLong(index_userId);
    } else {
      model.userId= 0;
    }

    int index_accessToken= cursor.getColumnIndex("accessToken");
    if(index_accessToken != -1 && !cursor.isNull(index_accessToken)) {
      model.accessToken= cursor.getString(index_accessToken);
    } else {
      model.accessToken= null;
    }

    int index_accessTokenExpireTime= cursor.getColumnIndex("accessTokenExpireTime");
    if(index_accessTokenExpireTime != -1 && !cursor.isNull(index_accessTokenExpireTime)) {
      model.accessTokenExpireTime= cursor.getLong(index_accessTokenExpireTime);
    } else {
      model.accessTokenExpireTime= 0;
    }

    int index_refreshToken= cursor.getColumnIndex("refreshToken");
    if(index_refreshToken != -1 && !cursor.isNull(index_refreshToken)) {
      model.refreshToken= cursor.getString(index_refreshToken);
    } else {
      model.refreshToken= null;
    }

    int index_refreshTokenExpireTime= cursor.getColumnIndex("refreshTokenExpireTime");
    if(index_refreshTokenExpireTime != -1 && !cursor.isNull(index_refreshTokenExpireTime)) {
      model.refreshTokenExpireTime= cursor.getLong(index_refreshTokenExpireTime);
    } else {
      model.refreshTokenExpireTime= 0;
    }

    int index_key= cursor.getColumnIndex("key");
    if(index_key != -1 && !cursor.isNull(index_key)) {
      model.key= cursor.getString(index_key);
    } else {
      model.key= null;
    }
  }

  /**
   * Only userId is taken from the model here, via buildPrimaryCondition, and the chain is built on
   * the UserInfoModel class. True means the last call, given wrapper, returned more than zero.
   */
  public final boolean insert(UserInfoModel model, com.raizlabs.android.dbflow.structure.a.g wrapper) {
    return new com.raizlabs.android.dbflow.d.a.q(com.raizlabs.android.dbflow.d.a.l.a(new com.raizlabs.android.dbflow.d.a.a.b_2[0])).a(UserInfoModel.class).a(buildPrimaryCondition(model)).a(wrapper) > 0;
  }

  /**
   * Filters on userId alone, matching the single-column primary key declared in d.
   */
  public final com.raizlabs.android.dbflow.d.a.e_2 buildPrimaryCondition(UserInfoModel model) {
    com.raizlabs.android.dbflow.d.a.e_2 clause= com.raizlabs.android.dbflow.d.a.e_2.h();
    clause.a(UserInfoModelProperties.USER_ID.b(model.userId));
    return clause;
  }

  /**
   * Returns a fresh model with every field at 0 or null; f hands this out.
   */
  public final UserInfoModel newModel() {
    return new UserInfoModel();
  }
}
