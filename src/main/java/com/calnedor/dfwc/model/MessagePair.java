package com.calnedor.dfwc.model;

/**
 * Holds a message together with its user's info; both references are fixed at construction.
 */
public class MessagePair {

    public MessagePair(Message2 message, DynamicInfo user) {
        this.message = message;
        this.user = user;
    }

    public Message2 getMessage() {
        return message;
    }

    public DynamicInfo getUser() {
        return user;
    }

    public final Message2 message;
    public final DynamicInfo user;
}
