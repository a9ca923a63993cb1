// Stands in for the app's backend: one user account.
package com.calnedor.dfwc.server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class Account {
    long userId;
    String mobile;
    String thirdKey;
    String salt;
    String passwordHash;
    String nickName;
    int sex;
    String birthday;
    String city;
    int label;
    String avatar;
    String signature = "";
    int singleton;
    int accountType;
    boolean rightSlip;
    boolean leftSlip;
    String imei;
    String cid;
    int height;
    int income;
    int education;
    int house;
    int car;
    double balance;
    /** What buying this user's contact costs, in yuan. */
    int price = 50;
    long clearPraiseTime;
    long clearCommentTime;
    /** Where uploadLocation or a nearby search last put the user; null before either. */
    double[] location;
    /** Each of these maps another user's id (or a gather's, a dynamic's) to the id of the record. */
    final Map<Long, Long> likes = new LinkedHashMap<Long, Long>();
    final Map<Long, Long> unlikes = new LinkedHashMap<Long, Long>();
    final Map<Long, Long> follows = new LinkedHashMap<Long, Long>();
    final Map<Long, Long> shielded = new LinkedHashMap<Long, Long>();
    final Map<Long, Long> bought = new LinkedHashMap<Long, Long>();
    final Set<Long> shieldedGathers = new HashSet<Long>();
    final Set<Long> shieldedDynamics = new HashSet<Long>();

    void setPassword(String password) {
        salt = Store.token();
        passwordHash = Store.hmac(password, salt);
    }

    boolean checkPassword(String password) {
        return passwordHash != null && passwordHash.equals(Store.hmac(password, salt));
    }
}
