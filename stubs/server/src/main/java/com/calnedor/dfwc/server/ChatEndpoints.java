// Stands in for the app's backend: chat messages, threads, unread counts, sync and unmatching.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Message times are epoch milliseconds; deleting or clearing hides messages on the caller's side only. */
final class ChatEndpoints extends EndpointGroup {

    ChatEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"userInfo/leaveMessage", "userInfo/queryMessageSession", "userInfo/queryMessage", "userInfo/queryMessageEx",
                "userInfo/syncMessage", "userInfo/clearThreadUnRead", "userInfo/clearThreadMessage", "userInfo/deleteMessage",
                "userInfo/cancelMatch", "userInfo/queryMessagePage2", "userInfo/queryNightMessagePage2", "userInfo/queryThreadInfo"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        String name = path.substring(9);
        JSONObject out = new JSONObject();
        if (name.equals("leaveMessage")) {
            Account me = me(r, "fromId", "fileName", "content", "fromId", "toId");
            Account other = store.account(num(r, "toId"));
            if (other.shielded.containsKey(me.userId)) {
                throw new ApiError(10036);
            }
            List<String> pics = files(r.get("fileName"));
            String content = r.get("content") == null ? "" : r.get("content");
            if (content.isEmpty() && pics.isEmpty()) {
                throw new ApiError(10019);
            }
            Message message = store.post(me.userId, other.userId, content, pics.isEmpty() ? null : pics.get(0), 0);
            out.put("message", store.messageJson(message, r.base));
            JSONObject leaveMsg = new JSONObject();
            leaveMsg.put("content", content);
            leaveMsg.put("createTime", Store.time(message.createTime));
            leaveMsg.put("pics", message.pic == null ? "" : r.base + "/files/" + message.pic);
            out.put("leaveMsg", leaveMsg);
        } else if (name.equals("queryMessageSession")) {
            Account me = me(r, "userId", "userId", "lastTime", "size");
            JSONArray rows = new JSONArray();
            for (Account other : partners(me).keySet()) {
                JSONObject row = store.threadRow(me, other, r.base);
                if (older(num(r, "lastTime"), row.getJSONObject("messagethread").getLongValue("updateTime")) && rows.size() < size(r, "size")) {
                    rows.add(row);
                }
            }
            out.put("rows", rows);
            out.put("syncTime", System.currentTimeMillis());
        } else if (name.equals("queryMessage") || name.equals("queryMessageEx")) {
            boolean ex = name.equals("queryMessageEx");
            Account me = ex ? me(r, "meId", "meId", "otherId", "size") : me(r, "meId", "meId", "otherId", "lastTime", "size");
            Account other = store.account(num(r, "otherId"));
            List<Message> thread = thread(me, other);
            List<Message> page = new ArrayList<Message>();
            for (Message message : thread) {
                if (older(ex ? 0 : num(r, "lastTime"), message.createTime)) {
                    page.add(message);
                }
            }
            JSONArray messages = new JSONArray();
            for (Message message : page.subList(Math.max(0, page.size() - size(r, "size")), page.size())) {
                // The thread's first message tells the client there is nothing older.
                messages.add(store.messageJson(message, r.base).fluentPut("isLast", message == thread.get(0)));
            }
            out.put("message", messages);
            if (ex) {
                out.put("messagethread", store.threadJson(me, other, r.base));
            }
        } else if (name.equals("syncMessage")) {
            Account me = me(r, "userId", "userId", "syncTime");
            long now = System.currentTimeMillis();
            JSONArray rows = new JSONArray();
            for (Message message : store.messages) {
                if ((message.fromId == me.userId || message.toId == me.userId) && !message.hidden.contains(me.userId)
                        && message.updateTime > num(r, "syncTime") && message.updateTime <= now) {
                    rows.add(store.messageJson(message, r.base));
                }
            }
            out.put("rows", rows);
            out.put("syncTime", now);
        } else if (name.equals("clearThreadUnRead") || name.equals("clearThreadMessage")) {
            Account me = me(r, "meId", "meId", "otherId", "lastTime");
            boolean read = name.equals("clearThreadUnRead");
            for (Message message : thread(me, store.account(num(r, "otherId")))) {
                if (message.createTime <= num(r, "lastTime")) {
                    if (!read) {
                        message.hidden.add(me.userId);
                    } else if (message.toId == me.userId && !message.read) {
                        message.read = true;
                        message.updateTime = System.currentTimeMillis();
                    }
                }
            }
        } else if (name.equals("deleteMessage")) {
            Account me = me(r, "meId", "meId", "otherId", "delId", "lastId");
            List<Message> thread = thread(me, store.account(num(r, "otherId")));
            Message deleted = null;
            for (Message message : thread) {
                deleted = message.id == num(r, "delId") ? message : deleted;
            }
            if (deleted == null) {
                throw new ApiError(10019);
            }
            deleted.hidden.add(me.userId);
            thread.remove(deleted);
            if (!thread.isEmpty()) {
                out.put("message", store.messageJson(thread.get(thread.size() - 1), r.base));
            }
        } else if (name.equals("cancelMatch")) {
            Account me = me(r, "meId", "meId", "otherId");
            Account other = store.account(num(r, "otherId"));
            me.likes.remove(other.userId);
            other.likes.remove(me.userId);
            me.unlikes.put(other.userId, store.nextId++);
            // The conversation ends with the match: the app deletes it, and it is no longer mine here.
            for (Message message : thread(me, other)) {
                message.hidden.add(me.userId);
            }
        } else if (name.equals("queryMessagePage2") || name.equals("queryNightMessagePage2")) {
            // Sent unsigned and without a token: the ids are taken as sent.
            Account me = store.account(num(r, "fromId"));
            List<Message> page = new ArrayList<Message>();
            for (Message message : thread(me, store.account(num(r, "toId")))) {
                if (older(num(r, "lastId"), message.id)) {
                    page.add(message);
                }
            }
            JSONArray rows = new JSONArray();
            for (Message message : page.subList(Math.max(0, page.size() - size(r, "limit")), page.size())) {
                JSONObject row = new JSONObject();
                row.put("id", message.id);
                row.put("fromId", message.fromId);
                row.put("content", message.content);
                row.put("createTime", Store.time(message.createTime));
                String url = message.pic == null ? "" : r.base + "/files/" + message.pic;
                for (String key : new String[]{"pics", "smallpics", "pics480p", "pics720p"}) {
                    row.put(key, url);
                }
                rows.add(row);
            }
            out.put("rows", rows);
        } else if (name.equals("queryThreadInfo")) {
            Account me = me(r, "meId", "meId", "otherIds");
            JSONArray threads = new JSONArray();
            for (String id : r.need("otherIds").split(",")) {
                threads.add(store.threadJson(me, store.account(id.trim().matches("\\d{1,18}") ? Long.parseLong(id.trim()) : 0), r.base));
            }
            out.put("messagethread", threads);
        }
        return out;
    }

    /** The messages between me and other that I still see, oldest first. */
    private List<Message> thread(Account me, Account other) {
        long threadId = store.threadId(me.userId, other.userId);
        List<Message> thread = new ArrayList<Message>();
        for (Message message : store.messages) {
            if (message.threadId == threadId && !message.hidden.contains(me.userId)) {
                thread.add(message);
            }
        }
        return thread;
    }

    /** The users I have visible messages with, the latest conversation first. */
    private Map<Account, Long> partners(Account me) {
        Map<Account, Long> partners = new LinkedHashMap<Account, Long>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Message message = store.messages.get(i);
            long otherId = message.fromId == me.userId ? message.toId : message.toId == me.userId ? message.fromId : 0;
            Account other = store.accounts.get(otherId);
            if (other != null && !message.hidden.contains(me.userId) && !partners.containsKey(other)) {
                partners.put(other, message.createTime);
            }
        }
        return partners;
    }
}
