/*
 * Plain holder that pairs a UserBaseInfo with two int values, index and type. The values are set
 * and read through getters and setters, with no logic or checks.
 */
package com.calnedor.dfwc.model;

public class IndexedUserInfo {
    private int index;
    private int type;
    private UserBaseInfo user;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserBaseInfo getUser() {
        return user;
    }

    public void setUser(UserBaseInfo user) {
        this.user = user;
    }
}
