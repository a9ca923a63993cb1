/*
 * Untyped Parcelable.Creator behind UserPhotoGroup.CREATOR. createFromParcel calls
 * UserPhotoGroup's protected Parcel constructor through fromParcel, and newArray allocates a
 * UserPhotoGroup array through createArray.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPhotoGroupCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UserPhotoGroup fromParcel(Parcel source) {
        return new UserPhotoGroup(source);
    }

    public UserPhotoGroup[] createArray(int size) {
        return new UserPhotoGroup[size];
    }
}
