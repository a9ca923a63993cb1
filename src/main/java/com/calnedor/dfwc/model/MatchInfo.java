/*
 * Parcelable record of a pairing between two users, userA and userB, with a count, a rank, a title
 * and a subtitle. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, ints and strings first and the two users last, because a Parcel is read back strictly in
 * sequence.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchInfo implements Parcelable {
    private UserBaseInfo userA;
    private UserBaseInfo userB;

    private int count;
    private String title;
    private String subtitle;
    private int rank;

    public UserBaseInfo getUserA() {
        return userA;
    }

    public void setUserA(UserBaseInfo userA) {
        this.userA = userA;
    }

    public UserBaseInfo getUserB() {
        return userB;
    }

    public void setUserB(UserBaseInfo userB) {
        this.userB = userB;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public MatchInfo() {
    }

    /**
     * The Android framework finds this field by name when it rebuilds a MatchInfo from a Parcel.
     * It delegates to MatchInfoCreator.
     */
    public static final Parcelable.Creator<MatchInfo> CREATOR = new MatchInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.rank);
        // writeParcelable records the class name before each user, and a null user is stored as a
        // null marker that readParcelable returns as null.
        dest.writeParcelable(this.userA, 0);
        dest.writeParcelable(this.userB, 0);
    }

    protected MatchInfo(Parcel in) {
        this.count = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.rank = in.readInt();
        // The UserBaseInfo class loader lets the Parcel resolve the class name that
        // writeParcelable recorded.
        this.userA = in.readParcelable(UserBaseInfo.class.getClassLoader());
        this.userB = in.readParcelable(UserBaseInfo.class.getClassLoader());
    }
}
