/*
 * Sends blocking form-encoded POST requests through the app's shared OkHttp client and returns the
 * body, either as a string or parsed as JSON. Each call builds the form from parallel name and
 * value arrays. It runs synchronously on the calling thread and records the HTTP status in
 * statusCode. postFormWithHeaders also adds caller headers. When the JSON reports token expiry, it
 * refreshes the token through ApiFacade and resends the request once.
 */
package com.calnedor.dfwc.util;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.logging.core.Logger;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.ApiFacade;

import java.io.BufferedReader;
import java.net.HttpURLConnection;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
	private OkHttpClient httpClient;
	/**
	 * Code of the latest response. It is -1 until one arrives and is never reset between calls.
	 */
	private int statusCode;

	public HttpUtils() {
		this.statusCode = -1;
		this.httpClient = DFWCApplication.getInstance().getAppComponent()
				.getHttpClient();
	}

	/**
	 * Returns the body on 200 and null on any other status. When both arrays are non-null, an
	 * empty one returns "-2" and unequal lengths return "-3" before anything is sent; for example,
	 * names {"a","b"} with values {"1"} gives "-3". A null array posts an empty form. Errors are
	 * rethrown.
	 */
	public String postForm(final String url, String[] attributes,
			String[] attrValues) throws Exception {
		String currentLine = "";
		StringBuilder sb = new StringBuilder(currentLine);
		BufferedReader responseReader = null;
		try {
			Logger.log("HttpUtils", "post mothod url = " + url);
			FormBody.Builder params = new FormBody.Builder();
			if ((attributes != null) && (attrValues != null)) {
				if ((attributes.length == 0) || (attrValues.length == 0)) {
					return "-2";
				}
				if (attributes.length != attrValues.length) {
					return "-3";
				}

				for (int loop = 0; loop < attributes.length; loop++) {
					// 参数值可能含有密码等敏感信息，不写入日志
					Logger.log("HttpUtils", attributes[loop] + " = ***");
					params.add(attributes[loop], attrValues[loop]);
				}
			}

			AppVersionHelper.getVersionName(DFWCApplication.getInstance()
					.getApplicationContext());
			String osVersion = Build.VERSION.RELEASE;

			Request request = new Request.Builder().url(url).post(params.build())
					.build();
			Response response = this.httpClient.newCall(request).execute();
			this.statusCode = response.code();
			Logger.log("HttpUtils", "code = " + this.statusCode);
			if (this.statusCode == 200) {
				sb.append(response.body().string());
			} else {
				// Closing the unread body releases the pooled connection.
				response.body().close();
				return null;
			}
		} catch (Exception e) {
			throw e;

		} finally {
			if (responseReader != null)
				try {
					responseReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return sb.toString();
	}

	/**
	 * Works like postForm, but empty or mismatched arrays return null, a null headers map adds
	 * nothing, and a 200 body is parsed as JSON.
	 */
	public JSONObject postFormWithHeaders(final String url, String[] attributes,
			String[] attrValues, HashMap<String, String> headers) throws Exception {
		JSONObject retObj = null;
		String currentLine = "";
		StringBuilder sb = new StringBuilder(currentLine);
		try {
			Logger.log("HttpUtils", "post mothod url = " + url);
			FormBody.Builder params = new FormBody.Builder();
			if ((attributes != null) && (attrValues != null)) {
				if ((attributes.length == 0) || (attrValues.length == 0)) {
					return retObj;
				}
				if (attributes.length != attrValues.length) {
					return retObj;
				}

				for (int loop = 0; loop < attributes.length; loop++) {
					// 参数值可能含有密码等敏感信息，不写入日志
					Logger.log("HttpUtils", attributes[loop] + " = ***");
					params.add(attributes[loop], attrValues[loop]);
				}
			}

			AppVersionHelper.getVersionName(DFWCApplication.getInstance()
					.getApplicationContext());
			String osVersion = Build.VERSION.RELEASE;

			Request.Builder builder = new Request.Builder().url(url).post(params.build());
			if (headers != null) {
				for (String key : headers.keySet()) {
					builder.header(key, headers.get(key));
				}
			}
			Request request = builder.build();
			Response response = this.httpClient.newCall(request).execute();
			this.statusCode = response.code();
			Logger.log("HttpUtils", "code = " + this.statusCode);
			if (this.statusCode == 200) {
				sb.append(response.body().string());

				String responseStr = sb.toString();
				if (responseStr != null) {
					retObj = JSON.parseObject(responseStr);

					// 10043：令牌过期，刷新令牌后重发请求
					if (retObj.getIntValue("code") == 10043) {
						// If the refresh returns anything but 200, the first response, still
						// holding 10043, is returned.
						int refreshCode = ApiFacade.refreshToken();
						if (refreshCode == HttpURLConnection.HTTP_OK) {
							// The retry reuses the original form body and headers and replaces
							// only accesstoken. It runs once, so a second 10043 is returned
							// unchanged.
							Request nRequest = request.newBuilder()
									.header("accesstoken", ApiFacade.accessToken)
									.build();
							Response nResponse = this.httpClient.newCall(nRequest).execute();
							this.statusCode = nResponse.code();
							Logger.log("HttpUtils", "code = " + this.statusCode);
							if (this.statusCode == 200) {
								sb.setLength(0);
								sb.append(nResponse.body().string());
								if (sb.toString() != null) {
									retObj = JSON.parseObject(sb.toString());
								}
							} else {
								nResponse.body().close();
								retObj = null;
							}
						}
					}
				}
			} else {
				response.body().close();
				retObj = null;
			}
		} catch (Exception e) {
			throw e;
		}
		return retObj;
	}
}
