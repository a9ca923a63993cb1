/*
 * Serves as ImageItem.CREATOR whenever an ImageItem comes out of an Intent or Bundle; it reads
 * exactly one string, so writeToParcel must keep writing only the path.
 */
package me.nereo.multi_image_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ImageItem.CREATOR: reads back the path written by ImageItem.writeToParcel.
 */
final class ImageItemCreator implements Parcelable.Creator<ImageItem> {

    @Override
    public ImageItem createFromParcel(Parcel source) {
        return new ImageItem(source.readString());
    }

    @Override
    public ImageItem[] newArray(int size) {
        return new ImageItem[size];
    }
}
