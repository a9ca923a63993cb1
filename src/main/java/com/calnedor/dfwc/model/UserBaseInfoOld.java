/*
 * Parcelable user record in an older shape: sex is a string, there is a label description, and
 * avatars are a map from a size key to an ImageInfo. UserBaseInfo.updateFrom reads it through its
 * getters. writeToParcel and the Parcel constructor handle the same twelve fields in the same
 * order. The zodiac fields travel in the Parcel even though toString leaves them out.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class UserBaseInfoOld implements Parcelable {
    public long userId;
    public String nickName;
    public String sex;
    public String city;
    public String labelDesc;
    public int age;
    public int single;

    /**
     * updateFrom reads the keys thumbnail, 480p, 720p and large. The map may be null, and then
     * updateFrom leaves the avatar alone.
     */
    private HashMap<String, ImageInfo> avatarInfos;
    /**
     * The field has a getter but no setter, so within this class only the Parcel constructor
     * assigns it.
     */
    private boolean following;
    // 星座字段
    private String zodiacName;
    private int zodiacCode;
    private int zodiacDrawableId;

    public String getZodiacName() {
        return zodiacName;
    }

    public void setZodiacName(String zodiacName) {
        this.zodiacName = zodiacName;
    }

    public int getZodiacCode() {
        return zodiacCode;
    }

    public void setZodiacCode(int zodiacCode) {
        this.zodiacCode = zodiacCode;
    }

    public int getZodiacDrawableId() {
        return zodiacDrawableId;
    }

    public void setZodiacDrawableId(int zodiacDrawableId) {
        this.zodiacDrawableId = zodiacDrawableId;
    }

    public HashMap<String, ImageInfo> getAvatarInfos() {
        return avatarInfos;
    }

    public void setAvatarInfos(HashMap<String, ImageInfo> avatarInfos) {
        this.avatarInfos = avatarInfos;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSingle() {
        return single;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public boolean isFollowing() {
        return following;
    }

    public UserBaseInfoOld() {

    }

    @Override
    public String toString() {
        return "UserBaseInfoOld{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", city='" + city + '\'' +
                ", labedesc='" + labelDesc + '\'' +
                ", age=" + age +
                ", single=" + single +
                ", avatarInfos=" + avatarInfos +
                ", bFollow=" + following +
                '}';
    }

    /**
     * Uses the Creator type inherited through Parcelable and delegates to UserBaseInfoOldCreator.
     * The framework finds it by this field name.
     */
    public static final Creator<UserBaseInfoOld> CREATOR = new UserBaseInfoOldCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.sex);
        dest.writeString(this.city);
        dest.writeString(this.labelDesc);
        dest.writeInt(this.age);
        dest.writeInt(this.single);
        // writeMap writes the entry count and then each key and value with a type tag. A null map
        // is written as a marker, and readHashMap turns that marker back into null.
        dest.writeMap(this.avatarInfos);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeString(this.zodiacName);
        dest.writeInt(this.zodiacCode);
        dest.writeInt(this.zodiacDrawableId);
    }

    protected UserBaseInfoOld(Parcel in) {
        this.userId = in.readLong();
        this.nickName = in.readString();
        this.sex = in.readString();
        this.city = in.readString();
        this.labelDesc = in.readString();
        this.age = in.readInt();
        this.single = in.readInt();
        // The loader of UserBaseInfoOld is used to resolve the ImageInfo values recorded in the
        // map.
        this.avatarInfos = in.readHashMap(UserBaseInfoOld.class.getClassLoader());
        this.following = in.readByte() != 0;
        this.zodiacName = in.readString();
        this.zodiacCode = in.readInt();
        this.zodiacDrawableId = in.readInt();
    }
}
