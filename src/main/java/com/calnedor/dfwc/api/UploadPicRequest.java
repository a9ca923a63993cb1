/*
 * Uploads several local images tagged with an integer type in one multipart request. Each image is
 * recompressed into a thumbnail folder in the cache when ImageUtils succeeds, otherwise the
 * original is used. Type, rand and v go as text parts and the images as image/jpeg parts, through
 * the shared HttpMethods operator. The file work runs on whichever thread calls call().
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.ImageUtils;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Func0;
import rx.Observable;

class UploadPicRequest implements Func0 {
    final HttpMethods methods;
    final int type;
    final List filePaths;

    UploadPicRequest(HttpMethods methods, int type, List filePaths) {

        this.methods = methods;
        this.type = type;
        this.filePaths = filePaths;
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
        // type + rand is already a string join because rand is a String: type 3 gives 3 followed
        // by rand, keyed with ApiConfig.encryptedKey.
        String v = HmacUtils.hmacSha256(type + rand, ApiConfig.encryptedKey);

        int size = filePaths.size();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String photoName0 = new File((String) filePaths.get(i)).getName();
            // Base name plus index plus ".jpeg": a.png at index 2 becomes a2.jpeg. The index keeps
            // same-named inputs apart in the shared cache folder. A name without a dot is used
            // whole as the base name.
            int dot = photoName0.lastIndexOf(".");
            String photoName1 = (dot >= 0 ? photoName0.substring(0, dot) : photoName0) + i + ".jpeg";
            File thumbDir = new File(DFWCApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "thumbnail");
            // The boolean from mkdir is ignored, so a folder that already exists is fine on every
            // pass.
            thumbDir.mkdir();
            String thumbPath = thumbDir.getAbsolutePath() + File.separator + photoName1;
            // ImageUtils gets a 1920 by 1080 bound and quality 85. A false return falls back to
            // the original path, so each input adds exactly one file and fileList stays aligned
            // with filePaths.
            boolean b = ImageUtils.compressImageFile((String) filePaths.get(i), 1920, 1080, thumbPath, 85);
            if (b)
                fileList.add(new File(thumbPath));
            else
                fileList.add(new File(((String) filePaths.get(i))));
        }

        RequestBody requestBodyType = RequestBody.create(MediaType.parse("multipart/form-data"), "" + type);
        RequestBody requestBodyRand = RequestBody.create(MediaType.parse("multipart/form-data"), "" + rand);
        RequestBody requestBodyV = RequestBody.create(MediaType.parse("multipart/form-data"), "" + v);
        // Each key is myfile plus the file's name. A HashMap keeps no insertion order, so image
        // parts may go out in any order, and an empty list sends only the type, rand and v parts.
        Map<String, RequestBody> fileRequestBodys = new HashMap<>();
        RequestBody fileRequestBody;
        for (int i = 0; i < size; i++) {
            fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), (File) fileList.get(i));
            fileRequestBodys.put("myfile\"; filename=\"" + ((File) fileList.get(i)).getName(), fileRequestBody);
        }

        return methods.userService.uploadPic(requestBodyType, requestBodyRand, requestBodyV, fileRequestBodys)
                .compose(methods.getOperator());
    }
}
