/*
 * Parcelable place record with an id, a name, an address, float coordinates, a tag and an int
 * type, copied field by field to and from a Parcel.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceInfo implements Parcelable {
    public long id;
    public String name;
    public String address;
    /**
     * A float keeps about seven significant digits, so a longitude near 120 holds roughly five
     * decimal places.
     */
    public float latitude;
    public float longitude;

    public String tag;
    public int type;


    public static final Parcelable.Creator<PlaceInfo> CREATOR = new PlaceInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        // type is written before tag even though it is declared after it. The constructor follows
        // this write order, so both sides must change together.
        dest.writeInt(this.type);
        dest.writeString(this.tag);
    }

    public PlaceInfo() {
    }

    protected PlaceInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.type = in.readInt();
        this.tag = in.readString();
    }
}
