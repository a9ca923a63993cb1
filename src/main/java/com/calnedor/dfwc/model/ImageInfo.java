package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One size of a picture: its server url or local path, and its width and height in pixels.
 */
public class ImageInfo implements Parcelable {
    public String url;
    public String path;
    public int width;
    public int height;

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        this.url = in.readString();
        this.path = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<ImageInfo> CREATOR = new PicInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    @Override
    public String toString() {
        return "ImageInfo{url='" + url + "', path='" + path + "', width=" + width + ", height=" + height + '}';
    }
}
