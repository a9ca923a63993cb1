/*
 * Untyped Parcelable.Creator behind PlaceInfo.CREATOR. createFromParcel and newArray forward to
 * typed helpers that call PlaceInfo's protected Parcel constructor or allocate a PlaceInfo array.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public PlaceInfo fromParcel(Parcel source) {
        return new PlaceInfo(source);
    }

    public PlaceInfo[] createArray(int size) {
        return new PlaceInfo[size];
    }
}
