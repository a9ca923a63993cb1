// Stands in for the app's backend: one gather (topic circle).
package com.calnedor.dfwc.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Gather {
    long id;
    long creatorId;
    String title;
    String desc;
    String bgcolor;
    /** Stored file of the first picture, or null. */
    String pic;
    long createTime;
    long updateTime;
    int browses;
    /** Users who joined (created, posted in or collected it): user id to record id. */
    final Map<Long, Long> members = new LinkedHashMap<Long, Long>();
}
