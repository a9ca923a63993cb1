/*
 * Untyped Parcelable.Creator for ImageInfo. createFromParcel forwards to fromParcel, which calls
 * ImageInfo's Parcel constructor, and newArray forwards to createArray, which allocates an
 * ImageInfo array.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PicInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ImageInfo fromParcel(Parcel source) {
        return new ImageInfo(source);
    }

    public ImageInfo[] createArray(int size) {
        return new ImageInfo[size];
    }
}
