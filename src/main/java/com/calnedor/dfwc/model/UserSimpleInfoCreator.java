/*
 * Untyped Parcelable.Creator whose typed helpers build StatusBean objects through StatusBean's
 * Parcel constructor and allocate StatusBean arrays. createFromParcel and newArray forward to
 * those helpers.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSimpleInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public StatusBean fromParcel(Parcel source) {
        return new StatusBean(source);
    }

    public StatusBean[] createArray(int size) {
        return new StatusBean[size];
    }
}
