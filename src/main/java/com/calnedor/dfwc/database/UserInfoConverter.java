/*
 * SQLDelight ColumnAdapter that stores a PicData as a JSON string in one column and reads it back.
 * marshal writes an empty string for null. readUserInfo returns null for an empty or null column.
 * Parse errors are caught and printed, so a bad value also reads as null.
 */
package com.calnedor.dfwc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.util.JsonModelParser;
import com.squareup.sqldelight.ColumnAdapter;

public final class UserInfoConverter implements ColumnAdapter {

  @Override
  public void marshal(ContentValues values, String key, Object value) {
    putUserInfo(values, key, (PicData) value);
  }

  @Override
  public Object map(Cursor cursor, int index) {
    return readUserInfo(cursor, index);
  }

  public void putUserInfo(ContentValues values, String key, PicData value) {
    if (value != null) {
      values.put(key, JsonModelParser.toJsonString(value));
    } else {
      values.put(key, "");
    }
  }

  public PicData readUserInfo(Cursor cursor, int columnIndex) {
    PicData userinfo = null;
    try {
      String value = cursor.getString(columnIndex);
      if (!TextUtils.isEmpty(value)) {
        userinfo = JsonModelParser.parseImageSet(JSON.parseObject(value));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return userinfo;
  }
}
