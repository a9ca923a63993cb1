/*
 * Parcelable set of up to five ImageInfo variants for one picture, and any of them may be null.
 * writeToParcel and the Parcel constructor move the five fields in one fixed order: local,
 * thumbnail, small, middle, origin.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PicData implements Parcelable {
    public ImageInfo localPic;
    public ImageInfo thumbnailPic;
    public ImageInfo smallPic;
    public ImageInfo middlePic;
    public ImageInfo originPic;

    public PicData() {
    }

    @Override
    public String toString() {
        return "PicData{" +
                "localPic=" + localPic +
                ", thumbnailPic=" + thumbnailPic +
                ", smallPic=" + smallPic +
                ", middlePic=" + middlePic +
                ", originPic=" + originPic +
                '}';
    }

    /**
     * The Android framework looks this up by name, and UserPhotoGroup passes it to
     * createTypedArrayList. It delegates to PicDataCreator.
     */
    public static final Parcelable.Creator<PicData> CREATOR = new PicDataCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.localPic, flags);
        dest.writeParcelable(this.thumbnailPic, flags);
        dest.writeParcelable(this.smallPic, flags);
        dest.writeParcelable(this.middlePic, flags);
        dest.writeParcelable(this.originPic, flags);
    }

    protected PicData(Parcel in) {
        // Reads must follow the write order exactly. Swapping two of these lines would silently
        // put each image into the wrong field.
        this.localPic = in.readParcelable(ImageInfo.class.getClassLoader());
        this.thumbnailPic = in.readParcelable(ImageInfo.class.getClassLoader());
        this.smallPic = in.readParcelable(ImageInfo.class.getClassLoader());
        this.middlePic = in.readParcelable(ImageInfo.class.getClassLoader());
        this.originPic = in.readParcelable(ImageInfo.class.getClassLoader());
    }
}
