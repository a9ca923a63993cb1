/*
 * Runs one GET or POST call to the server off the main thread and hands the outcome to a
 * caller-supplied IAsyncTask. Callers set url, params, values, requestCode and the callback, then
 * call requestService with GETREQUEST or POSTREQUEST. The fields are read when the background work
 * starts, not when requestService is called. In the background, HttpUtils fetches the response
 * text and dataReturn turns it into an int; onPostExecute then gives that int and the same request
 * code to taskCompleted on the main thread.
 */
package com.calnedor.dfwc.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executors;

public class AsyncTaskUtils {
	// get请求标示
	public static final int GETREQUEST = 1;
	// post请求标示
	public static final int POSTREQUEST = 2;

	private int requestCode;// 请求标识码
	private String url; // 网络请求url
	private String params[]; // 请求参数的name
	private String values[]; // 请求参数的值

	private  HttpUtils hu;// 网络直接请求工具类

	private  IAsyncTask iat; // 回调接口
	/**
	 * Holds the task most recently started by requestService; each call replaces it with a new
	 * one.
	 */
	private AsyncTask<String, Integer, Integer> atTask; // 异步请求类

	/**
	 * 处理网络请求 flag: 请求方式 1:get请求 2:post请求
	 */
	@SuppressLint("NewApi")
	public void requestService(final int flag) {
		atTask = new AsyncTask<String, Integer, Integer>() {

			private int iRequestCode;

			protected Integer doInBackground(String... params) {
				iRequestCode = requestCode; // doInBackground中获取记录数据库表标识码，并保存起来，为保持onPostExecute中的id与本次请求一致
				hu = new HttpUtils(); // 初始化工具类
				Integer result = null;
				// The string handed to dataReturn is whatever HttpUtils returns: the body, null on
				// failure, or "-2" or "-3" for bad parameter arrays.
				switch (flag) {
				case GETREQUEST:
					if (iat != null) {
						result = iat.dataReturn(hu.getMethod(url, AsyncTaskUtils.this.params, AsyncTaskUtils.this.values),iRequestCode);
					}
					break;
				case POSTREQUEST:
					if (iat != null) {
						result = iat.dataReturn(hu.postMethod(url,AsyncTaskUtils.this.params, AsyncTaskUtils.this.values),iRequestCode);
					}
					break;
				default:
					break;
				}
				return result; // 做为参数传给onPostExecute,需配合返回参数类型使用
			}

			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				if(iat != null){
					iat.taskCompleted(result, iRequestCode);
				}
			}
		};
		// From Honeycomb on, plain execute runs tasks one at a time on a shared queue, so a fresh
		// cached pool lets this request run beside others. The empty argument array is unused
		// because the task reads the fields directly.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			atTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[] {});
		}else{
			atTask.execute(new String[] {});
		}
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	/**
	 * 为异步请求设置监听器,在一个线程里使用一个类时，此方法需赋值到当前类
	 * 
	 * @param iat
	 */
	public void setResultCallBack(IAsyncTask iat) {
		this.iat = iat;
	}

	public interface IAsyncTask {
		/**
		 * 网络请求DB操作
		 * 
		 * @param result
		 * @return id 数据库标识
		 */
		int dataReturn(Object result, int requestCode);

		/**
		 * 当异步任务结束时执行的返回操作
		 * 
		 * @param id
		 *            数据库标识
		 */
		void taskCompleted(int id, int requestCode);
	}
}
