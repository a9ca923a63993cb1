/*
 * When subscribed to, publishes a gather post as a multipart upload. The text fields are signed
 * with HMAC-SHA256 under ApiFacade.signKey and sent as form parameters. Each image path is first
 * recompressed into a JPEG in a "thumbnail" folder under the app cache. Every image goes under the
 * part name "myfile", using the compressed copy when compression succeeded and the original file
 * otherwise. The parsed JSON reply is emitted once, followed by completion, or the failure goes to
 * onError.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.HmacUtils;
import com.calnedor.dfwc.util.HttpUploader;
import com.calnedor.dfwc.util.HttpUtils;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class GatherUploadAction implements Observable.OnSubscribe {
    final int publisherId;
    final int dayOrNight;
    final String title;
    final String content;
    final String bgColor;
    /**
     * Raw list whose entries are cast to String when read, so each entry must be a file path
     * string.
     */
    final List imagePaths;

    GatherUploadAction(int publisherId, int dayOrNight, String title, String content, String bgColor, List imagePaths) {
        this.publisherId = publisherId;
        this.dayOrNight = dayOrNight;
        this.title = title;
        this.content = content;
        this.bgColor = bgColor;
        this.imagePaths = imagePaths;
    }

    @Override
    public void call(Object o) {
        upload((Subscriber<? super JSONObject>) o);
    }

    public void upload(Subscriber<? super JSONObject> subscriber) {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);
        String rand = HmacUtils.toHex(bytes);
        // The order is publisherId, dayOrNight, title, content, bgColor, then the nonce. A null
        // text field appears as "null", and the image files are not part of the signature.
        String sign = HmacUtils.hmacSha256("" + publisherId + dayOrNight + title + content + bgColor + rand, ApiFacade.signKey);

        HttpUtils httpUtils = new HttpUtils();

        Map<String, String> params = new HashMap<>();
        params.put("publisherId", String.valueOf(publisherId));
        params.put("dayOrNight", String.valueOf(dayOrNight));
        params.put("title", title);
        params.put("content", content);
        params.put("bgcolor", bgColor);
        params.put("rand", rand);
        params.put("v", sign);

        // Both stay null when imagePaths is null or empty, and are passed to HttpUploader that
        // way.
        String[] keys = null;
        File[] values = null;

        if(imagePaths != null && imagePaths.size() > 0) {
            int count = 0;
            List<File> files = new ArrayList<>();

            keys = new String[imagePaths.size()];
            values = new File[imagePaths.size()];

            for (int i = 0; i < imagePaths.size(); i++) {
                String tempFile = new File((String) imagePaths.get(i)).getName();

                int dot = tempFile.lastIndexOf(".");
                // For example, "/sdcard/a/photo.png" at index 2 becomes "photo2.jpeg", and a
                // dotless "scan" at index 0 becomes "scan0.jpeg". The index suffix stops two
                // inputs with the same base name from overwriting each other's compressed copy.
                String newFileName = (dot >= 0 ? tempFile.substring(0, dot) : tempFile) + i + ".jpeg";

                File localFile = new File(DFWCApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "thumbnail");
                // mkdir returns false when the folder already exists, and that result is not
                // checked.
                localFile.mkdir();
                String newFilePath = localFile.getAbsolutePath() + File.separator + newFileName;
                boolean success = com.calnedor.dfwc.util.ImageUtils.compressImageFile((String) imagePaths.get(i), 1920, 1080, newFilePath, 85);

                // Every pass fills exactly one slot, so count equals i here and both arrays end
                // fully populated.
                keys[count] = "myfile";
                // Upload the compressed copy if compression worked, otherwise the original
                if (success) {
                    values[count++] = new File(newFilePath);
                } else {
                    values[count++] = new File((String) imagePaths.get(i));
                }
            }
        }

            try {
                // The upload blocks whichever thread subscribes, unless the caller applies a
                // scheduler.
                String response = HttpUploader.upload("https://api.server.example/app/v2/gather/addGather", params, keys, values);
                if (response != null) {
                    System.out.println(response);
                    subscriber.onNext(JSON.parseObject(response));
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception());
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }


}
