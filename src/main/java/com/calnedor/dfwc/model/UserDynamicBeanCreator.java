/*
 * Untyped Parcelable.Creator that rebuilds DynamicInfo objects. createFromParcel calls
 * DynamicInfo's Parcel constructor through fromParcel, and newArray returns a DynamicInfo array of
 * the requested size.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserDynamicBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DynamicInfo fromParcel(Parcel source) {
        return new DynamicInfo(source);
    }

    public DynamicInfo[] createArray(int size) {
        return new DynamicInfo[size];
    }
}
