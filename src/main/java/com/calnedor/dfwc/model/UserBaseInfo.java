/*
 * Parcelable user summary that other model types embed, with profile, avatar, relation and zodiac
 * fields. An instance is filled through its public fields, from another UserBaseInfo by copyFrom,
 * from a UserBaseInfoOld by updateFrom, or from a Parcel. copyFrom and updateFrom each overwrite
 * only a subset of fields and leave the rest unchanged. writeToParcel and the Parcel constructor
 * must list the fields in the same order, because the Parcel is read in sequence.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserBaseInfo implements Parcelable {
    public long userId;
    public String nickName;
    public int sex;
    public String sexText;
    public String city;
    public int jobType;
    public String jobDesc;
    public int age;
    public int singleton;
    public PicData avatar;
    public boolean following;
    public boolean shielded;
    public int matchStatus;
    public String zodiacName;
    public int zodiacCode;
    public int zodiacDrawableId;
    public int accountType;
    public String tag;
    public String signature;
    public int distance;
    public List<DynamicInfo> dynamicBeans;
    public int likeNum;
    public List<String> photos;


    /**
     * Sets the starting values. matchStatus starts at -1 instead of 0. avatar is an empty PicData,
     * so updateFrom can write its image slots directly, and dynamicBeans starts as an empty list.
     * shielded and accountType get the same values Java would give them anyway.
     */
    public UserBaseInfo() {
        matchStatus = -1;
        avatar = new PicData();
        shielded = false;
        accountType = 0;
        dynamicBeans = new ArrayList<DynamicInfo>();
    }

    /**
     * Assigns fields one by one from user. sex, jobType, tag and signature are not copied and keep
     * their current values. avatar, dynamicBeans and photos are copied as references, so
     * afterwards both objects share the same PicData and lists. A null user throws
     * NullPointerException at the first read.
     */
    public void copyFrom(UserBaseInfo user) {
        this.userId = user.userId;
        this.nickName = user.nickName;
        this.sexText = user.sexText;
        this.city = user.city;
        this.jobDesc = user.jobDesc;
        this.age = user.age;
        this.singleton = user.singleton;
        this.avatar = user.avatar;
        this.following = user.following;
        this.shielded = user.shielded;
        this.zodiacName = user.zodiacName;
        this.zodiacCode = user.zodiacCode;
        this.zodiacDrawableId = user.zodiacDrawableId;
        this.accountType = user.accountType;
        this.dynamicBeans = user.dynamicBeans;
        this.distance = user.distance;
        this.matchStatus = user.matchStatus;
        this.photos = user.photos;
        this.likeNum = user.likeNum;
    }

    @Override
    public String toString() {
        return "UserBaseInfo{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", sexStr='" + sexText + '\'' +
                ", city='" + city + '\'' +
                ", jobType=" + jobType +
                ", job_desc='" + jobDesc + '\'' +
                ", age=" + age +
                ", singleton=" + singleton +
                ", avatar=" + avatar +
                ", bFollow=" + following +
                ", bShield=" + shielded +
                ", isMatch=" + matchStatus +
                ", zodiacString='" + zodiacName + '\'' +
                ", zodiacCode=" + zodiacCode +
                ", zodiacDrawableId=" + zodiacDrawableId +
                ", acounttype=" + accountType +
                ", tag='" + tag + '\'' +
                ", signature='" + signature + '\'' +
                ", distance=" + distance +
                ", dynamicBeanList=" + dynamicBeans +
                ", likeNum=" + likeNum +
                ", photos=" + photos +
                '}';
    }

    /**
     * Maps the older format onto this one: the old string sex goes into sexText, labelDesc into
     * jobDesc, and single into singleton. Fields with no counterpart, such as sex, jobType,
     * matchStatus, tag and photos, are left as they were.
     */
    public void updateFrom(UserBaseInfoOld userOld) {
        this.userId = userOld.getUserId();
        this.nickName = userOld.getNickName();
        this.sexText = userOld.getSex();
        this.city = userOld.getCity();
        this.jobDesc = userOld.getLabelDesc();
        this.age = userOld.getAge();
        this.singleton = userOld.getSingle();
        // Four sizes are copied by key into the existing avatar. A missing key gives null for that
        // slot, localPic is never touched, and a null map leaves avatar unchanged.
        if (userOld.getAvatarInfos() != null) {
            avatar.thumbnailPic = userOld.getAvatarInfos().get("thumbnail");
            avatar.smallPic = userOld.getAvatarInfos().get("480p");
            avatar.middlePic = userOld.getAvatarInfos().get("720p");
            avatar.originPic = userOld.getAvatarInfos().get("large");
        }
        this.following = userOld.isFollowing();
        this.zodiacName = userOld.getZodiacName();
        this.zodiacCode = userOld.getZodiacCode();
        this.zodiacDrawableId = userOld.getZodiacDrawableId();
    }

    /**
     * Found by name when MatchInfo, UserWithCount or the framework unparcels a UserBaseInfo. It
     * delegates to UserBaseInfoCreator.
     */
    public static final Parcelable.Creator<UserBaseInfo> CREATOR = new UserBaseInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.sexText);
        dest.writeString(this.city);
        dest.writeInt(this.jobType);
        dest.writeString(this.jobDesc);
        dest.writeInt(this.age);
        dest.writeInt(this.singleton);
        dest.writeParcelable(this.avatar, flags);
        // Each boolean goes out as one byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shielded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.matchStatus);
        dest.writeString(this.zodiacName);
        dest.writeInt(this.zodiacCode);
        dest.writeInt(this.zodiacDrawableId);
        dest.writeInt(this.accountType);
        dest.writeString(this.tag);
        dest.writeString(this.signature);
        dest.writeInt(this.distance);
        // writeList tags each element with its type, which is why the constructor passes
        // DynamicInfo's class loader when it reads the list back.
        dest.writeList(this.dynamicBeans);
        dest.writeInt(this.likeNum);
        dest.writeStringList(this.photos);
    }

    protected UserBaseInfo(Parcel in) {
        this.userId = in.readLong();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.sexText = in.readString();
        this.city = in.readString();
        this.jobType = in.readInt();
        this.jobDesc = in.readString();
        this.age = in.readInt();
        this.singleton = in.readInt();
        this.avatar = in.readParcelable(PicData.class.getClassLoader());
        this.following = in.readByte() != 0;
        this.shielded = in.readByte() != 0;
        this.matchStatus = in.readInt();
        this.zodiacName = in.readString();
        this.zodiacCode = in.readInt();
        this.zodiacDrawableId = in.readInt();
        this.accountType = in.readInt();
        this.tag = in.readString();
        this.signature = in.readString();
        this.distance = in.readInt();
        // The list is created here before readList fills it, so dynamicBeans is never null after
        // this constructor.
        this.dynamicBeans = new ArrayList<DynamicInfo>();
        in.readList(this.dynamicBeans, DynamicInfo.class.getClassLoader());
        this.likeNum = in.readInt();
        // createStringArrayList returns a new list, or null when a null list was written.
        this.photos = in.createStringArrayList();
    }
}
