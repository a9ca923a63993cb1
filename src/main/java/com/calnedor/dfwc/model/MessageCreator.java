package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Message2: every parcel read builds one Message2 through its Parcel
 * constructor.
 */
final class MessageCreator implements Parcelable.Creator<Message2> {
    public Message2 createFromParcel(Parcel source) {
        return readMessage(source);
    }

    public Message2[] newArray(int size) {
        return newMessageArray(size);
    }

    public Message2 readMessage(Parcel source) {
        return new Message2(source);
    }

    public Message2[] newMessageArray(int size) {
        return new Message2[size];
    }
}
