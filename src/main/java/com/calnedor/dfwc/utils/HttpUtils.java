/*
 * Sends one GET or POST to a server address built from a method name and returns the response body
 * as text. Each call makes its own Apache client with short timeouts and shuts it down when done.
 * Parameter arrays are paired by index. When both are given, an empty array yields the string "-2"
 * and unequal lengths yield "-3" before any request goes out. A non-200 status or any exception
 * yields null.
 */
package com.calnedor.dfwc.utils;

import com.telribex.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {
	 private static final String TAG = "HttpUtils";
     /**
      * Status of the most recent response. It is -1 until a request gets an answer, and a later
      * failure before any response leaves the old value in place.
      */
     private int mResponseCode = -1;//返回的code值（200，404等）
	/**
	 * 
	 * @param methodName 请求地址
	 * @param params 请求参数数组形式
	 * @param values 请求参数数组形式
	 * @return
	 * -2表示params及values传进来的参数为0
	 * -3表示params与values长度不一致
	 */
	public  String getMethod(String methodName, String[] params, String[] values) {
		// The base address comes from ServerRedirect.url for the given method name; the query
		// string is appended to it below.
		StringBuilder sbCompleteUrl = new StringBuilder(com.calnedor.dfwc.init.ServerRedirect.url(methodName));
		BufferedReader reader = null;
		HttpClient httpClient = null;
		try {
			String result = "";
			// Set timeout for getting connection and for waiting for data.
			final int connectionTimeoutInMs = 10 * 1000;
			final int socketTimeoutInMs = 10 * 1000;
			HttpParams httpParams = new BasicHttpParams();
			// The 1000 ms limit is the wait for a connection from the client's pool, separate from
			// the 10 s connect and read limits.
			ConnManagerParams.setTimeout(httpParams, 1000);
			HttpConnectionParams.setConnectionTimeout(httpParams,connectionTimeoutInMs);
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeoutInMs);
			
			httpClient = new DefaultHttpClient(httpParams);
			// 设置请求参数
			if(params != null && values != null){
				// Parameters are added only when both arrays are non-null; if either is null, the
				// request goes out with none.
				if(params.length == 0 || values.length == 0){
					return "-2";
				}else if(params.length != values.length){
					return "-3";
				}
				// Builds "name=value&" pairs, e.g. names {id, page} and values {7, 2} give
				// "?id=7&page=2" once the trailing "&" is dropped. Only the values are URL-encoded
				// in UTF-8; the names are appended as given.
				sbCompleteUrl.append("?");
				for (int i = 0; i < params.length; i++) {
					sbCompleteUrl.append(params[i]).append("=")
							.append(URLEncoder.encode(String.valueOf(values[i]), "UTF-8"));
					sbCompleteUrl.append("&");
				}
				sbCompleteUrl.deleteCharAt(sbCompleteUrl.length() - 1);
			}
			HttpGet get = new HttpGet(sbCompleteUrl.toString());
			// 使用get方式
			HttpResponse httpResponse = httpClient.execute(get);
			mResponseCode = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				StringBuilder sb = new StringBuilder("");
				// Each line, including the last, gets the platform line separator, so the returned
				// text ends with one. The reader decodes with the platform default charset.
				String NL = System.getProperty("line.separator");
				String line = "";
				while ((line = reader.readLine()) != null) {
					sb.append(line + NL);
				}
				result = sb.toString();
				return result;
			} else {
				return null;
			}
		} catch (Exception e) {
			// Network errors, timeouts and encoding failures all collapse into a null result, the
			// same as a non-200 status.
			LogUtils.v("exception get","e = "+e.toString());
			return null;
		}finally{
			if(reader != null){
				try {
					reader.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			// Each call owns its client, so shutting down its connection manager here releases the
			// connections it opened.
			if(httpClient != null){
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
       /**
        * 返回status状态码   200表示正常  返回异常表示未知错误    
        * @return
        */
	public int getResponseCode(){
		return this.mResponseCode;
	}
	/**
	 * 
	 * @param methodName 请求地址
	 * @param params 请求参数数组形式
	 * @param values 请求参数数组形式
	 * @return
	 * -2表示params及values传进来的参数为0
	 * -3表示params与values长度不一致
	 */
	public  String postMethod(String methodName, String[] params, String[] values) {
		BufferedReader reader = null;
		HttpClient httpClient = null;
		try {
			String result = "";
			// Set timeout for getting connection and for waiting for data.
			final int connectionTimeoutInMs = 10 * 1000;
			final int socketTimeoutInMs = 10 * 1000;
			HttpParams httpParams = new BasicHttpParams();
			ConnManagerParams.setTimeout(httpParams, 1000);
			HttpConnectionParams.setConnectionTimeout(httpParams,connectionTimeoutInMs);
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeoutInMs);
			
			httpClient = new DefaultHttpClient(httpParams);
			// Unlike getMethod, the parameters travel in the body as a UTF-8 form-encoded entity,
			// with both names and values encoded.
			HttpPost request = new HttpPost(com.calnedor.dfwc.init.ServerRedirect.url(methodName));
			// 设置request参数
			if(params != null && values != null){
				if(params.length == 0 || values.length == 0){
					return "-2";
				}else if(params.length != values.length){
					return "-3";
				}
				List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				for (int i = 0; i < params.length; i++) {
					postParameters.add(new BasicNameValuePair(params[i],values[i]));
				}
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParameters, "UTF-8");
				request.setEntity(entity);
			}
			HttpResponse response = httpClient.execute(request);
			mResponseCode = response.getStatusLine().getStatusCode();
			LogUtils.v(TAG, "code = "+mResponseCode);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				reader = new BufferedReader(new InputStreamReader(response.getEntity()
						.getContent()));
				StringBuilder sb = new StringBuilder("");
				String NL = System.getProperty("line.separator");
				String line = "";
				while ((line = reader.readLine()) != null) {
					sb.append(line + NL);
				}
				result = sb.toString();
				return result;
			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtils.v("exception","e = "+e.toString());
			return null;
		}finally{
			if(reader != null){
				try {
					reader.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if(httpClient != null){
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
