/*
 * Rx subscriber for a publish request from AddDynamicActivity. An Integer code of 200 shows a
 * success toast, hides the tool layout and keyboard, and finishes the activity. Listed error codes
 * show a matching tip. A failure becomes a tip chosen by network state, exception type or a
 * RequestException's code. Loading is hidden on both paths.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class PublishSubscriber extends Subscriber {
	final AddDynamicActivity activity;
	
	PublishSubscriber(AddDynamicActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onNext(Object result)
	{
		// Expects an Integer code; any other item type throws ClassCastException.
		handleResult( (Integer) result );	
    }
	
	@Override
	public void onCompleted()
	{
		
    }

	@Override
	public void onError(Throwable throwable) 
	{	
		throwable.printStackTrace();		
		// Order matters here. Network state is checked first, and FileNotFoundException must come
		// before IOException, its superclass, or the missing-photo tip would never show.
		if( !NetworkUtils.isNetworkAvailable())
		{
			activity.showTip("当前网络不可用,请检查网络配置");	
		}else if(throwable instanceof ConnectException)
		{
			activity.showTip("网络异常,请检查网络配置");			
		}else if(throwable instanceof SocketTimeoutException){
		
			activity.showTip("网络请求超时");	
		}else if (throwable instanceof FileNotFoundException){
			activity.showTip("你添加的照片已不存在，请重新添加");		
		}else if( throwable instanceof IOException)
		{
			activity.showTip("网络异常,请检查网络配置");					
		}else if (throwable instanceof RequestException){
			
			// RequestException carries the server code, and only the listed codes produce a tip.
			int ret_code = ((RequestException)throwable).getRetCode();
			String showWords = "";
			switch (ret_code) {
			case 10006:
				showWords = "非法请求";
				break;
			case 10007:
				showWords = "请求失败，请重新尝试";
				break;
			case 10015:
				showWords = "你所添加的图片格式暂不支持";
				break;
			case 10019:
				showWords = "参数为空";
				break;
			case 10034:
				showWords = "此版本已不支持,请升级到最新版本";
				break;
			default:
					break;
			}
			
			if(showWords.length() > 0){
				activity.showTip(showWords);	
			}
		}
		// Hidden on every error path, after any tip.
		activity.hideLoading();
		
	}//end onError()
	
	public void handleResult(Integer retCode)
	{
		// Hidden before the switch, so loading also goes away on success before finish.
		activity.hideLoading();
		String showWords = "";
		
		switch (retCode) {
		case 200:
			ToastUtil.showCustomToast(activity, "发布成功");
			activity.toolLayout.setVisibility(View.GONE);
			activity.hideKeyboard();
			activity.finish();
			break;
		case 10006:
			showWords = "非法请求";
			break;
		case 10007:
			showWords = "请求失败，请重新尝试";
			break;
		case 10012:
			showWords = "文件不存在";
			break;
		case 10015:
			showWords = "你所添加的图片格式暂不支持";
			break;
		case 10018:
			showWords = "您提交的信息不合法";
			break;
		case 10019:
			showWords = "参数为空";
			break;
		case 10022:
			showWords = "动态不存在";
			break;
		case 10024:
			showWords = "图片数量超过限制";
			break;
		case 10025:
			showWords = "圈子不存在";
			break;
		case 10026:
			showWords = "未登录";
			break;
		case 10034:
			showWords = "此版本已不支持创建圈子,请升级到最新版本";
			break;
		case 10035:
			showWords = "由于您的账号存在违规操作，已被禁言！";
			break;
		// Unlisted codes show no tip and leave the activity open.
		default:
			break;
		}
		if(showWords.length() > 0){
			activity.showTip(showWords);
		}	
	}// end handleResult()
	
}
