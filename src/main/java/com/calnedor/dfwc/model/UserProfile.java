/*
 * Mutable profile summary with age, height, nickname, job, signature, province, city, last login
 * time, like and visit counts and a VIP flag. Each field has a setter, and every field except
 * province also has a getter. Nothing here parcels or checks the values.
 */
package com.calnedor.dfwc.model;

public class UserProfile {
    /**
     * These are plain ints that stay 0 until set. No range is checked, so a negative value is
     * stored as given.
     */
    private int age;
    private int height;
    private String nickName;

    private String job;
    private String signature;

    private String province;
    private String city;

    private long lastLogin;

    private int likeNum;
    private int visitCount;
    private boolean vip;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
