/*
 * Creates accounts on the test server by calling the same endpoints the register screens use,
 * through one shared OkHttpClient. post sends a form built from name-value pairs and parses the
 * JSON answer. register runs four calls in order: send an SMS code, verify it with the code the
 * server reports, upload an avatar, then registerUser with the uploaded file name; check fails the
 * test on any answer whose code is not 200.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.server.DfwcServer;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Registers accounts on the server stand-in through its own endpoints, as the register screens would. */
public final class TestAccounts {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestAccounts() {
    }

    /** POSTs a form (name, value, ...) to /api/v2/path with the given access token (or none). */
    public static JSONObject post(DfwcServer server, String token, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields go in pairs, name then value; an odd count reads past the array's end on fields[i
        // + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + "/api/v2/" + path).post(form.build());
        // The accesstoken header is sent only when a token is given; register always passes null.
        if (token != null) {
            request.header("accesstoken", token);
        }
        return JSON.parseObject(HTTP.newCall(request.build()).execute().body().string());
    }

    /** SMS code, avatar upload and registerUser for this phone and password. */
    public static void register(DfwcServer server, String mobile, String password, String nickName) throws Exception {
        check(post(server, null, "userInfo/phoneCodeSend", "mobile", mobile));
        // lastSmsCode is read only after phoneCodeSend, so the verify step gets the code that call
        // created.
        check(post(server, null, "userInfo/verifyCode", "mobile", mobile, "checkCode", server.lastSmsCode(mobile)));
        // The avatar is three bytes labelled image/jpeg, sent with type 1.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "1")
                .addFormDataPart("myfile", "avatar0.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        JSONObject uploaded = check(JSON.parseObject(HTTP.newCall(new Request.Builder()
                .url(server.getBaseUrl() + "/api/v2/userInfo/uploadPic").post(upload).build()).execute().body().string()));
        // fileName takes the first entry of the upload answer's fileNames.
        check(post(server, null, "userInfo/registerUser", "mobile", mobile, "pwd", password, "nickName", nickName,
                "birthday", "1990-05-20", "sex", "1", "label", "1", "city", "北京",
                "fileName", uploaded.getJSONArray("fileNames").getString(0)));
    }

    /**
     * Returns the answer unchanged, so a call such as the upload can be checked and used in one
     * expression.
     */
    private static JSONObject check(JSONObject answer) {
        if (answer.getIntValue("code") != 200) {
            throw new AssertionError("server said " + answer);
        }
        return answer;
    }
}
