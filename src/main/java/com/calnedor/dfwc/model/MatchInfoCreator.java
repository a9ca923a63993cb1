/*
 * Untyped Parcelable.Creator behind MatchInfo.CREATOR. createFromParcel and newArray forward to
 * typed helpers that call MatchInfo's protected Parcel constructor or allocate a MatchInfo array.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MatchInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public MatchInfo fromParcel(Parcel source) {
        return new MatchInfo(source);
    }

    public MatchInfo[] createArray(int size) {
        return new MatchInfo[size];
    }
}
