package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PraiseMessage: every parcel read builds one PraiseMessage through its Parcel
 * constructor.
 */
final class MessageCreator implements Parcelable.Creator<PraiseMessage> {
    public PraiseMessage createFromParcel(Parcel source) {
        return readMessage(source);
    }

    public PraiseMessage[] newArray(int size) {
        return newMessageArray(size);
    }

    public PraiseMessage readMessage(Parcel source) {
        return new PraiseMessage(source);
    }

    public PraiseMessage[] newMessageArray(int size) {
        return new PraiseMessage[size];
    }
}
