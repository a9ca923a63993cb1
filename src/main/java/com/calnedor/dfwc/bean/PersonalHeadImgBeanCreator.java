/*
 * Rebuilds PersonalHeadImgBean from a Parcel for PersonalHeadImgBean.CREATOR.
 */
package com.calnedor.dfwc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind PersonalHeadImgBean.CREATOR.
 */
final class PersonalHeadImgBeanCreator implements Parcelable.Creator<PersonalHeadImgBean> {
    @Override
    public PersonalHeadImgBean createFromParcel(Parcel source) {
        // Uses the Parcel constructor, which reads fields in writeToParcel's order.
        return new PersonalHeadImgBean(source);
    }

    @Override
    public PersonalHeadImgBean[] newArray(int size) {
        // Slots start null.
        return new PersonalHeadImgBean[size];
    }
}
