// Stands in for the app's backend: one user account.
package com.calnedor.dfwc.server;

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

    void setPassword(String password) {
        salt = Store.token();
        passwordHash = Store.hmac(password, salt);
    }

    boolean checkPassword(String password) {
        return passwordHash != null && passwordHash.equals(Store.hmac(password, salt));
    }
}
