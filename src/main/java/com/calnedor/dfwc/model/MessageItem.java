/*
 * Mutable message entry. Public fields hold the sender, a long time, an int type and three text or
 * link strings. The private fields are reached only through setters, and through getters too,
 * except for id.
 */
package com.calnedor.dfwc.model;

public class MessageItem {
    /**
     * A public field that getUser and setUser also read and write, so both routes work on the same
     * reference.
     */
    public UserBaseInfo user;
    public long time;
    public int type;
    public String content;
    public String url;
    public String thumb;

    /** The conversation row of the older message list: its id, last message time and unread count. */
    private int id;
    private String lastMsgTime;
    private int unReadCount;

    public void setId(int id) {
        this.id = id;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public UserBaseInfo getUser() {
        return user;
    }

    public void setUser(UserBaseInfo user) {
        this.user = user;
    }
}
