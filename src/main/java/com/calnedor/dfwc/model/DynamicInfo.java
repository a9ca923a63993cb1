/*
 * Parcelable value object: built from fields or from a parcel, read through getters, and written
 * by writeToParcel in the order the parcel constructor reads.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A short form of a dynamic: id, text, its topic (id and name, the title), pictures and the
 * background colour of a text-only dynamic.
 */
public class DynamicInfo implements Parcelable {
    private long id;
    private String content;
    private long topicId;
    private String title;
    private List<PicData> pics;
    private String bgColor;

    public DynamicInfo(long id, String content, long topicId, String title, List<PicData> pics, String bgColor) {
        this.id = id;
        this.content = content;
        this.topicId = topicId;
        this.title = title;
        this.pics = pics;
        this.bgColor = bgColor;
    }

    /**
     * Any change to this read order must match writeToParcel, or every later field shifts.
     */
    protected DynamicInfo(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
        this.topicId = in.readLong();
        this.title = in.readString();
        // A fresh list is created before readList fills it, so an unparcelled object always has a
        // non-null pics list, even though the field constructor may store null.
        this.pics = new ArrayList<PicData>();
        in.readList(this.pics, PicData.class.getClassLoader());
        this.bgColor = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public List<PicData> getPics() {
        return pics;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Android looks up this field to rebuild DynamicInfo from a parcel; UserDynamicBeanCreator
     * does that work.
     */
    public static final Parcelable.Creator<DynamicInfo> CREATOR = new UserDynamicBeanCreator();

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeLong(this.topicId);
        dest.writeString(this.title);
        // Each PicData is written as a generic parcel value; the reading side passes PicData's
        // class loader to rebuild them.
        dest.writeList(this.pics);
        dest.writeString(this.bgColor);
    }
}
