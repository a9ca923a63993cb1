/*
 * A parcelable emoji entry made of an int icon and its String value. writeToParcel writes the icon
 * first and the value second. The Parcel constructor reads them back in the same order, and
 * FaceIconCreator uses it to rebuild instances.
 */
package com.calnedor.dfwc.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceIcon implements Parcelable {
    public static final Creator<FaceIcon> CREATOR = new FaceIconCreator();

    private int icon;
    private String value;

    @Override
    public String toString() {
        return "FaceIcon{" +
                "icon=" + icon +
                ", value='" + value + '\'' +
                '}';
    }

    public FaceIcon(int icon, String value) {
        this.icon = icon;
        this.value = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(icon);
        out.writeString(value);
    }

    /**
     * The read order must match writeToParcel: the int first, then the string.
     */
    protected FaceIcon(Parcel parcel) {
        this.icon = parcel.readInt();
        this.value = parcel.readString();
    }

    public int getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

}
