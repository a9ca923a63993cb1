/*
 * Untyped Parcelable.Creator behind UserBaseInfoOld.CREATOR. createFromParcel calls
 * UserBaseInfoOld's protected Parcel constructor through fromParcel, and newArray allocates a
 * UserBaseInfoOld array through createArray.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBaseInfoOldCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UserBaseInfoOld fromParcel(Parcel source) {
        return new UserBaseInfoOld(source);
    }

    public UserBaseInfoOld[] createArray(int size) {
        return new UserBaseInfoOld[size];
    }
}
