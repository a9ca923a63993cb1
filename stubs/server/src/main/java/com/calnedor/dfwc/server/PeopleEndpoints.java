// Stands in for the app's backend: profiles, albums, likes and matches, follows, black list, nearby and recommended users.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** A match is two users liking each other; unliking one ends it. */
final class PeopleEndpoints extends EndpointGroup {
    private static final String[] LIST = {"userId", "sinceId", "maxId", "page", "size"};

    PeopleEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"userInfo/queryAboutMe", "userInfo/getFriendInfo", "userInfo/queryUserDetail", "userInfo/getPhotos",
                "userInfo/deletePhoto", "userInfo/addPhoto", "userInfo/modifyUserDetail", "userInfo/queryMatchFriends",
                "userInfo/queryLikeFriends", "userInfo/queryBlackFriends", "userInfo/queryPerson", "userInfo/shieldUser",
                "userInfo/likeUser", "userInfo/unlikeUser", "userInfo/reportUser", "userInfo/searchNearUser", "userInfo/slideUsers",
                "userInfo/queryRecommendUser", "userInfo/queryRecommendUserDetail2", "userInfo/queryFeaturedList",
                "userInfo/attentFriend", "userInfo/queryHotUserByLable", "userInfo/uploadLocation", "userInfo/uploadUserConfig",
                "userInfo/addFeedBack"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        String name = path.substring(9);
        JSONObject out = new JSONObject();
        if (name.equals("queryAboutMe")) {
            Account me = me(r, "userId", "userId");
            out.put("matchNum", matches(me).size());
            out.put("likeNum", likedOnly(me).size());
            out.put("blackNum", me.shielded.size());
            out.put("balance", (int) me.balance);
            out.put("personNum", me.bought.size());
        } else if (name.equals("getFriendInfo")) {
            Account me = r.auth(store, "requestId", "userId").account;
            Account other = store.account(num(r, "userId"));
            JSONObject user = store.user(other, me, r.base);
            if (other == me) {
                user.put("isRightSlip", me.rightSlip);
                user.put("isLeftSlip", me.leftSlip);
            }
            out.put("user", user);
            out.put("isFriend", me.follows.containsKey(other.userId) ? 1 : 0);
            out.put("isShield", me.shielded.containsKey(other.userId) ? 1 : 0);
            out.put("isMatch", Store.matched(me, other) ? 3 : me.likes.containsKey(other.userId) ? 1 : 0);
        } else if (name.equals("queryUserDetail")) {
            Account me = r.auth(store, "requestId", "userId").account;
            out.put("userinfo", detail(store.account(num(r, "userId")), me, r.base));
        } else if (name.equals("getPhotos")) {
            Account owner = store.account(num(r, "userId"));
            r.auth(store, "userId");
            JSONArray rows = new JSONArray();
            for (Note photo : store.photos.values()) {
                if (photo.userId == owner.userId) {
                    rows.add(0, photo(photo, r.base));
                }
            }
            return rows(rows);
        } else if (name.equals("deletePhoto")) {
            Account me = r.auth(store, "id").account;
            Note photo = store.photos.get(num(r, "id"));
            if (photo == null || photo.userId != me.userId) {
                throw new ApiError(10012);
            }
            store.photos.remove(photo.id);
        } else if (name.equals("addPhoto")) {
            Account me = me(r, "userId", "userId", "fileName");
            List<String> files = files(r.need("fileName"));
            for (String file : files) {
                out.put("photo", photo(addPhoto(me, file), r.base));
            }
        } else if (name.equals("modifyUserDetail")) {
            Account me;
            if (r.get("fileName") != null) {
                me = me(r, "userId", "userId", "fileName");
                me.avatar = files(r.need("fileName")).get(0);
            } else {
                me = me(r, "userId", "userId", "photos", "signature", "nickName", "sex", "birthday", "city", "label", "education",
                        "height", "income", "house", "car");
                modify(me, r);
            }
            JSONObject user = detail(me, me, r.base);
            user.put("isRightSlip", me.rightSlip);
            user.put("isLeftSlip", me.leftSlip);
            out.put("userinfo", user);
        } else if (name.equals("queryMatchFriends") || name.equals("queryLikeFriends") || name.equals("queryBlackFriends")
                || name.equals("queryPerson")) {
            Account me = me(r, "userId", LIST);
            Map<Long, Long> list = name.equals("queryMatchFriends") ? matches(me) : name.equals("queryLikeFriends") ? likedOnly(me)
                    : name.equals("queryBlackFriends") ? me.shielded : me.bought;
            return userRows(me, list, r);
        } else if (name.equals("shieldUser")) {
            Account me = me(r, "userId", "userId", "shieldUserId", "isShield");
            Account other = store.account(num(r, "shieldUserId"));
            if (num(r, "isShield") > 0) {
                if (!me.shielded.containsKey(other.userId)) {
                    me.shielded.put(other.userId, store.nextId++);
                }
                // A shield ends the follow both ways, as the app tells the user.
                me.follows.remove(other.userId);
                other.follows.remove(me.userId);
            } else {
                me.shielded.remove(other.userId);
            }
        } else if (name.equals("likeUser") || name.equals("unlikeUser")) {
            boolean like = name.equals("likeUser");
            Account me = me(r, "userId", "userId", like ? "likeId" : "unlikeId");
            Account other = store.account(num(r, like ? "likeId" : "unlikeId"));
            if (Store.matched(me, other)) {
                throw new ApiError(10050);
            }
            JSONArray rows = new JSONArray();
            if (swipe(me, other, like)) {
                rows.add(store.threadRow(me, other, r.base));
            }
            return rows(rows);
        } else if (name.equals("slideUsers")) {
            Account me = me(r, "userId", "userId", "likeIds", "unlikeIds");
            JSONArray rows = new JSONArray();
            for (String key : new String[]{"likeIds", "unlikeIds"}) {
                for (String id : r.get(key) == null ? new String[0] : r.get(key).split(",")) {
                    Account other = id.trim().matches("\\d{1,18}") ? store.accounts.get(Long.valueOf(id.trim())) : null;
                    if (other != null && other != me && !Store.matched(me, other) && swipe(me, other, key.equals("likeIds"))) {
                        rows.add(store.threadRow(me, other, r.base));
                    }
                }
            }
            return rows(rows);
        } else if (name.equals("reportUser")) {
            Account me = me(r, "userId", "userId", "flaggedUserId", "reportType");
            report(me.userId, "user", store.account(num(r, "flaggedUserId")).userId, r);
        } else if (name.equals("searchNearUser")) {
            final Account me = me(r, "userId", "userId", "longitude", "latitude", "size");
            me.location = new double[]{real(r, "longitude"), real(r, "latitude")};
            List<Account> near = new ArrayList<Account>();
            for (Account other : store.accounts.values()) {
                if (other.location != null && open(me, other) && !me.likes.containsKey(other.userId) && !me.unlikes.containsKey(other.userId)) {
                    near.add(other);
                }
            }
            Collections.sort(near, new Comparator<Account>() {
                @Override
                public int compare(Account a, Account b) {
                    return Integer.compare(Store.distance(me, a), Store.distance(me, b));
                }
            });
            JSONArray rows = new JSONArray();
            for (Account other : near.subList(0, Math.min(size(r, "size"), near.size()))) {
                rows.add(store.user(other, me, r.base));
            }
            return rows(rows);
        } else if (name.equals("queryRecommendUser")) {
            Account me = me(r, "userId", "userId", "city", "sinceId", "maxId", "page", "size");
            String city = r.get("city");
            JSONArray rows = new JSONArray();
            List<Account> all = new ArrayList<Account>(store.accounts.values());
            for (int i = all.size() - 1; i >= 0 && rows.size() < size(r, "size"); i--) {
                Account other = all.get(i);
                boolean fits = city == null || city.isEmpty() || city.equals("null") || city.equals(other.city);
                if (fits && open(me, other) && older(num(r, "maxId"), other.userId)) {
                    rows.add(store.userRow(other, me, other.userId, r.base));
                }
            }
            return rows(rows);
        } else if (name.equals("queryFeaturedList")) {
            // One featured page per job label that has users: {id (the label, the paging cursor), name,
            // desc, pic (its most liked user's avatar), users (up to nine, most liked first)}; highest
            // id first, past max_id. A logged-out caller (no token) sees everyone.
            final Account me = viewer(r, "userId", "page", "size", "since_id", "max_id");
            List<Integer> labels = new ArrayList<Integer>(store.labels.keySet());
            JSONArray rows = new JSONArray();
            for (int i = labels.size() - 1; i >= 0 && rows.size() < size(r, "size"); i--) {
                int label = labels.get(i);
                List<Account> users = new ArrayList<Account>();
                for (Account other : store.accounts.values()) {
                    if (other.label == label && (me == null || open(me, other))) {
                        users.add(other);
                    }
                }
                if (users.isEmpty() || !older(num(r, "max_id"), label)) {
                    continue;
                }
                Collections.sort(users, new Comparator<Account>() {
                    @Override
                    public int compare(Account a, Account b) {
                        int likes = Integer.compare(store.likesNum(b), store.likesNum(a));
                        return likes != 0 ? likes : Long.compare(b.userId, a.userId);
                    }
                });
                JSONObject page = new JSONObject();
                page.put("id", label);
                page.put("name", store.labels.get(label));
                page.put("desc", users.size() + "位" + store.labels.get(label) + "从业者");
                page.put("pic", store.imageSet(users.get(0).avatar, r.base));
                JSONArray members = new JSONArray();
                for (Account other : users.subList(0, Math.min(9, users.size()))) {
                    members.add(store.user(other, me, r.base));
                }
                page.put("users", members);
                rows.add(page);
            }
            return rows(rows);
        } else if (name.equals("queryRecommendUserDetail2")) {
            Account me = me(r, "userId", "userId", "otherUserId");
            Account other = store.account(num(r, "otherUserId"));
            boolean bought = me.bought.containsKey(other.userId);
            JSONObject user = store.userRow(other, me, other.userId, r.base);
            JSONArray posts = new JSONArray();
            for (Dynamic dynamic : store.dynamics.values()) {
                if (dynamic.publisherId == other.userId) {
                    JSONObject post = store.dynamicSummary(dynamic, r.base);
                    Gather gather = store.gathers.get(dynamic.groupId);
                    post.put("tagdesc", gather == null ? "" : gather.title);
                    posts.add(0, post);
                }
            }
            user.put("rows", new JSONArray(posts.subList(0, Math.min(3, posts.size()))));
            out.put("user", user);
            JSONObject detail = detail(other, me, r.base);
            detail.put("price", other.price);
            if (bought) {
                detail.put("open_mobile", other.mobile == null ? "" : other.mobile);
                detail.put("open_weixin", "");
            }
            out.put("detail", detail);
            out.put("isBuy", bought);
        } else if (name.equals("attentFriend")) {
            // Sent without a token and signed with the key the app hides: the ids are taken as sent.
            Account me = store.account(num(r, "requestId"));
            Account other = store.account(num(r, "userId"));
            if (num(r, "isAttent") > 0) {
                if (other.shielded.containsKey(me.userId)) {
                    throw new ApiError(10036);
                }
                if (!me.follows.containsKey(other.userId)) {
                    me.follows.put(other.userId, store.nextId++);
                }
            } else {
                me.follows.remove(other.userId);
            }
        } else if (name.equals("queryHotUserByLable")) {
            // Sent without a token and signed with the key the app hides: the user is taken as sent.
            final Account me = store.account(num(r, "userId"));
            double longitude = real(r, "longitude");
            double latitude = real(r, "latitude");
            if (longitude != 0 || latitude != 0) {
                me.location = new double[]{longitude, latitude};
            }
            List<Account> hot = new ArrayList<Account>();
            for (Account other : store.accounts.values()) {
                if ((num(r, "label") == 0 || other.label == num(r, "label")) && open(me, other)) {
                    hot.add(other);
                }
            }
            Collections.sort(hot, new Comparator<Account>() {
                @Override
                public int compare(Account a, Account b) {
                    int likes = Integer.compare(store.likesNum(b), store.likesNum(a));
                    return likes != 0 ? likes : Long.compare(b.userId, a.userId);
                }
            });
            int from = (int) Math.min(hot.size(), Math.max(0, num(r, "page") - 1) * size(r, "size"));
            JSONArray rows = new JSONArray();
            for (Account other : hot.subList(from, Math.min(hot.size(), from + size(r, "size")))) {
                rows.add(store.user(other, me, r.base));
            }
            return rows(rows);
        } else if (name.equals("uploadLocation")) {
            Account me = me(r, "userId", "userId", "longitude", "latitude");
            me.location = new double[]{real(r, "longitude"), real(r, "latitude")};
        } else if (name.equals("uploadUserConfig")) {
            Account me = me(r, "userId", "userId", "type");
            String type = r.need("type");
            if (!type.matches("[12]")) {
                throw new ApiError(10018);
            }
            me.rightSlip |= type.equals("1");
            me.leftSlip |= type.equals("2");
        } else if (name.equals("addFeedBack")) {
            Account me = me(r, "userId", "userId", "content", "version", "platform");
            Note note = new Note(store.nextId++, me.userId);
            note.content = r.need("content");
            note.name = r.get("version");
            store.feedback.add(note);
            DfwcServer.log("feedback from " + me.userId + ": " + note.content);
        }
        return out;
    }

    /** Neither has put the other on the black list, and they are two users, the other not the system user. */
    private static boolean open(Account me, Account other) {
        return other != me && other.userId != Store.SYSTEM_USER_ID && !me.shielded.containsKey(other.userId) && !other.shielded.containsKey(me.userId);
    }

    /** Records a like or a pass; true when it makes a match, which then sends both a match message. */
    private boolean swipe(Account me, Account other, boolean like) {
        if (other.shielded.containsKey(me.userId)) {
            throw new ApiError(10036);
        }
        if (!like) {
            me.likes.remove(other.userId);
            me.unlikes.put(other.userId, store.nextId++);
            return false;
        }
        me.unlikes.remove(other.userId);
        if (!me.likes.containsKey(other.userId)) {
            me.likes.put(other.userId, store.nextId++);
        }
        if (!Store.matched(me, other)) {
            return false;
        }
        store.post(me.userId, other.userId, "我们已经配对成功，开始聊天吧", null, 1);
        return true;
    }

    private Map<Long, Long> matches(Account me) {
        Map<Long, Long> matches = new java.util.LinkedHashMap<Long, Long>();
        for (Map.Entry<Long, Long> like : me.likes.entrySet()) {
            Account other = store.accounts.get(like.getKey());
            if (other != null && Store.matched(me, other)) {
                matches.put(other.userId, Math.max(like.getValue(), other.likes.get(me.userId)));
            }
        }
        return matches;
    }

    private Map<Long, Long> likedOnly(Account me) {
        Map<Long, Long> liked = new java.util.LinkedHashMap<Long, Long>(me.likes);
        liked.keySet().removeAll(matches(me).keySet());
        return liked;
    }

    /** Users of a list as rows, newest record first, past the maxId cursor. */
    private JSONObject userRows(Account me, Map<Long, Long> list, ApiRequest r) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<Map.Entry<Long, Long>>(list.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Long, Long>>() {
            @Override
            public int compare(Map.Entry<Long, Long> a, Map.Entry<Long, Long> b) {
                return Long.compare(b.getValue(), a.getValue());
            }
        });
        JSONArray rows = new JSONArray();
        for (Map.Entry<Long, Long> entry : entries) {
            Account other = store.accounts.get(entry.getKey());
            if (other != null && older(num(r, "maxId"), entry.getValue()) && rows.size() < size(r, "size")) {
                JSONObject row = store.userRow(other, me, entry.getValue(), r.base);
                if (me.bought.containsKey(other.userId)) {
                    row.put("open_mobile", other.mobile == null ? "" : other.mobile);
                    row.put("open_weixin", "");
                }
                rows.add(row);
            }
        }
        return rows(rows);
    }

    private Note addPhoto(Account me, String file) {
        Note photo = new Note(store.nextId++, me.userId);
        photo.content = file;
        store.photos.put(photo.id, photo);
        return photo;
    }

    private JSONObject photo(Note photo, String base) {
        JSONObject out = new JSONObject();
        out.put("id", photo.id);
        out.put("pic", store.imageSet(photo.content, base));
        return out;
    }

    /** UserDetail: the summary with the birthday and the profile's coded fields. */
    private JSONObject detail(Account account, Account viewer, String base) {
        JSONObject out = store.user(account, viewer, base);
        out.put("birthday", account.birthday);
        out.put("height", account.height);
        out.put("income", account.income);
        out.put("education", account.education);
        out.put("car", account.car);
        out.put("house", account.house);
        return out;
    }

    /** The full profile form: every field sent is checked, then set; photos becomes the album. */
    private void modify(Account me, ApiRequest r) {
        String nickName = r.get("nickName");
        if (nickName != null) {
            if (nickName.trim().isEmpty()) {
                throw new ApiError(10011);
            }
            Account holder = store.byNickName(nickName);
            if (holder != null && holder != me) {
                throw new ApiError(10010);
            }
        }
        String sex = r.get("sex");
        String label = r.get("label");
        if (sex != null && !sex.matches("[01]") || label != null && (!label.matches("\\d{1,9}") || !store.labels.containsKey(Integer.valueOf(label)))) {
            throw new ApiError(10018);
        }
        for (String field : new String[]{"education", "height", "income", "house", "car"}) {
            if (r.get(field) != null && !r.get(field).matches("\\d{0,9}")) {
                throw new ApiError(10018);
            }
        }
        if (r.get("birthday") != null) {
            Store.checkBirthday(r.get("birthday"));
            me.birthday = r.get("birthday");
        }
        List<String> album = r.get("photos") == null ? null : files(r.get("photos"));
        me.nickName = nickName != null ? nickName : me.nickName;
        me.sex = sex != null ? Integer.parseInt(sex) : me.sex;
        me.label = label != null ? Integer.parseInt(label) : me.label;
        me.signature = r.get("signature") != null ? r.get("signature") : me.signature;
        me.city = r.get("city") != null ? r.get("city") : me.city;
        me.education = (int) (r.get("education") != null ? num(r, "education") : me.education);
        me.height = (int) (r.get("height") != null ? num(r, "height") : me.height);
        me.income = (int) (r.get("income") != null ? num(r, "income") : me.income);
        me.house = (int) (r.get("house") != null ? num(r, "house") : me.house);
        me.car = (int) (r.get("car") != null ? num(r, "car") : me.car);
        if (album != null) {
            List<String> kept = new ArrayList<String>();
            for (java.util.Iterator<Note> i = store.photos.values().iterator(); i.hasNext(); ) {
                Note photo = i.next();
                if (photo.userId == me.userId && !album.contains(photo.content)) {
                    i.remove();
                } else if (photo.userId == me.userId) {
                    kept.add(photo.content);
                }
            }
            for (String file : album) {
                if (!kept.contains(file)) {
                    addPhoto(me, file);
                }
            }
        }
    }
}
