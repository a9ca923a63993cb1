/*
 * Detail record for one user, made of public fields for identity, avatar, personal attributes,
 * location, photo links and account type. toString prints every field. The class is not Parcelable
 * and has no other methods.
 */
package com.calnedor.dfwc.model;

import java.util.List;

// 用户详情
public class UserDetailInfoNewBean {
    public long userId;
    public String nickName;
    public PicData avatarInfos;
    public int sex;
    public int marryStatus;
    /**
     * house, car, height, income and education start at -1, so an instance whose value was never
     * assigned reports -1 rather than 0. The other ints start at 0.
     */
    public int house = -1;
    public int car = -1;
    public int height = -1;
    public int income = -1;
    public String birthday;
    public int age;
    public String signature;
    public int label;
    public String labelDesc;
    public int education = -1;
    public String city;
    public int likeNum;
    public List<String> photos;
    public int accountType;

    @Override
    public String toString() {
        return "UserDetailInfoNewBean{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", avatarInfos=" + avatarInfos +
                ", sex=" + sex +
                ", marryState=" + marryStatus +
                ", house=" + house +
                ", car=" + car +
                ", height=" + height +
                ", income=" + income +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", signature='" + signature + '\'' +
                ", label=" + label +
                ", labeldesc='" + labelDesc + '\'' +
                ", education=" + education +
                ", city='" + city + '\'' +
                ", likeNum=" + likeNum +
                ", photos=" + photos +
                ", acounttype=" + accountType +
                '}';
    }
}
