package me.nereo.multi_image_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the device's media store, handed between the picker screens by its file path.
 */
public class ImageItem implements Parcelable {
    public static final Parcelable.Creator<ImageItem> CREATOR = new ImageItemCreator();

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
