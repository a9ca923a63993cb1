/*
 * Untyped Parcelable.Creator behind UserBaseInfo.CREATOR. createFromParcel calls UserBaseInfo's
 * protected Parcel constructor through fromParcel, and newArray allocates a UserBaseInfo array
 * through createArray.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBaseInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UserBaseInfo fromParcel(Parcel source) {
        return new UserBaseInfo(source);
    }

    public UserBaseInfo[] createArray(int size) {
        return new UserBaseInfo[size];
    }
}
