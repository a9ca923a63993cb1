/*
 * Recreates User objects from a Parcel by calling the User(Parcel) constructor. newArray returns
 * an array of the given size filled with nulls.
 */
package com.calnedor.dfwc.database;

import android.os.Parcel;
import android.os.Parcelable;

final class UserParcelCreator implements Parcelable.Creator<User> {
  @Override
  public User createFromParcel(Parcel source) {
    return createUser(source);
  }

  public User createUser(Parcel source) {
    return new User(source);
  }

  @Override
  public User[] newArray(int size) {
    return newUserArray(size);
  }

  public User[] newUserArray(int size) {
    return new User[size];
  }
}
