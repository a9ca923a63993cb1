/*
 * Sends a multipart form POST of text fields and JPEG files through the app's shared OkHttpClient
 * and returns the response body as a string. Each request carries headers for app version code,
 * network, OS name, OS release and installation id. The call runs synchronously on the calling
 * thread.
 */
package com.calnedor.dfwc.util;

import android.os.Build;
import android.text.TextUtils;

import com.calnedor.dfwc.DFWCApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUploader {
	
	private static final MediaType mediaType = MediaType.parse("image/jpeg");
	
	/**
	 * Returns the body text on HTTP 200 and null on any other status; network failures surface as
	 * IOException. imageFile must have at least as many entries as imageKey, since the loop walks
	 * imageKey's length.
	 */
	public static String upload(String url, Map<String, String> params,
			String imageKey[], File imageFile[]) throws IOException {
		OkHttpClient okClient = DFWCApplication.getInstance().getAppComponent().getHttpClient();
		
		MultipartBody.Builder reqBodyBilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (null != params) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				reqBodyBilder.addFormDataPart(param.getKey(), param.getValue());
			}
		}
		
		if (null != imageKey && null != imageFile) {
			for (int i = 0; i < imageKey.length; ++i) {
				// An entry with a null file or an empty file name is skipped, so its key is not
				// sent.
				if (imageFile[i] != null && !TextUtils.isEmpty(imageFile[i].getName()))
					reqBodyBilder.addFormDataPart(imageKey[i], imageFile[i].getName(), RequestBody.create(mediaType, new File(imageFile[i].getAbsolutePath())));
			}
		}
		RequestBody multipartBody = reqBodyBilder.build();
		int iVersionCode = AppVersionHelper.getAppVersion(DFWCApplication.getInstance().getApplicationContext());
		String verClient = String.valueOf(iVersionCode);
		// The network header is always the literal WIFI.
		String network = "WIFI";
		String os = "ANDROID";
        String osv = Build.VERSION.RELEASE;
		String uuid = InstallationId.getInstallationId(DFWCApplication.getInstance().getApplicationContext());
		Request request = new Request.Builder()
				.url(url)
				.header("appv", verClient)
				.header("network", network)
				.header("osn", os)
				.header("osv", osv)
				.header("uuid", uuid)
				.post(multipartBody).build();
		
		Response response = null;
	    try {
	    	response = okClient.newCall(request).execute();
        }catch (IOException e1) {
        	throw e1;
        }
		StringBuilder fileContent = new StringBuilder();
		// Closing the body on this path releases the connection, because the body is never read.
		if (response.code() != 200) {
			response.body().close();
			return null;
		} else {
			fileContent.append(response.body().string());
		}
		return (fileContent.toString());
	}
}
