/*
 * Prepares several local images for one multipart upload. Each is recompressed into a thumbnail
 * folder in the cache when ImageUtils succeeds, otherwise the original is sent. Every file then
 * becomes an image/jpeg part next to the rand and v parts. All this file work runs on whichever
 * thread calls call().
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

class UploadPhotoRequest implements Func0 {
    final HttpMethods methods;

    final List photoPaths;

    UploadPhotoRequest(HttpMethods methods, List photoPaths) {

        this.methods = methods;
        this.photoPaths = photoPaths;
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
        // The signed text is rand alone, keyed with ApiConfig.encryptedKey.
        String v = HmacUtils.hmacSha256(rand, ApiConfig.encryptedKey);

        int size = photoPaths.size();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String photoName0 = new File((String) photoPaths.get(i)).getName();
            // Base name plus index plus ".jpeg": b.jpg at index 0 becomes b0.jpeg, so same-named
            // inputs do not overwrite each other. A name without a dot is used whole as the base.
            int dot = photoName0.lastIndexOf(".");
            String photoName1 = (dot >= 0 ? photoName0.substring(0, dot) : photoName0) + i + ".jpeg";
            File thumbDir = new File(DFWCApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "thumbnail");
            // The boolean from mkdir is ignored, so a folder that already exists is fine on every
            // pass.
            thumbDir.mkdir();
            String thumbPath = thumbDir.getAbsolutePath() + File.separator + photoName1;
            // ImageUtils gets a 1920 by 1080 bound and quality 85. A false return falls back to
            // the original path, so each input adds exactly one file and fileList matches
            // photoPaths index by index.
            boolean b = ImageUtils.compressImageFile((String) photoPaths.get(i), 1920, 1080, thumbPath, 85);
            if (b)
                fileList.add(new File(thumbPath));
            else
                fileList.add(new File(((String) photoPaths.get(i))));
        }

        RequestBody requestBodyRand = RequestBody.create(MediaType.parse("multipart/form-data"), "" + rand);
        RequestBody requestBodyV = RequestBody.create(MediaType.parse("multipart/form-data"), "" + v);
        // Each key is myfile plus the file's name. A HashMap keeps no insertion order, so parts
        // may go out in any order, and an empty path list sends only rand and v.
        Map<String, RequestBody> fileRequestBodys = new HashMap<>();
        RequestBody fileRequestBody;
        for (int i = 0; i < size; i++) {
            fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), (File) fileList.get(i));
            fileRequestBodys.put("myfile\"; filename=\"" + ((File) fileList.get(i)).getName(), fileRequestBody);
        }

        return methods.userService.uploadPhoto(requestBodyRand, requestBodyV, fileRequestBodys)
                .compose(methods.getOperator());
    }
}
