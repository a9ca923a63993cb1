package com.calnedor.dfwc.model;

/**
 * Plain message holder; fields are public and unchecked, and user may be null.
 */
public class MessageItem {
    public UserBaseInfo user;
    public long time;
    public int type;
    public String content;
    public String url;
    public String thumb;
}
