/*
 * Carries a label and an int value across a Parcel. The constructor that takes a Parcel must read
 * the fields in the same order that writeToParcel writes them.
 */
package com.telribex.bottomdialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the bottom dialog: the text shown (key) and the value handed to the click listener.
 */
public class WFYBottomDialogBean implements Parcelable {
    private String key;
    private int value;

    /**
     * Leaves key null and value 0 until the setters are called.
     */
    public WFYBottomDialogBean() {
    }

    /**
     * Reads the string first and then the int, matching writeToParcel.
     */
    protected WFYBottomDialogBean(Parcel in) {
        key = in.readString();
        value = in.readInt();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Android needs this static CREATOR to rebuild the bean from a Parcel and to make arrays of
     * it.
     */
    public static final Creator<WFYBottomDialogBean> CREATOR = new Creator<WFYBottomDialogBean>() {
        @Override
        public WFYBottomDialogBean createFromParcel(Parcel in) {
            return new WFYBottomDialogBean(in);
        }

        @Override
        public WFYBottomDialogBean[] newArray(int size) {
            return new WFYBottomDialogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(value);
    }
}
