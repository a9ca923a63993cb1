/*
 * Builds one signed thirdRegisterUser call. Each call() makes a new nonce and signs the ten fields
 * plus that nonce through HmacUtils.hmacSha256 under ApiConfig.encryptedKey. It then returns the
 * userService Observable with the transformer from methods.getOperator() applied.
 */
package com.calnedor.dfwc.api;

import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;

/**
 * Registers an account for a third-party login (thirdRegisterUser). The fields are signed in the
 * order they are sent, followed by the nonce, under encryptedKey.
 */
class UpdateProfileRequest implements Func0 {
    final HttpMethods methods;
    /**
     * These are fixed at construction; type and thirdId sit where the phone request signs mobile
     * and pwd.
     */
    final String sex, nickName, birthday, city, label, fileName, platform, type, thirdId, imei;

    UpdateProfileRequest(HttpMethods methods, String sex, String nickName, String birthday, String city, String label,
                         String fileName, String platform, String type, String thirdId, String imei) {
        this.methods = methods;
        this.sex = sex;
        this.nickName = nickName;
        this.birthday = birthday;
        this.city = city;
        this.label = label;
        this.fileName = fileName;
        this.platform = platform;
        this.type = type;
        this.thirdId = thirdId;
        this.imei = imei;
    }

    @Override
    public Object call() {
        // A new 16-byte nonce on every call() gives each request its own rand and v.
        byte bytes[] = new byte[16];
        new SecureRandom().nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // Fields are joined with no separator, and a null field joins as the text "null".
        String v = HmacUtils.hmacSha256(sex + nickName + birthday + city + label + fileName + platform + type + thirdId + imei + rand,
                ApiConfig.encryptedKey);
        // The Observable comes back as Object because Func0 is used raw.
        return methods.userService.thirdRegister(sex, nickName, birthday, city, label, fileName, platform, type, thirdId, imei, rand, v)
                .compose(methods.getOperator());
    }
}
