// Stands in for the app's backend: dynamics (posts), praise, comments, reports and what concerns me.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class DynamicEndpoints extends EndpointGroup {

    DynamicEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"dynamic/addDynamic", "dynamic/deleteDynamic", "dynamic/dynamicPraise", "dynamic/dynamicCancelPraise",
                "dynamic/dynamicComment", "dynamic/deleteDynamicComment", "dynamic/queryDynamicComment", "dynamic/queryDynamicPraise",
                "dynamic/queryDynamic", "dynamic/queryUserDynamicByTime", "dynamic/queryNewDynamicPageByTime", "dynamic/queryHotDynamicPage",
                "dynamic/queryCollectDynamicByTime", "dynamic/shieldDynamic", "dynamic/reportDynamic", "dynamic/reportComment",
                "dynamic/queryCommentRelatedToMe", "dynamic/queryPraiseRelatedToMe", "dynamic/queryOrClearDynamicCount"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        String name = path.substring(8);
        JSONObject out = new JSONObject();
        if (name.equals("addDynamic")) {
            Account me;
            try {
                me = me(r, "publisherId", "publisherId", "fileNames", "groupId", "content", "bgcolor");
            } catch (ApiError e) {
                // Without pictures fileNames is not sent but may have been signed as "".
                if (e.code != 10006 || r.get("fileNames") != null) {
                    throw e;
                }
                r.fields.put("fileNames", "");
                me = me(r, "publisherId", "publisherId", "fileNames", "groupId", "content", "bgcolor");
            }
            Gather gather = num(r, "groupId") > 0 ? store.gather(num(r, "groupId")) : null;
            Dynamic dynamic = new Dynamic();
            dynamic.pics.addAll(files(r.get("fileNames")));
            dynamic.content = r.get("content") == null ? "" : r.get("content");
            if (dynamic.content.trim().isEmpty() && dynamic.pics.isEmpty()) {
                throw new ApiError(10019);
            }
            dynamic.id = store.nextId++;
            dynamic.groupId = gather == null ? 0 : gather.id;
            dynamic.publisherId = me.userId;
            dynamic.bgcolor = r.get("bgcolor");
            dynamic.time = System.currentTimeMillis();
            store.dynamics.put(dynamic.id, dynamic);
            if (gather != null) {
                gather.updateTime = dynamic.time;
                if (!gather.members.containsKey(me.userId)) {
                    gather.members.put(me.userId, store.nextId++);
                }
            }
            out.put("dynamic", store.dynamicJson(dynamic, me, r.base));
        } else if (name.equals("deleteDynamic")) {
            Account me = r.auth(store, "dynamicId").account;
            Dynamic dynamic = store.dynamic(num(r, "dynamicId"));
            Gather gather = store.gathers.get(dynamic.groupId);
            if (dynamic.publisherId != me.userId && (gather == null || gather.creatorId != me.userId)) {
                throw new ApiError(10006);
            }
            store.dynamics.remove(dynamic.id);
            for (Iterator<Note> i = store.comments.values().iterator(); i.hasNext(); ) {
                if (i.next().targetId == dynamic.id) {
                    i.remove();
                }
            }
        } else if (name.equals("dynamicPraise") || name.equals("dynamicCancelPraise")) {
            Account me = me(r, "userId", "dynamicId", "userId");
            Dynamic dynamic = store.dynamic(num(r, "dynamicId"));
            if (name.equals("dynamicCancelPraise")) {
                dynamic.praises.remove(me.userId);
            } else if (!dynamic.praises.containsKey(me.userId)) {
                Note praise = new Note(store.nextId++, me.userId);
                praise.targetId = dynamic.id;
                dynamic.praises.put(me.userId, praise);
            }
        } else if (name.equals("dynamicComment")) {
            Account me = me(r, "userId", "dynamicId", "userId", "replyedId", "content");
            Dynamic dynamic = store.dynamic(num(r, "dynamicId"));
            long replyed = num(r, "replyedId");
            if (store.account(dynamic.publisherId).shielded.containsKey(me.userId)
                    || replyed > 0 && store.account(replyed).shielded.containsKey(me.userId)) {
                throw new ApiError(10036);
            }
            Note comment = new Note(store.nextId++, me.userId);
            comment.targetId = dynamic.id;
            comment.otherId = replyed;
            comment.content = r.need("content");
            store.comments.put(comment.id, comment);
            out.put("comment", store.commentJson(comment, me, r.base));
        } else if (name.equals("deleteDynamicComment")) {
            Account me = r.auth(store, "replyId").account;
            Note comment = store.comments.get(num(r, "replyId"));
            if (comment == null) {
                throw new ApiError(10023);
            }
            Dynamic dynamic = store.dynamics.get(comment.targetId);
            if (comment.userId != me.userId && (dynamic == null || dynamic.publisherId != me.userId)) {
                throw new ApiError(10006);
            }
            store.comments.remove(comment.id);
        } else if (name.equals("queryDynamicComment")) {
            Account viewer = viewer(r, "dynamicId", "requestId", "since_id", "max_id", "page", "size");
            Dynamic dynamic = store.dynamic(num(r, "dynamicId"));
            JSONArray rows = new JSONArray();
            for (Note comment : newestFirst(new ArrayList<Note>(store.comments.values()))) {
                if (comment.targetId == dynamic.id && older(num(r, "max_id"), comment.id) && rows.size() < size(r, "size")
                        && (viewer == null || !viewer.shielded.containsKey(comment.userId))) {
                    rows.add(store.commentJson(comment, viewer, r.base));
                }
            }
            return rows(rows);
        } else if (name.equals("queryDynamicPraise")) {
            Account viewer = viewer(r, "dynamicId", "page", "size", "since_id", "max_id");
            Dynamic dynamic = store.dynamic(num(r, "dynamicId"));
            JSONArray rows = new JSONArray();
            for (Note praise : newestFirst(new ArrayList<Note>(dynamic.praises.values()))) {
                if (older(num(r, "max_id"), praise.id) && rows.size() < size(r, "size")) {
                    rows.add(store.userRow(store.accounts.get(praise.userId), viewer, praise.id, r.base));
                }
            }
            out.put("total", dynamic.praises.size());
            out.put("rows", rows);
        } else if (name.equals("queryDynamic")) {
            Account viewer = viewer(r, "requestId", "dynamicId");
            Dynamic dynamic = store.dynamic(num(r, "dynamicId"));
            dynamic.browses++;
            out.put("dynamic", store.dynamicJson(dynamic, viewer, r.base));
        } else if (name.equals("queryUserDynamicByTime")) {
            Account viewer = viewer(r, "requestId", "userId", "page", "size", "since_time", "max_time");
            return page(r, viewer, -1, store.account(num(r, "userId")).userId);
        } else if (name.equals("queryNewDynamicPageByTime")) {
            Account viewer = viewer(r, "groupId", "requestId", "page", "size", "since_time", "max_time");
            return page(r, viewer, store.gather(num(r, "groupId")).id, -1);
        } else if (name.equals("queryHotDynamicPage")) {
            Account viewer = viewer(r, "groupId", "requestId");
            final Gather gather = store.gather(num(r, "groupId"));
            List<Dynamic> hot = new ArrayList<Dynamic>();
            for (Dynamic dynamic : store.dynamics.values()) {
                if (dynamic.groupId == gather.id && visible(dynamic, viewer)) {
                    hot.add(dynamic);
                }
            }
            Collections.sort(hot, new Comparator<Dynamic>() {
                @Override
                public int compare(Dynamic a, Dynamic b) {
                    return heat(a) != heat(b) ? Long.compare(heat(b), heat(a)) : Long.compare(b.id, a.id);
                }
            });
            JSONArray rows = new JSONArray();
            for (Dynamic dynamic : hot.subList(0, Math.min(20, hot.size()))) {
                rows.add(store.dynamicJson(dynamic, viewer, r.base));
            }
            return rows(rows);
        } else if (name.equals("queryCollectDynamicByTime")) {
            Account me = r.auth(store, "requestId", "page", "size", "since_time", "max_time").account;
            JSONObject gathers = new JSONObject();
            JSONArray gatherRows = new JSONArray();
            for (Gather gather : store.gathers.values()) {
                if (gather.members.containsKey(me.userId) && !me.shieldedGathers.contains(gather.id)) {
                    gatherRows.add(0, store.gatherJson(gather, me, gather.pic != null ? 1 : 2, r.base));
                }
            }
            gathers.put("total", gatherRows.size());
            gathers.put("rows", gatherRows);
            out.put("gather", gathers);
            out.put("dynamic", page(r, me, 0, -1));
        } else if (name.equals("shieldDynamic")) {
            Account me = me(r, "userId", "userId", "dynamicId");
            me.shieldedDynamics.add(store.dynamic(num(r, "dynamicId")).id);
        } else if (name.equals("reportDynamic")) {
            Account me = me(r, "userId", "userId", "dynamicId", "reportType");
            report(me.userId, "dynamic", store.dynamic(num(r, "dynamicId")).id, r);
        } else if (name.equals("reportComment")) {
            Account me = me(r, "userId", "userId", "commentId", "reportType");
            if (!store.comments.containsKey(num(r, "commentId"))) {
                throw new ApiError(10023);
            }
            report(me.userId, "comment", num(r, "commentId"), r);
        } else if (name.equals("queryCommentRelatedToMe") || name.equals("queryPraiseRelatedToMe")) {
            Account me = me(r, "userId", "userId", "page", "size", "since_id", "max_id");
            // The first page's timestamp is the time it was read at; it comes back as the cursor and clear time.
            long asOf = num(r, "max_id") > 0 ? num(r, "max_id") : System.currentTimeMillis();
            boolean comments = name.equals("queryCommentRelatedToMe");
            JSONArray rows = new JSONArray();
            for (Note note : newestFirst(related(me, comments))) {
                if (older(num(r, "max_id"), note.time) && rows.size() < size(r, "size")) {
                    JSONObject row = new JSONObject();
                    if (comments) {
                        row.put("comment", store.commentJson(note, me, r.base));
                    } else {
                        JSONObject praise = new JSONObject();
                        praise.put("id", note.id);
                        praise.put("createTime", Store.time(note.time));
                        praise.put("user_info", store.user(store.accounts.get(note.userId), me, r.base));
                        row.put("praise", praise);
                    }
                    row.put("dynamic", store.dynamicSummary(store.dynamics.get(note.targetId), r.base));
                    rows.add(row);
                }
            }
            out.put("timestamp", asOf);
            out.put("rows", rows);
        } else if (name.equals("queryOrClearDynamicCount")) {
            String clear = r.get("clearPraiseTime") != null ? "clearPraiseTime" : r.get("clearCommentTime") != null ? "clearCommentTime" : null;
            Account me = clear == null ? me(r, "userId", "userId") : me(r, "userId", "userId", clear);
            if ("clearPraiseTime".equals(clear)) {
                me.clearPraiseTime = Math.max(me.clearPraiseTime, num(r, clear));
            } else if (clear != null) {
                me.clearCommentTime = Math.max(me.clearCommentTime, num(r, clear));
            }
            out.put("praiseUnRead", unread(related(me, false), me.clearPraiseTime));
            out.put("commentUnRead", unread(related(me, true), me.clearCommentTime));
        }
        return out;
    }

    /** Dynamics of a gather (groupId > 0), of one user, or of the gathers I joined (groupId 0), newest first by time. */
    private JSONObject page(ApiRequest r, Account viewer, long groupId, long userId) {
        JSONArray rows = new JSONArray();
        List<Dynamic> all = new ArrayList<Dynamic>(store.dynamics.values());
        for (int i = all.size() - 1; i >= 0 && rows.size() < size(r, "size"); i--) {
            Dynamic dynamic = all.get(i);
            Gather gather = store.gathers.get(dynamic.groupId);
            boolean mine = groupId > 0 ? dynamic.groupId == groupId : groupId == 0 ? gather != null && gather.members.containsKey(viewer.userId)
                    && !viewer.shieldedGathers.contains(gather.id) : dynamic.publisherId == userId;
            if (mine && (userId > 0 || visible(dynamic, viewer)) && older(r.get("max_time"), Store.time(dynamic.time))) {
                rows.add(store.dynamicJson(dynamic, viewer, r.base));
            }
        }
        return rows(rows);
    }

    private static boolean visible(Dynamic dynamic, Account viewer) {
        return viewer == null || !viewer.shieldedDynamics.contains(dynamic.id) && !viewer.shielded.containsKey(dynamic.publisherId);
    }

    private long heat(Dynamic dynamic) {
        long heat = dynamic.browses + 3L * dynamic.praises.size();
        for (Note comment : store.comments.values()) {
            heat += comment.targetId == dynamic.id ? 5 : 0;
        }
        return heat;
    }

    /** Others' comments on my dynamics or replying to me, or others' praise of my dynamics. */
    private List<Note> related(Account me, boolean comments) {
        List<Note> related = new ArrayList<Note>();
        if (comments) {
            for (Note comment : store.comments.values()) {
                Dynamic dynamic = store.dynamics.get(comment.targetId);
                if (comment.userId != me.userId && (comment.otherId == me.userId || dynamic != null && dynamic.publisherId == me.userId)) {
                    related.add(comment);
                }
            }
        } else {
            for (Dynamic dynamic : store.dynamics.values()) {
                for (Note praise : dynamic.praises.values()) {
                    if (dynamic.publisherId == me.userId && praise.userId != me.userId) {
                        related.add(praise);
                    }
                }
            }
        }
        return related;
    }

    private static int unread(List<Note> notes, long clearTime) {
        int n = 0;
        for (Note note : notes) {
            n += note.time > clearTime ? 1 : 0;
        }
        return n;
    }

    private static List<Note> newestFirst(List<Note> notes) {
        Collections.sort(notes, new Comparator<Note>() {
            @Override
            public int compare(Note a, Note b) {
                return Long.compare(b.id, a.id);
            }
        });
        return notes;
    }
}
