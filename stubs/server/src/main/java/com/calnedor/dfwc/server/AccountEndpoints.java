// Stands in for the app's backend: login, registration, SMS codes, passwords and tokens.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONObject;

final class AccountEndpoints extends EndpointGroup {

    AccountEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"userInfo/userLogin", "userInfo/thirdPlatformLogin", "userInfo/thirdRegisterUser",
                "userInfo/phoneCodeSend", "userInfo/verifyCode", "userInfo/registerUser", "userInfo/forgotPassword",
                "userInfo/resetPassword", "userInfo/modifyPassword", "userInfo/logout", "userInfo/refreshToken"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        JSONObject out = new JSONObject();
        String mobile = r.get("mobile");
        if (path.equals("userInfo/userLogin")) {
            Account account = store.byMobile.get(r.need("user"));
            if (account == null || !account.checkPassword(r.need("pwd"))) {
                throw new ApiError(10020);
            }
            return store.login(account, r.base);
        } else if (path.equals("userInfo/thirdPlatformLogin")) {
            Account account = store.byThird.get(r.need("type") + ":" + r.need("thirdId"));
            if (account == null) {
                throw new ApiError(10021);
            }
            return store.login(account, r.base);
        } else if (path.equals("userInfo/phoneCodeSend")) {
            Store.checkMobile(mobile);
            if (store.byMobile.containsKey(mobile)) {
                throw new ApiError(10001);
            }
            store.sendCode(mobile);
        } else if (path.equals("userInfo/forgotPassword")) {
            Store.checkMobile(mobile);
            if (!store.byMobile.containsKey(mobile)) {
                throw new ApiError(10008);
            }
            store.sendCode(mobile);
        } else if (path.equals("userInfo/verifyCode")) {
            Store.checkMobile(mobile);
            if (!r.need("checkCode").equals(store.smsCode(mobile))) {
                throw new ApiError(10014);
            }
            store.verified.put(mobile, true);
        } else if (path.equals("userInfo/registerUser")) {
            Store.checkMobile(mobile);
            if (store.byMobile.containsKey(mobile)) {
                throw new ApiError(10001);
            }
            if (!store.verified.containsKey(mobile)) {
                throw new ApiError(10014);
            }
            Account account = profile(r);
            account.mobile = mobile;
            account.setPassword(checkLength(r.need("pwd")));
            store.add(account);
            store.verified.remove(mobile);
            store.codes.remove(mobile);
            out.put("userId", account.userId);
        } else if (path.equals("userInfo/thirdRegisterUser")) {
            String type = r.need("type");
            if (!type.matches("[123]")) {
                throw new ApiError(10018);
            }
            String key = type + ":" + r.need("thirdId");
            if (store.byThird.containsKey(key)) {
                throw new ApiError(10041);
            }
            Account account = profile(r);
            account.thirdKey = key;
            store.add(account);
            out.put("userId", account.userId);
        } else if (path.equals("userInfo/resetPassword")) {
            Store.checkMobile(mobile);
            Account account = store.byMobile.get(mobile);
            if (account == null) {
                throw new ApiError(10008);
            }
            if (!r.need("checkCode").equals(store.smsCode(mobile))) {
                throw new ApiError(10014);
            }
            account.setPassword(checkLength(r.need("pwd")));
            store.codes.remove(mobile);
        } else if (path.equals("userInfo/modifyPassword")) {
            Account account = r.self(r.auth(store, "userId", "oldPwd", "newPwd", "confirmPwd"), "userId");
            String newPwd = r.need("newPwd");
            if (!newPwd.equals(r.get("confirmPwd"))) {
                throw new ApiError(10027);
            }
            checkLength(newPwd);
            if (!account.checkPassword(r.get("oldPwd"))) {
                throw new ApiError(10029);
            }
            if (newPwd.equals(r.get("oldPwd"))) {
                throw new ApiError(10028);
            }
            account.setPassword(newPwd);
        } else if (path.equals("userInfo/logout")) {
            Session session = r.auth(store, "userId");
            r.self(session, "userId");
            store.end(session);
        } else if (path.equals("userInfo/refreshToken")) {
            Session session = store.byRefresh.get(r.need("refreshtoken"));
            if (session == null) {
                throw new ApiError(10045);
            }
            if (System.currentTimeMillis() > store.expires.get(r.need("refreshtoken"))) {
                throw new ApiError(10044);
            }
            r.checkSign(session.hmacKey, "refreshtoken");
            return store.issue(session);
        }
        return out;
    }

    private static String checkLength(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new ApiError(10017);
        }
        return password;
    }

    /** A new account from the registration fields, checked; not yet added. */
    private Account profile(ApiRequest r) {
        Account account = new Account();
        account.nickName = r.get("nickName");
        if (account.nickName == null || account.nickName.trim().isEmpty()) {
            throw new ApiError(10011);
        }
        if (store.byNickName(account.nickName) != null) {
            throw new ApiError(10010);
        }
        account.birthday = r.need("birthday");
        Store.checkBirthday(account.birthday);
        String sex = r.need("sex");
        String label = r.need("label");
        if (!sex.matches("[01]") || !label.matches("\\d{1,9}") || !store.labels.containsKey(Integer.valueOf(label))) {
            throw new ApiError(10018);
        }
        account.sex = Integer.parseInt(sex);
        account.label = Integer.parseInt(label);
        account.city = r.need("city");
        account.avatar = store.file(r.get("fileName"));
        if (account.avatar == null) {
            throw new ApiError(10012);
        }
        account.imei = r.get("imei");
        return account;
    }
}
