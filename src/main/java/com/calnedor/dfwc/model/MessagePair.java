/*
 * Holds one PraiseMessage together with its DynamicInfo. Both are public final fields set once in
 * the constructor, and the getters return them.
 */
package com.calnedor.dfwc.model;

public class MessagePair {

    public MessagePair(PraiseMessage message, DynamicInfo user) {
        this.message = message;
        this.user = user;
    }

    public PraiseMessage getMessage() {
        return message;
    }

    public DynamicInfo getUser() {
        return user;
    }

    public final PraiseMessage message;
    public final DynamicInfo user;
}
