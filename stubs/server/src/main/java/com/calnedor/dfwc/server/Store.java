// Stands in for the app's backend: all its state, held in memory.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    static final String[] STARS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** Wall-clock times carry no zone: they are written in the JVM's default zone, the one the app reads them in. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int[] STAR_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** The system user, whom the app chats with as its secretary (ChatManager's current user); no one logs in as it. */
    static final long SYSTEM_USER_ID = 1;

    final long accessTtl;
    final long refreshTtl;
    final long smsInterval = Long.getLong("dfwc.server.smsInterval", 60L) * 1000L;
    final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    final Map<String, Account> byMobile = new HashMap<String, Account>();
    final Map<String, Account> byThird = new HashMap<String, Account>();
    final Map<String, Session> byAccess = new HashMap<String, Session>();
    final Map<String, Session> byRefresh = new HashMap<String, Session>();
    /** When each access or refresh token stops working. */
    final Map<String, Long> expires = new HashMap<String, Long>();
    final Map<String, String> codes = new HashMap<String, String>();
    final Map<String, Long> codeTimes = new HashMap<String, Long>();
    final Map<String, Integer> codesToday = new HashMap<String, Integer>();
    final Map<String, Boolean> verified = new HashMap<String, Boolean>();
    final Map<String, Blob> files = new HashMap<String, Blob>();
    final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();
    final Map<Integer, String> labels = new LinkedHashMap<Integer, String>();
    long nextUserId = 10001;
    int nextFile = 1;
    int updateVersion;
    String updateFile;
    String newFeatures;
    String writeBy;
    /** One counter for the ids of gathers, dynamics, comments, messages and other records. */
    long nextId = 1;
    final Map<Long, Gather> gathers = new LinkedHashMap<Long, Gather>();
    final Map<Long, Dynamic> dynamics = new LinkedHashMap<Long, Dynamic>();
    final Map<Long, Note> comments = new LinkedHashMap<Long, Note>();
    final Map<Long, Note> photos = new LinkedHashMap<Long, Note>();
    final List<Note> reports = new ArrayList<Note>();
    final List<Note> feedback = new ArrayList<Note>();
    final List<Note> redPackets = new ArrayList<Note>();
    final List<Note> withdrawals = new ArrayList<Note>();
    final List<Message> messages = new ArrayList<Message>();
    final Map<String, Long> threads = new HashMap<String, Long>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();

    Store(long accessTtl, long refreshTtl) {
        this.accessTtl = accessTtl;
        this.refreshTtl = refreshTtl;
        // Label ids are the positions of the app's 筛选 category titles (array h, 0 = all).
        String[] jobs = {"互联网/IT", "金融", "教育/科研", "医疗/医药", "设计", "销售", "其他"};
        for (int i = 0; i < jobs.length; i++) {
            labels.put(i + 1, jobs[i]);
        }
        Account system = new Account();
        system.userId = SYSTEM_USER_ID;
        system.nickName = "超Nice小秘书";
        system.birthday = "1990-01-01";
        system.city = "";
        system.label = jobs.length;
        accounts.put(system.userId, system);
    }

    static final class Blob {
        final byte[] data;
        final String type;
        int width;
        int height;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return out.toString();
    }

    /** HMAC-SHA256 of text under the key's UTF-8 bytes, as lowercase hex, as the client signs. */
    static String hmac(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            throw new ApiError(10009);
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(10002);
        }
    }

    /** Makes an SMS code and prints it to the log instead of sending it. */
    void sendCode(String mobile) {
        long now = System.currentTimeMillis();
        Long last = codeTimes.get(mobile);
        if (last != null && now - last < smsInterval) {
            throw new ApiError(10003);
        }
        String day = mobile + "@" + LocalDate.now();
        Integer sent = codesToday.get(day);
        if (sent != null && sent >= 10) {
            throw new ApiError(10004);
        }
        codesToday.put(day, sent == null ? 1 : sent + 1);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        codeTimes.put(mobile, now);
        verified.remove(mobile);
        DfwcServer.log("SMS to " + mobile + ": " + code);
    }

    /** The code last made for this phone while it is valid (10 minutes), else null. */
    String smsCode(String mobile) {
        Long time = codeTimes.get(mobile);
        return time != null && System.currentTimeMillis() - time < 600000L ? codes.get(mobile) : null;
    }

    void add(Account account) {
        account.userId = nextUserId++;
        accounts.put(account.userId, account);
        if (account.mobile != null) {
            byMobile.put(account.mobile, account);
        }
        if (account.thirdKey != null) {
            byThird.put(account.thirdKey, account);
        }
    }

    Account byNickName(String nickName) {
        for (Account account : accounts.values()) {
            if (nickName.equals(account.nickName)) {
                return account;
            }
        }
        return null;
    }

    /** A new login: the user and fresh tokens with a new hmackey. */
    JSONObject login(Account account, String base) {
        JSONObject out = issue(new Session(account, token() + token()));
        JSONObject user = summary(account, base);
        user.put("isRightSlip", account.rightSlip);
        user.put("isLeftSlip", account.leftSlip);
        out.put("user", user);
        return out;
    }

    /**
     * New access and refresh tokens for the session, the hmackey kept. The earlier ones work on
     * until their own expiry, so that several calls refreshing with the same token all go on.
     */
    JSONObject issue(Session session) {
        long now = System.currentTimeMillis();
        String accessToken = token();
        String refreshToken = token();
        expires.put(accessToken, now + accessTtl * 1000L);
        expires.put(refreshToken, now + refreshTtl * 1000L);
        byAccess.put(accessToken, session);
        byRefresh.put(refreshToken, session);
        JSONObject out = new JSONObject();
        out.put("accesstoken", accessToken);
        out.put("refreshtoken", refreshToken);
        out.put("hmackey", session.hmacKey);
        out.put("expires_in", accessTtl);
        out.put("refresh_expires_in", refreshTtl);
        return out;
    }

    /** Logout: every token of the session stops working. */
    void end(Session session) {
        for (Map<String, Session> tokens : java.util.Arrays.asList(byAccess, byRefresh)) {
            for (java.util.Iterator<Map.Entry<String, Session>> i = tokens.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry<String, Session> token = i.next();
                if (token.getValue() == session) {
                    expires.remove(token.getKey());
                    i.remove();
                }
            }
        }
    }

    /** Stores an upload and gives it a new name, under which /files/ serves it. */
    String saveFile(byte[] data, String type, String originalName) {
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        String name = "f" + nextFile++ + (dot < 0 ? "" : originalName.substring(dot));
        Blob blob = new Blob(data, type);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image != null) {
                blob.width = image.getWidth();
                blob.height = image.getHeight();
            }
        } catch (Exception e) {
            // not an image the JDK reads: served as it is, without a size
        }
        files.put(name, blob);
        return name;
    }

    /** The stored name behind a name or one of the server's URLs, or null when nothing is stored. */
    String file(String nameOrUrl) {
        String name = nameOrUrl == null ? "" : nameOrUrl.substring(nameOrUrl.lastIndexOf('/') + 1);
        return files.containsKey(name) ? name : null;
    }

    JSONObject imageSet(String name, String base) {
        Blob blob = files.get(name);
        JSONObject set = new JSONObject();
        for (String size : new String[]{"large", "720p", "480p", "thumbnail", "local"}) {
            JSONObject image = new JSONObject();
            image.put("url", base + "/files/" + name);
            image.put("width", blob == null ? 0 : blob.width);
            image.put("height", blob == null ? 0 : blob.height);
            set.put(size, image);
        }
        return set;
    }

    /** The UserSummary the client parses; age and star follow from the birthday. */
    JSONObject summary(Account account, String base) {
        JSONObject user = new JSONObject();
        user.put("userId", account.userId);
        user.put("nickName", account.nickName);
        user.put("sex", account.sex);
        user.put("city", account.city);
        user.put("label", account.label);
        user.put("labeldesc", labels.get(account.label));
        user.put("avatar", imageSet(account.avatar, base));
        user.put("singleton", account.singleton);
        user.put("acounttype", account.accountType);
        user.put("signature", account.signature);
        user.put("tagdesc", "");
        user.put("distance", 0);
        LocalDate birthday = LocalDate.parse(account.birthday);
        user.put("age", Period.between(birthday, LocalDate.now()).getYears());
        int month = birthday.getMonthValue();
        int star = birthday.getDayOfMonth() >= STAR_START[month - 1] ? month : (month + 10) % 12 + 1;
        JSONObject starObj = new JSONObject();
        starObj.put("star", STARS[star - 1]);
        starObj.put("id", star);
        user.put("star", starObj);
        return user;
    }

    /** Checks a birthday as yyyy-MM-dd within ages 16 to 99. */
    static void checkBirthday(String birthday) {
        int age;
        try {
            age = Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            throw new ApiError(10018);
        }
        if (age < 16 || age > 99) {
            throw new ApiError(10016);
        }
    }

    static String time(long millis) {
        return TIME.withZone(ZoneId.systemDefault()).format(java.time.Instant.ofEpochMilli(millis));
    }

    Account account(long userId) {
        Account account = accounts.get(userId);
        if (account == null) {
            throw new ApiError(10013);
        }
        return account;
    }

    Dynamic dynamic(long id) {
        Dynamic dynamic = dynamics.get(id);
        if (dynamic == null) {
            throw new ApiError(10022);
        }
        return dynamic;
    }

    Gather gather(long id) {
        Gather gather = gathers.get(id);
        if (gather == null) {
            throw new ApiError(10025);
        }
        return gather;
    }

    /** Metres between two users' last locations (great circle), or -1 when one has none. */
    static int distance(Account a, Account b) {
        if (a == null || a.location == null || b.location == null) {
            return -1;
        }
        double lat1 = Math.toRadians(a.location[1]);
        double lat2 = Math.toRadians(b.location[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.location[0] - a.location[0]) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    static boolean matched(Account a, Account b) {
        return a.likes.containsKey(b.userId) && b.likes.containsKey(a.userId);
    }

    int likesNum(Account account) {
        int n = 0;
        for (Account other : accounts.values()) {
            n += other.likes.containsKey(account.userId) ? 1 : 0;
        }
        return n;
    }

    /** UserSummary as the viewer sees it: distance, likes and album added. */
    JSONObject user(Account account, Account viewer, String base) {
        JSONObject user = summary(account, base);
        user.put("distance", Math.max(0, distance(viewer, account)));
        user.put("likesNum", likesNum(account));
        JSONArray photoUrls = new JSONArray();
        for (Note photo : photos.values()) {
            if (photo.userId == account.userId) {
                photoUrls.add(base + "/files/" + photo.content);
            }
        }
        user.put("photos", photoUrls);
        return user;
    }

    /** A list row: the user flattened, with the record id as the row id (the paging cursor). */
    JSONObject userRow(Account account, Account viewer, long rowId, String base) {
        JSONObject row = user(account, viewer, base);
        row.put("id", rowId);
        row.put("userdesc", account.signature);
        return row;
    }

    JSONObject gatherJson(Gather gather, Account viewer, int tabType, String base) {
        JSONObject out = new JSONObject();
        out.put("groupId", gather.id);
        out.put("id", gather.id);
        out.put("title", gather.title);
        out.put("gatherdesc", gather.desc);
        out.put("bgcolor", gather.bgcolor);
        out.put("titlepic", gather.pic == null ? "" : base + "/files/" + gather.pic);
        out.put("icon", gather.pic == null ? "" : base + "/files/" + gather.pic);
        out.put("gathertype", 0);
        out.put("tag", 0);
        out.put("tagdesc", "");
        out.put("isCollect", viewer != null && gather.members.containsKey(viewer.userId) ? 1 : 0);
        out.put("istop", 0);
        out.put("showType", 0);
        out.put("tabType", tabType);
        out.put("joinNum", gather.members.size());
        out.put("browsesNum", gather.browses);
        out.put("updateTime", time(gather.updateTime));
        JSONArray rows = new JSONArray();
        int count = 0;
        for (Dynamic dynamic : dynamics.values()) {
            if (dynamic.groupId == gather.id) {
                count++;
                JSONObject row = new JSONObject();
                row.put("content", dynamic.content);
                row.put("bgcolor", dynamic.bgcolor);
                if (!dynamic.pics.isEmpty()) {
                    row.put("pics", imageSet(dynamic.pics.get(0), base));
                }
                rows.add(0, row);
            }
        }
        out.put("dynamicNum", count);
        out.put("rows", new JSONArray(rows.subList(0, Math.min(3, rows.size()))));
        return out;
    }

    /** Type 1 (a post in a gather, with the gather's fields) or 2 (a post outside any gather). */
    JSONObject dynamicJson(Dynamic dynamic, Account viewer, String base) {
        Gather gather = gathers.get(dynamic.groupId);
        JSONObject out = gather == null ? new JSONObject() : gatherJson(gather, viewer, 0, base);
        out.remove("rows");
        out.remove("id");
        out.put("dynamicId", dynamic.id);
        out.put("type", gather == null ? 2 : 1);
        out.put("createTime", time(dynamic.time));
        out.put("tabType", 0);
        out.put("publisher", user(accounts.get(dynamic.publisherId), viewer, base));
        out.put("browsesNum", dynamic.browses);
        out.put("praisesNum", dynamic.praises.size());
        int replys = 0;
        for (Note comment : comments.values()) {
            replys += comment.targetId == dynamic.id ? 1 : 0;
        }
        out.put("replysNum", replys);
        out.put("content", dynamic.content);
        out.put("bgcolor", dynamic.bgcolor);
        out.put("isPraise", viewer != null && dynamic.praises.containsKey(viewer.userId) ? 1 : 0);
        JSONArray pics = new JSONArray();
        for (String pic : dynamic.pics) {
            pics.add(imageSet(pic, base));
        }
        out.put("pics", pics);
        if (!dynamic.pics.isEmpty()) {
            out.put("pic", pics.get(0));
        }
        JSONArray last = new JSONArray();
        for (Note praise : dynamic.praises.values()) {
            last.add(0, user(accounts.get(praise.userId), viewer, base));
        }
        out.put("lastPraises", new JSONArray(last.subList(0, Math.min(8, last.size()))));
        return out;
    }

    JSONObject dynamicSummary(Dynamic dynamic, String base) {
        JSONObject out = new JSONObject();
        out.put("dynamicId", dynamic.id);
        out.put("content", dynamic.content);
        out.put("bgcolor", dynamic.bgcolor);
        out.put("groupId", dynamic.groupId);
        out.put("tagdesc", "");
        JSONArray pics = new JSONArray();
        for (String pic : dynamic.pics) {
            pics.add(imageSet(pic, base));
        }
        out.put("pics", pics);
        return out;
    }

    JSONObject commentJson(Note comment, Account viewer, String base) {
        JSONObject out = new JSONObject();
        out.put("commentId", comment.id);
        out.put("type", comment.otherId > 0 ? 2 : 1);
        out.put("createTime", time(comment.time));
        out.put("content", comment.content);
        out.put("user_info", user(accounts.get(comment.userId), viewer, base));
        if (comment.otherId > 0 && accounts.containsKey(comment.otherId)) {
            out.put("reply_info", user(accounts.get(comment.otherId), viewer, base));
        }
        return out;
    }

    long threadId(long a, long b) {
        String key = Math.min(a, b) + ":" + Math.max(a, b);
        Long id = threads.get(key);
        if (id == null) {
            id = nextId++;
            threads.put(key, id);
        }
        return id;
    }

    Message post(long fromId, long toId, String content, String pic, int type) {
        Message message = new Message();
        message.id = nextId++;
        message.threadId = threadId(fromId, toId);
        message.fromId = fromId;
        message.toId = toId;
        message.content = content;
        message.pic = pic;
        message.type = type;
        message.createTime = message.updateTime = System.currentTimeMillis();
        messages.add(message);
        return message;
    }

    JSONObject messageJson(Message message, String base) {
        JSONObject out = new JSONObject();
        out.put("id", message.id);
        out.put("threadId", message.threadId);
        out.put("fromId", message.fromId);
        out.put("toId", message.toId);
        out.put("content", message.content);
        if (message.pic != null) {
            out.put("pics", imageSet(message.pic, base));
        }
        out.put("type", message.type);
        out.put("delMark", false);
        out.put("isLast", false);
        out.put("isRead", message.read);
        out.put("createTime", message.createTime);
        out.put("updateTime", message.updateTime);
        return out;
    }

    /** The thread between me and other as I see it: unread count, last change, match state. */
    JSONObject threadJson(Account me, Account other, String base) {
        JSONObject out = new JSONObject();
        out.put("threadId", threadId(me.userId, other.userId));
        long updateTime = 0;
        int unRead = 0;
        for (Message message : messages) {
            if (message.threadId == out.getLongValue("threadId") && !message.hidden.contains(me.userId)) {
                updateTime = Math.max(updateTime, message.updateTime);
                unRead += message.toId == me.userId && !message.read ? 1 : 0;
            }
        }
        out.put("updateTime", updateTime);
        out.put("unRead", unRead);
        out.put("matchType", matched(me, other) ? 2 : 1);
        out.put("user", user(other, me, base));
        return out;
    }

    /** A ThreadRow: the thread and its newest message that I still see (or null). */
    JSONObject threadRow(Account me, Account other, String base) {
        JSONObject row = new JSONObject();
        JSONObject thread = threadJson(me, other, base);
        row.put("messagethread", thread);
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (message.threadId == thread.getLongValue("threadId") && !message.hidden.contains(me.userId)) {
                row.put("message", messageJson(message, base));
                break;
            }
        }
        return row;
    }
}
