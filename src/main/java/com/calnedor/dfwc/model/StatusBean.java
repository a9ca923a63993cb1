/*
 * Plain data holder for one status post, made Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor move every field in one fixed order that
 * forms the wire format. Android reads instances back through the static CREATOR field. The public
 * no-argument constructor leaves every field at zero, false or null for code that fills the fields
 * directly.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatusBean implements Parcelable {
    public int statusId;
    public PicData avatarInfo;
    public int loveCount;
    public int viewCount;
    public String title;
    public UserBaseInfo userBaseInfo;
    public UserBaseInfo recommend;
    public int tag;//标签ID
    public int gatherType;//活动状态
    public String tagDesc;//标签名称
    public int joinNum;//正在参与
    public String gatherIcon;//活动状态图标
    public String gatherDesc;//活动状态
    public int dynamicNum;//动态数
    public int browsesNum;//浏览数
    public int zodiacCode;
    public String titlePic;
    public int replys;

    /**
     * Parceled with writeTypedList and rebuilt as an ArrayList through UserWithCount.CREATOR. A
     * null list comes back null, and an empty list comes back empty.
     */
    public List<UserWithCount> lastPraise;
    public int type;
    /**
     * Same typed-list handling as lastPraise, rebuilt through PicData.CREATOR.
     */
    public List<PicData> picInfos;
    public long groupId;
    public String categoryIcon;
    public String content;
    public String time;
    /**
     * Parceled as one byte each, together with collected: 1 for true, 0 for false.
     */
    public boolean isPraise;
    public boolean collected;
    public String bgColor;
    public int tabType;

    @Override
    public String toString() {
        // Several labels differ from the field names: statusId prints as id, loveCount as love and
        // viewCount as view. Search logs by these labels, not by the field names. Nested objects
        // and lists print through their own toString.
        return "StatusBean{" +
                "id=" + statusId +
                ", avatarInfos=" + avatarInfo +
                ", love=" + loveCount +
                ", view=" + viewCount +
                ", title='" + title + '\'' +
                ", userBaseInfo=" + userBaseInfo +
                ", recommend=" + recommend +
                ", gathericon='" + gatherIcon + '\'' +
                ", tag=" + tag +
                ", tagdesc='" + tagDesc + '\'' +
                ", gatherType=" + gatherType +
                ", gatherdesc='" + gatherDesc + '\'' +
                ", dynamicNum=" + dynamicNum +
                ", joinNum=" + joinNum +
                ", browsesNum=" + browsesNum +
                ", titlePic='" + titlePic + '\'' +
                ", categoryIcon='" + categoryIcon + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", type=" + type +
                ", groupId=" + groupId +
                ", isPraise=" + isPraise +
                ", picInfos=" + picInfos +
                ", lastPraise=" + lastPraise +
                ", zodiacCode=" + zodiacCode +
                ", colleceted=" + collected +
                ", bgColor='" + bgColor + '\'' +
                ", replys=" + replys +
                ", tabType=" + tabType +
                '}';
    }

    /**
     * Leaves ints at 0, booleans false and references null. The Parcel constructor is protected,
     * so this is the public way to build an instance.
     */
    public StatusBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these calls is the wire format, and the Parcel constructor must read in the
        // same order, call for call. It differs from the field declaration order (for example,
        // gatherIcon comes before tag), so follow this list. A field added in one place but not
        // the other shifts every later read onto the wrong bytes.
        dest.writeInt(this.statusId);
        // A null avatarInfo, userBaseInfo or recommend is written as a null marker and read back
        // as null.
        dest.writeParcelable(this.avatarInfo, flags);
        dest.writeInt(this.loveCount);
        dest.writeInt(this.viewCount);
        dest.writeString(this.title);
        dest.writeParcelable(this.userBaseInfo, flags);
        dest.writeParcelable(this.recommend, flags);
        dest.writeString(this.gatherIcon);
        dest.writeInt(this.tag);
        dest.writeString(this.tagDesc);
        dest.writeInt(this.gatherType);
        dest.writeString(this.gatherDesc);
        dest.writeInt(this.dynamicNum);
        dest.writeInt(this.joinNum);
        dest.writeInt(this.browsesNum);
        dest.writeString(this.titlePic);
        dest.writeString(this.categoryIcon);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeInt(this.type);
        // groupId is the only long. Reading it with readInt would leave four bytes behind and
        // misalign isPraise and every field after it.
        dest.writeLong(this.groupId);
        dest.writeByte(this.isPraise ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.picInfos);
        dest.writeTypedList(this.lastPraise);
        dest.writeInt(this.zodiacCode);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeString(this.bgColor);
        dest.writeInt(this.replys);
        dest.writeInt(this.tabType);
    }

    /**
     * Reads in exactly the writeToParcel order. The PicData and UserBaseInfo class loaders let
     * readParcelable find those classes by name.
     */
    protected StatusBean(Parcel in) {
        this.statusId = in.readInt();
        this.avatarInfo = in.readParcelable(PicData.class.getClassLoader());
        this.loveCount = in.readInt();
        this.viewCount = in.readInt();
        this.title = in.readString();
        this.userBaseInfo = in.readParcelable(UserBaseInfo.class.getClassLoader());
        this.recommend = in.readParcelable(UserBaseInfo.class.getClassLoader());
        this.gatherIcon = in.readString();
        this.tag = in.readInt();
        this.tagDesc = in.readString();
        this.gatherType = in.readInt();
        this.gatherDesc = in.readString();
        this.dynamicNum = in.readInt();
        this.joinNum = in.readInt();
        this.browsesNum = in.readInt();
        this.titlePic = in.readString();
        this.categoryIcon = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.type = in.readInt();
        this.groupId = in.readLong();
        // Any nonzero byte reads as true, matching the 1 or 0 written for isPraise and collected.
        this.isPraise = in.readByte() != 0;
        this.picInfos = in.createTypedArrayList(PicData.CREATOR);
        this.lastPraise = in.createTypedArrayList(UserWithCount.CREATOR);
        this.zodiacCode = in.readInt();
        this.collected = in.readByte() != 0;
        this.bgColor = in.readString();
        this.replys = in.readInt();
        this.tabType = in.readInt();
    }

    /**
     * Android looks up the unparceling factory by this static field's exact name, CREATOR.
     */
    public static final Parcelable.Creator<StatusBean> CREATOR = new UserSimpleInfoCreator();
}
