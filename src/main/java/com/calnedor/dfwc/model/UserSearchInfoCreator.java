/*
 * Untyped Parcelable.Creator behind UserSearchInfo.CREATOR. createFromParcel calls
 * UserSearchInfo's protected Parcel constructor through fromParcel, and newArray allocates a
 * UserSearchInfo array through createArray.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSearchInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UserSearchInfo fromParcel(Parcel source) {
        return new UserSearchInfo(source);
    }

    public UserSearchInfo[] createArray(int size) {
        return new UserSearchInfo[size];
    }
}
