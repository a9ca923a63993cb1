// Stands in for the app's backend: one chat message between two users.
package com.calnedor.dfwc.server;

import java.util.HashSet;
import java.util.Set;

final class Message {
    long id;
    long threadId;
    long fromId;
    long toId;
    String content;
    /** Stored file of the picture, or null. */
    String pic;
    /** 0 chat, 1 match. */
    int type;
    long createTime;
    long updateTime;
    boolean read;
    /** Users who deleted or cleared it on their side. */
    final Set<Long> hidden = new HashSet<Long>();
}
