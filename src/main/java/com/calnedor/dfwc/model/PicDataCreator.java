package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds PicData objects from a parcel and PicData arrays of the requested size.
 */
final class PicDataCreator implements Parcelable.Creator<PicData> {
    @Override
    public PicData createFromParcel(Parcel source) {
        return new PicData(source);
    }

    @Override
    public PicData[] newArray(int size) {
        return new PicData[size];
    }
}
