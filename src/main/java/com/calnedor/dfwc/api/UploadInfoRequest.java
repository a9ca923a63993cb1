/*
 * Builds a signed upload of a user's contact details, signed with ApiConfig.encryptedKey. It both
 * subscribes and delivers on the IO scheduler.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.HmacUtils;

import java.security.SecureRandom;

import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.Observable;

class UploadInfoRequest implements Func0 {
    final HttpMethods methods;
    final String userId;
    final String phone;
    final String name;
    final String address;
    final String city;
    final String remark;
    final String deviceId;

    /**
     * The constructor takes deviceId second, but the call and the signature order the fields
     * differently, so callers must follow this parameter list.
     */
    UploadInfoRequest(HttpMethods methods, String userId, String deviceId, String phone, String name, String address, String city, String remark) {

        this.methods = methods;
        this.userId = userId;
        this.deviceId = deviceId;
        this.phone = phone;
        this.name = name;
        this.address = address;
        this.city = city;
        this.remark = remark;
    }

    @Override
    public Object call() {
        return buildRequest();
    }

    public Observable<JSONObject> buildRequest() {

        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // The fixed value 2 is signed right after userId and is also passed as the third call
        // argument, so the two must stay equal. The signed order is userId, 2, deviceId, phone,
        // name, address, city, remark, rand.
        String v = HmacUtils.hmacSha256(userId + "2" + deviceId + phone + name + address + city + remark + rand, ApiConfig.encryptedKey);

        return methods.userService.uploadInfo(userId, phone, "2", name, address, city, remark, deviceId, rand, v)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
