package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds UserWithCount objects from a parcel and UserWithCount arrays of the requested size.
 */
final class UserWithCountCreator implements Parcelable.Creator<UserWithCount> {
    @Override
    public UserWithCount createFromParcel(Parcel source) {
        return new UserWithCount(source);
    }

    @Override
    public UserWithCount[] newArray(int size) {
        return new UserWithCount[size];
    }
}
