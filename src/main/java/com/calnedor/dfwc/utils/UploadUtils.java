package com.calnedor.dfwc.utils;

import com.calnedor.dfwc.init.ServerRedirect;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart form upload of the older pages: the form fields and the files under their names.
 */
public class UploadUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new ServerRedirect()).build();

    /** POSTs the fields and files to the url and returns the answer's text. */
    public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        Response response = CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
