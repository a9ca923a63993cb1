// Stands in for the app's backend: all its state, held in memory.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    static final String[] STARS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    static final int[] STAR_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    final long accessTtl;
    final long refreshTtl;
    final long smsInterval = Long.getLong("dfwc.server.smsInterval", 60L) * 1000L;
    final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    final Map<String, Account> byMobile = new HashMap<String, Account>();
    final Map<String, Account> byThird = new HashMap<String, Account>();
    final Map<String, Session> byAccess = new HashMap<String, Session>();
    final Map<String, Session> byRefresh = new HashMap<String, Session>();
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

    Store(long accessTtl, long refreshTtl) {
        this.accessTtl = accessTtl;
        this.refreshTtl = refreshTtl;
        String[] jobs = {"互联网/IT", "金融", "教育/科研", "医疗/医药", "法律", "房地产/建筑", "媒体/广告", "政府/事业单位", "制造业", "贸易/零售", "咨询/服务", "其他"};
        for (int i = 0; i < jobs.length; i++) {
            labels.put(i + 1, jobs[i]);
        }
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

    /** New access and refresh tokens for the session; the old ones stop working, the hmackey stays. */
    JSONObject issue(Session session) {
        end(session);
        long now = System.currentTimeMillis();
        session.accessToken = token();
        session.refreshToken = token();
        session.accessExpires = now + accessTtl * 1000L;
        session.refreshExpires = now + refreshTtl * 1000L;
        byAccess.put(session.accessToken, session);
        byRefresh.put(session.refreshToken, session);
        JSONObject out = new JSONObject();
        out.put("accesstoken", session.accessToken);
        out.put("refreshtoken", session.refreshToken);
        out.put("hmackey", session.hmacKey);
        out.put("expires_in", accessTtl);
        out.put("refresh_expires_in", refreshTtl);
        return out;
    }

    void end(Session session) {
        byAccess.remove(session.accessToken);
        byRefresh.remove(session.refreshToken);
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
}
