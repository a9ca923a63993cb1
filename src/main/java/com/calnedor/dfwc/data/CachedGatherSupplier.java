/*
 * Reads one app-private file into memory when defer subscribes, decodes it as UTF-8 and parses it
 * with fastjson into a single emission.
 */
package com.calnedor.dfwc.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.functions.Func0;

/** Reads one stored gather answer; a missing or empty file gives an empty observable. */
class CachedGatherSupplier implements Func0<Observable<JSONObject>> {
    final String fileName;

    CachedGatherSupplier(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public Observable<JSONObject> call() {
        String text;
        InputStream in = null;
        try {
            in = DFWCApplication.getInstance().openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding once at the end keeps a UTF-8 character intact even when a chunk boundary
            // splits its bytes.
            text = out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so it ends
            // here as an empty stream and not as an error.
            return Observable.<JSONObject>empty();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // An empty file gives an empty stream; parse failures are not caught here.
        return text.isEmpty() ? Observable.<JSONObject>empty() : Observable.just(JSON.parseObject(text));
    }
}
