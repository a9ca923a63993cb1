/*
 * Parcelable pair of a UserBaseInfo and an int count. The user is written first with
 * writeParcelable and read back first with the UserBaseInfo class loader, then the count follows,
 * and a null user round-trips as null.
 */
package com.calnedor.dfwc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWithCount implements Parcelable {
    public UserBaseInfo user;
    public int count;

    public UserWithCount() {
    }


    public static final Parcelable.Creator<UserWithCount> CREATOR = new UserWithCountCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, 0);
        dest.writeInt(this.count);
    }

    protected UserWithCount(Parcel in) {
        this.user = in.readParcelable(UserBaseInfo.class.getClassLoader());
        this.count = in.readInt();
    }
}
