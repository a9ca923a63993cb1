/*
 * Default UserFactory that forwards every decoded column to the public User constructor, so rows
 * read through User.cursorMapper get its null checks.
 */
package com.calnedor.dfwc.database;

import com.calnedor.dfwc.model.PicData;

final class UserFactoryImpl implements User.UserFactory<User> {

  @Override public User create(long user_id, String nick_name, int sex, String city, int job_type, String job_desc, int age, int star_id, String star_desc, PicData avatar, int singleton, int acount_type, String signature, String tag) {
    return new User(user_id, nick_name, sex, city, job_type, job_desc, age, star_id, star_desc, avatar, singleton, acount_type, signature, tag);
  }
}
