/*
 * Parcelable group of PicData photos with a title, a description and a count. They move to and
 * from a Parcel in the order title, photos, count, description, and both sides must keep that
 * order.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserPhotoGroup implements Parcelable {
    private String title;

    private List<PicData> photos;

    private String description;
    /**
     * count has no getter or setter, so within this class only the Parcel constructor assigns it.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PicData> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PicData> photos) {
        this.photos = photos;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static final Parcelable.Creator<UserPhotoGroup> CREATOR = new UserPhotoGroupCreator();

    public UserPhotoGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList stores each PicData without a class name. The reader must therefore name
        // PicData.CREATOR to rebuild the list.
        dest.writeTypedList(this.photos);
        dest.writeInt(this.count);
        dest.writeString(this.description);
    }

    protected UserPhotoGroup(Parcel in) {
        this.title = in.readString();
        this.photos = in.createTypedArrayList(PicData.CREATOR);
        this.count = in.readInt();
        this.description = in.readString();
    }
}
