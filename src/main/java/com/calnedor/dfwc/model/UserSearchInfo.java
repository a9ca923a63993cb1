/*
 * Parcelable search result for one user: identity and profile fields, counters, online and VIP
 * flags, and a list of UserPhotoGroup under tags. The fields are public, with a few getters and
 * setters alongside. writeToParcel and the Parcel constructor handle all seventeen fields in
 * declaration order, and any new field must follow that order on both sides.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserSearchInfo implements Parcelable {
    public long userId;
    public int age;
    public String nickName;
    public String avatarUrl;
    public int sex;
    public String city;
    public int height;
    public String signature;
    public int unreadCount;
    public int sortOrder;
    public int level;
    public boolean online;
    public boolean vip;
    public String remark;
    public int score;
    public int rank;
    /**
     * Each element is parcelled through UserPhotoGroup, which in turn parcels its PicData list, so
     * a change to either format also changes this one.
     */
    public List<UserPhotoGroup> tags;

    public int getAge() {
        return age;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setTags(List<UserPhotoGroup> tags) {
        this.tags = tags;
    }

    public String getRemark() {
        return remark;
    }

    public UserSearchInfo() {

    }

    /**
     * Delegates to UserSearchInfoCreator. The framework finds it by this field name.
     */
    public static final Parcelable.Creator<UserSearchInfo> CREATOR = new UserSearchInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeInt(this.age);
        dest.writeString(this.nickName);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.sex);
        dest.writeString(this.city);
        dest.writeInt(this.height);
        dest.writeString(this.signature);
        dest.writeInt(this.unreadCount);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.level);
        // Both flags are written as single bytes, 1 for true and 0 for false, and read back as
        // non-zero means true.
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeInt(this.score);
        dest.writeInt(this.rank);
        // writeTypedList writes the list length and then each element without a class name. A null
        // list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.tags);
    }

    protected UserSearchInfo(Parcel in) {
        this.userId = in.readLong();
        this.age = in.readInt();
        this.nickName = in.readString();
        this.avatarUrl = in.readString();
        this.sex = in.readInt();
        this.city = in.readString();
        this.height = in.readInt();
        this.signature = in.readString();
        this.unreadCount = in.readInt();
        this.sortOrder = in.readInt();
        this.level = in.readInt();
        this.online = in.readByte() != 0;
        this.vip = in.readByte() != 0;
        this.remark = in.readString();
        this.score = in.readInt();
        this.rank = in.readInt();
        this.tags = in.createTypedArrayList(UserPhotoGroup.CREATOR);
    }
}
