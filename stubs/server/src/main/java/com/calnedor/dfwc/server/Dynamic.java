// Stands in for the app's backend: one dynamic (post) in a gather.
package com.calnedor.dfwc.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dynamic {
    long id;
    long groupId;
    long publisherId;
    String content;
    String bgcolor;
    final List<String> pics = new ArrayList<String>();
    long time;
    int browses;
    /** Praises in order: praising user's id to the praise. */
    final Map<Long, Note> praises = new LinkedHashMap<Long, Note>();
}
