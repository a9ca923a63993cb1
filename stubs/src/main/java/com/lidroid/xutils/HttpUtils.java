// Stand-in for xUtils 2 com.lidroid.xutils.HttpUtils: download() fetches with HttpURLConnection on a background thread and reports to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** autoResume appends to a partial target with a Range request; autoRename (keeping the server's file name) is not done. */
    public void download(final String url, final String target, final boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        // Returns nothing, unlike xUtils, which hands back an HttpHandler that can cancel the
        // download; each call here also starts its own thread instead of using a shared pool.
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetch(url, new File(target), autoResume, callBack);
                    }
                }, "xutils-download").start();
            }
        });
    }

    void fetch(String url, final File file, boolean autoResume, final RequestCallBack<File> callBack) {
        HttpURLConnection conn = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            long start = autoResume && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
            int code = conn.getResponseCode();
            if (code >= 300) throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
            if (code != HttpURLConnection.HTTP_PARTIAL) start = 0;
            long length = conn.getContentLength();
            final long total = length < 0 ? -1 : length + start;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, start > 0);
            try {
                byte[] buf = new byte[8192];
                long current = start;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300 || current == total) {
                        lastReport = now;
                        final long done = current;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, done, false);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(new ResponseInfo<File>(file));
                }
            });
        } catch (final IOException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // The HTTP status reaches the callback only inside the message text, whereas
                    // xUtils builds its HttpException with the status code.
                    callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
