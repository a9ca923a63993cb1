package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A praise message: its id, the user who sent it and when (milliseconds).
 */
public class PraiseMessage implements Parcelable {
    public long id;
    public UserBaseInfo user;
    public long createTime;

    public PraiseMessage() {
    }

    protected PraiseMessage(Parcel in) {
        this.id = in.readLong();
        this.user = in.readParcelable(UserBaseInfo.class.getClassLoader());
        this.createTime = in.readLong();
    }

    public static final Parcelable.Creator<PraiseMessage> CREATOR = new MessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.createTime);
    }
}
