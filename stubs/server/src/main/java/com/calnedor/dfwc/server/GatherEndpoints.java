// Stands in for the app's backend: gathers (topic circles), made by users through addGather.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The community tabs list the same gathers in different cuts, newest change first: Mingming
 * (tab 1, 颜值派) those opened with a picture, Pianpian (tab 2, 才华派) those opened with text only,
 * RenPin (tab 3, PK榜) those whose posts have drawn praise; New lists all of them, Hot ranks them by
 * activity, Collect lists the ones the user joined (opened, posted in or collected).
 */
final class GatherEndpoints extends EndpointGroup {
    private static final String[] TIME_PAGE = {"requestId", "page", "size", "since_time", "max_time"};
    private static final String[] ID_PAGE = {"requestId", "page", "size", "since_id", "max_id"};

    GatherEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"gather/queryHotGatherPage", "gather/queryNewGatherPageByTime", "gather/queryMingMingGatherPageByTime",
                "gather/queryPianPianGatherPageByTime", "gather/queryRenPinGatherPageByTime", "gather/queryCollectGatherPage",
                "gather/queryGatherDetail", "gather/collectGather", "gather/shieldGather", "gather/reportGather", "gather/addGather"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        String name = path.substring(7);
        if (name.endsWith("ByTime")) {
            int tab = name.startsWith("queryMingMing") ? 1 : name.startsWith("queryPianPian") ? 2 : name.startsWith("queryRenPin") ? 3 : 0;
            Account viewer = viewer(r, TIME_PAGE);
            JSONArray rows = new JSONArray();
            for (Gather gather : sorted(false)) {
                if (rows.size() < size(r, "size") && visible(gather, viewer) && older(r.get("max_time"), Store.time(gather.updateTime))
                        && (tab == 0 || tab == 1 && gather.pic != null || tab == 2 && gather.pic == null || tab == 3 && praised(gather))) {
                    rows.add(store.gatherJson(gather, viewer, tab == 0 ? tabOf(gather) : tab, r.base));
                }
            }
            return rows(rows);
        } else if (name.equals("queryHotGatherPage")) {
            Account viewer = viewer(r, ID_PAGE);
            JSONArray rows = new JSONArray();
            int rank = 0;
            for (Gather gather : sorted(true)) {
                if (visible(gather, viewer) && ++rank > num(r, "max_id") && rows.size() < size(r, "size")) {
                    JSONObject row = store.gatherJson(gather, viewer, tabOf(gather), r.base);
                    row.put("id", rank);
                    rows.add(row);
                }
            }
            return rows(rows);
        } else if (name.equals("queryCollectGatherPage")) {
            Account viewer = store.account(r.auth(store, ID_PAGE).account.userId);
            List<Gather> joined = new ArrayList<Gather>();
            for (Gather gather : store.gathers.values()) {
                if (gather.members.containsKey(viewer.userId) && visible(gather, viewer)) {
                    joined.add(gather);
                }
            }
            Collections.sort(joined, new Comparator<Gather>() {
                @Override
                public int compare(Gather a, Gather b) {
                    return Long.compare(b.members.get(viewer.userId), a.members.get(viewer.userId));
                }
            });
            JSONArray rows = new JSONArray();
            for (Gather gather : joined) {
                long joinId = gather.members.get(viewer.userId);
                if (older(num(r, "max_id"), joinId) && rows.size() < size(r, "size")) {
                    JSONObject row = store.gatherJson(gather, viewer, tabOf(gather), r.base);
                    row.put("id", joinId);
                    rows.add(row);
                }
            }
            return rows(rows);
        }
        JSONObject out = new JSONObject();
        if (name.equals("queryGatherDetail")) {
            Account viewer = viewer(r, "requestId", "groupId");
            Gather gather = store.gather(num(r, "groupId"));
            gather.browses++;
            JSONObject detail = store.gatherJson(gather, viewer, tabOf(gather), r.base);
            detail.put("canpublish", viewer != null);
            out.put("gather", detail);
        } else if (name.equals("collectGather")) {
            Account me = me(r, "requestId", "requestId", "groupId", "isCollect");
            Gather gather = store.gather(num(r, "groupId"));
            if (num(r, "isCollect") > 0) {
                if (!gather.members.containsKey(me.userId)) {
                    gather.members.put(me.userId, store.nextId++);
                }
            } else {
                gather.members.remove(me.userId);
            }
        } else if (name.equals("shieldGather")) {
            Account me = me(r, "userId", "userId", "groupId");
            me.shieldedGathers.add(store.gather(num(r, "groupId")).id);
        } else if (name.equals("reportGather")) {
            Account me = me(r, "userId", "userId", "groupId", "reportType");
            report(me.userId, "gather", store.gather(num(r, "groupId")).id, r);
        } else if (name.equals("addGather")) {
            // Sent without a token and signed with the key the app hides: the publisher is taken as sent.
            Account me = store.account(num(r, "publisherId"));
            String title = r.need("title").trim();
            for (Gather other : store.gathers.values()) {
                if (other.title.equals(title)) {
                    throw new ApiError(10033);
                }
            }
            if (r.files.size() > 9) {
                throw new ApiError(10024);
            }
            Gather gather = new Gather();
            gather.id = store.nextId++;
            gather.creatorId = me.userId;
            gather.title = title;
            gather.desc = r.need("content");
            gather.bgcolor = r.get("bgcolor");
            gather.createTime = gather.updateTime = System.currentTimeMillis();
            gather.members.put(me.userId, store.nextId++);
            Dynamic dynamic = new Dynamic();
            for (ApiRequest.Part part : r.files) {
                if (part.data.length == 0) {
                    throw new ApiError(10015);
                }
                dynamic.pics.add(store.saveFile(part.data, part.type, part.fileName));
            }
            gather.pic = dynamic.pics.isEmpty() ? null : dynamic.pics.get(0);
            store.gathers.put(gather.id, gather);
            dynamic.id = store.nextId++;
            dynamic.groupId = gather.id;
            dynamic.publisherId = me.userId;
            dynamic.content = gather.desc;
            dynamic.bgcolor = gather.bgcolor;
            dynamic.time = gather.createTime;
            store.dynamics.put(dynamic.id, dynamic);
            out.put("gather", store.gatherJson(gather, me, tabOf(gather), r.base));
            JSONArray dynamics = new JSONArray();
            dynamics.add(store.dynamicJson(dynamic, me, r.base));
            out.put("dynamic", dynamics);
        }
        return out;
    }

    private static int tabOf(Gather gather) {
        return gather.pic != null ? 1 : 2;
    }

    private static boolean visible(Gather gather, Account viewer) {
        return viewer == null || !viewer.shieldedGathers.contains(gather.id) && !viewer.shielded.containsKey(gather.creatorId);
    }

    private boolean praised(Gather gather) {
        for (Dynamic dynamic : store.dynamics.values()) {
            if (dynamic.groupId == gather.id && !dynamic.praises.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** All gathers, by last change or (hot) by activity: posts, members, browses and praise. */
    private List<Gather> sorted(final boolean hot) {
        List<Gather> gathers = new ArrayList<Gather>(store.gathers.values());
        Collections.sort(gathers, new Comparator<Gather>() {
            @Override
            public int compare(Gather a, Gather b) {
                if (hot && heat(a) != heat(b)) {
                    return Long.compare(heat(b), heat(a));
                }
                return a.updateTime != b.updateTime ? Long.compare(b.updateTime, a.updateTime) : Long.compare(b.id, a.id);
            }
        });
        return gathers;
    }

    private long heat(Gather gather) {
        long heat = gather.browses + 2L * gather.members.size();
        for (Dynamic dynamic : store.dynamics.values()) {
            heat += dynamic.groupId == gather.id ? 3 + dynamic.praises.size() : 0;
        }
        return heat;
    }
}
