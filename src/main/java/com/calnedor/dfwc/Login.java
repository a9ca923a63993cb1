/*
 * Runs the sign-in screen, which logs in either with a typed user name and password or through QQ
 * or Sina Weibo via ShareSDK, posting the credentials to the server through AsyncTaskUtils. In
 * each request callback, dataReturn turns the JSON reply into a code (-1 no reply, -2 refused, 0
 * success, 1 not registered) and taskCompleted acts on recode values with those meanings. On
 * success, DataHandler fills ui and the static userNo and token in DFWCApplication, and the
 * "setting" preferences are written. goBack then reopens the screen named by the "flag" extra. The
 * success branch reads ui, so it relies on dataReturn having parsed a successful reply first.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.calnedor.dfwc.bean.UserInfo;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.personal.Setting;
import com.calnedor.dfwc.personal.UserHomePage;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.CategoryDetailBlack;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetailBlack;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.util.HashMap;

/** 
 * 用户登录
 */
public class Login extends FragmentActivity{

	/**
	 * Bound in initViews; immediateLogin also writes into them before calling login, so both paths
	 * read credentials from these fields.
	 */
	private EditText etName, etPWD;
	private final static String TAG = "Login";
	
	private Context mContext;
	/**
	 * What codes posted through UIHandler to HandlerCallBack, which shows a toast only for 3, 4
	 * and 5; MSG_USERID_FOUND falls to the default branch and shows nothing.
	 */
	private final static int MSG_USERID_FOUND = 1;
	private final static int MSG_AUTH_CANCEL = 3;
	private final static int MSG_AUTH_ERROR= 4;
	private final static int MSG_AUTH_COMPLETE = 5;
	
	/**
	 * Shared by both login paths and dismissed in their callbacks; thirdLogin reuses an existing
	 * dialog, while login creates a new one on every attempt.
	 */
	private CustomProgressDialog cpd;
	/**
	 * Built once on the first password login with its URL, parameter names and callback; later
	 * attempts only replace the values. thirdLogin declares a local atu that shadows this field.
	 */
	private AsyncTaskUtils atu;
	/**
	 * Filled by DataHandler; the success branches read its picture path when saving preferences.
	 */
	private UserInfo ui;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		DFWCApplication.addActivity(Login.this);
		
		mContext = this;
		// Must run before clickListeners asks ShareSDK for a platform.
		ShareSDK.initSDK(this);
		initViews();
	}
	
	/** 初始化界面中的控件 */
	private void initViews(){
		etName = (EditText) findViewById(R.id.et_login_name);
		etPWD = (EditText) findViewById(R.id.et_login_pwd);
	}
	
	/**
	 * Dispatches on the clicked view's id; ids not listed fall to default and do nothing.
	 */
	public void clickListeners(View v){
		switch (v.getId()) {
			case R.id.iv_login_back :
				goBack();
				break;
			case R.id.btn_login :
				login();
				break;
			case R.id.iv_login_qq :
				authorize(ShareSDK.getPlatform(QQ.NAME));
				break;
			case R.id.iv_login_weibo :
				authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
				break;
			case R.id.tv_login_register :
				register();
				break;
	
			default :
				break;
		}
	}
	
	/**
	 * If the platform already holds a valid session with a stored user id, the authorization step
	 * is skipped and the cached token goes straight to sendMessage. Otherwise a listener is
	 * installed and showUser(null) requests the user's info. Only ACTION_USER_INFOR outcomes post
	 * a toast message or continue to sendMessage.
	 */
	private void authorize(Platform plat) {
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (userId != null) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, new HandlerCallBack());
				sendMessage(plat);
				return;
			}
		}
		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onError(Platform platform, int action, Throwable t) {
				if (action == Platform.ACTION_USER_INFOR) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, new HandlerCallBack());
				}
				// Errors from any action are printed, but only user-info errors produce a toast.
				t.printStackTrace();
			}
			public void onComplete(Platform plat, int action,
					HashMap<String, Object> arg2) {
				if (action == Platform.ACTION_USER_INFOR) {
					UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, new HandlerCallBack());
					 sendMessage(plat);
				}
			}
			public void onCancel(Platform arg0, int action) {
				if (action == Platform.ACTION_USER_INFOR) {
					UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, new HandlerCallBack());
				}
			}
		});
		
		plat.showUser(null);
	}
	
	/**
	 * Reads token, platform name and user id from the platform's stored data and hands them to
	 * thirdLogin. The logging block runs because BuildConfig.DEBUG is true.
	 */
	private void sendMessage(Platform plat) {
		 if(BuildConfig.DEBUG)
		 {
			 LogUtils.v(TAG, "plat = "+plat);
			 LogUtils.v(TAG, "plat.getExpiresIn() = "+plat.getDb().getExpiresIn());
			 LogUtils.v(TAG, "plat.getExpiresTime() = "+plat.getDb().getExpiresTime());
			 LogUtils.v(TAG, "plat.getPlatformNname() = "+plat.getDb().getPlatformNname());
			 LogUtils.v(TAG, "plat.getPlatformVersion() = "+plat.getDb().getPlatformVersion());
			 LogUtils.v(TAG, "plat.getUserGender() = "+plat.getDb().getUserGender());
			 LogUtils.v(TAG, "plat.getUserIcon() = "+plat.getDb().getUserIcon());
			 LogUtils.v(TAG, "plat.getUserId() = "+plat.getDb().getUserId());
			 LogUtils.v(TAG, "plat.getUserName() = "+plat.getDb().getUserName());
		 }
		 String token = plat.getDb().getToken();
		 String platformName = plat.getDb().getPlatformNname();
		 String userid = plat.getDb().getUserId();
		 thirdLogin(platformName,token,userid);
	}
	
	/**
	 * Shows the progress dialog through runOnUiThread, so it works whichever thread the platform
	 * callback arrives on. It then posts an "OtherLogin" request whose parameter names and values
	 * are matched by position.
	 */
	private void thirdLogin(final String platformName, final String token, final String userid){
		if(cpd == null)
		{
			cpd = new CustomProgressDialog();
		}
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				cpd.show(getSupportFragmentManager(), "process");
			}
		});

		// 通过http请求进行第三方登录
		AsyncTaskUtils atu = new AsyncTaskUtils();
		atu.setUrl("https://app.example/app/common.aspx");
		atu.setParams(new String[]{"PlatformName", "UserId", "Token", "action", "push_user_id"});
		// The push client id from PushManager is sent as push_user_id alongside the platform
		// credentials.
		atu.setValues(new String[]{platformName, userid, token, "OtherLogin",PushManager.getInstance().getClientid(mContext)});
		atu.setRequestCode(0);

		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask(){
	
			// Set in dataReturn and read later in taskCompleted: the failure text and the server's
			// otherlogin value.
			private String msg,otherlogin;
			@Override
			public void taskCompleted(int recode, int flag){
				if(cpd != null && cpd.isShowing()){
					cpd.dismiss();
				}
				// Codes are checked independently; only one matches each call.
				if(recode == -1){
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if(recode == -2){
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				if(recode == 0){
					Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
					// Persists userno, login flag, token and picture URL. The number and token
					// come from the statics DataHandler just set, and the picture comes from ui.
					SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
					SharedPreferences.Editor spEditor = sp.edit();
					spEditor.putInt("userno", DFWCApplication.userNo);
					spEditor.putBoolean("islogin", true);
					spEditor.putString("token", DFWCApplication.token);
					spEditor.putString("pic", ui.getPic());
					spEditor.commit();
					DFWCApplication.isLogin = true;
					// getInstance can return null; the Setting screen's buttons are refreshed only
					// if an instance exists.
					Setting setting = Setting.getInstance();
					if(setting != null)
						setting.updateButtonVisibility();
					goBack();
				}
				// Unregistered account: the platform credentials, the original flag and the
				// server's otherlogin value are passed to RegisterInfo. This activity finishes, so
				// Back does not return here.
				if (recode == 1){
					Toast.makeText(mContext, "您还未注册，请先注册", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flagThird", Login.class.getName());
					bundle.putString("token", token);
					bundle.putString("PlatformName", platformName);
					bundle.putString("UserId", userid);
					bundle.putString("flag", getIntent().getStringExtra("flag"));
					bundle.putString("otherlogin", otherlogin);
					intent.putExtras(bundle);
					intent.setClass(mContext, RegisterInfo.class);
					startActivity(intent);
					finish();
				}
			}
		
			@Override
			public int dataReturn(Object returnValue, int flag){
				// A null reply is reported as a network failure (-1).
				if (returnValue == null){
					return -1;
				}
				else{
					if(BuildConfig.DEBUG)
						LogUtils.v(TAG, "third result = "+returnValue);
					JSONObject obj1 = JSON.parseObject(returnValue.toString());
					
					// getBooleanValue yields false when "state" is absent, so such a reply counts
					// as a failure.
					boolean success = obj1.getBooleanValue("state");
					if (success){
						DataHandler(obj1);
						return 0;
					}else{
						msg = obj1.getString("message");
						// Only the exact message "未注册" gives 1 and captures otherlogin; any other
						// failure text gives -2 and is shown as a toast.
						if(msg.equals("未注册")){
							otherlogin = obj1.getString("otherlogin");
							return 1;	//未找到对应账号
						}
						else
							return -2;	//连接成功 获取数据失败 message为失败信息
					
					}

				}
			}
		});
			
		atu.requestService(2);		
	}
	
	/**
	 * Starts the screen named by the "flag" extra. With no extras, no flag or an unknown value,
	 * nothing happens and this activity stays open. For UserHomePage and PersonalDetail, a live
	 * instance is refreshed first so it shows the new login data.
	 */
	private void goBack(){
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			if(bundle.containsKey("flag")) {
				String temp = bundle.getString("flag");
				Intent intent = new Intent();
				if(temp.equals("MainActivity")){
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
				}
				else if(temp.equals("Setting")){
					intent.setClass(this, Setting.class);
					startActivity(intent);
				}
				else if(temp.equals("CategoryDetail")){
					intent.setClass(this, CategoryDetail.class);
					startActivity(intent);
				}
				else if(temp.equals("UserHomePage")){
					UserHomePage uhp = UserHomePage.getInstance();
					if(uhp != null)
						uhp.refreshUserInfo();
					intent.setClass(this, UserHomePage.class);
					startActivity(intent);
				}
				else if(temp.equals("PersonalDetail")){
					PersonalDetail pd = PersonalDetail.getInstance();
					if(pd != null)
						pd.refreshInfo();
					intent.setClass(this, PersonalDetail.class);
					startActivity(intent);
				}
				else if(temp.equals("PersonalDetailBlack")){
					intent.setClass(this, PersonalDetailBlack.class);
					startActivity(intent);
				}
				else if(temp.equals("CategoryDetailBlack")){
					intent.setClass(this, CategoryDetailBlack.class);
					startActivity(intent);
				}
					
			}
		}	
	}
	
	/**
	 * Forwards the same "flag" to Register and finishes this screen.
	 */
	private void register(){
		Intent intent = new Intent();
		intent.setClass(this, Register.class);
		Bundle bundle = new Bundle();
		bundle.putString("flag", getIntent().getStringExtra("flag"));
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * Empty name or password stops with a toast before any request is made.
	 */
	private void login(){
		String name = etName.getText().toString();
		if (TextUtils.isEmpty(name)){
			Toast.makeText(mContext, "请输入用户名", Toast.LENGTH_SHORT).show();
		}else{
			String pwd = etPWD.getText().toString();
			if (TextUtils.isEmpty(pwd)){
				Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
			}else{				
				cpd = new CustomProgressDialog();
				cpd.show(getSupportFragmentManager(), "process");
				// The callback is attached only once; the values are reset below on every call, so
				// a retry sends the current field text.
				if(atu == null){
					atu = new AsyncTaskUtils();
					atu.setUrl("https://app.example/app/login/login.asp");
					atu.setParams(new String[]{"usercode", "userpass", "loglx","push_user_id"});
					atu.setRequestCode(0);					
					atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask(){
			
						private String msg;
						@Override
						public void taskCompleted(int recode, int flag){
							if(cpd != null && cpd.isShowing()){
								cpd.dismiss();
							}
							if(recode == -1){
								Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
							}
							if(recode == -2){
								Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
							}
							if(recode == 0){
								Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
								
								
								SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
								SharedPreferences.Editor spEditor = sp.edit();
								spEditor.putInt("userno", DFWCApplication.userNo);
								spEditor.putBoolean("islogin", true);
								spEditor.putString("token", DFWCApplication.token);
								spEditor.putString("pic", ui.getPic());
								spEditor.commit();
								
								DFWCApplication.isLogin = true;
								Setting setting = Setting.getInstance();
								if(setting != null)
									setting.updateButtonVisibility();
								goBack();
							}
						}
					
						@Override
						public int dataReturn(Object returnValue, int flag){
							if (returnValue == null){
								return -1;
							}
							else{
								if(BuildConfig.DEBUG)
									LogUtils.v(TAG, "result = "+returnValue);
								JSONObject obj1 = JSON.parseObject(returnValue.toString());
								
								boolean success = obj1.getBooleanValue("state");
								if (success){
									DataHandler(obj1);
									return 0;
								}else{
									msg = obj1.getString("message");
									return -2;
								}

							}
						}
					});
				}
				// "0" is sent as loglx for password login, with the push client id last to match
				// the parameter order.
				atu.setValues(new String[]{name, pwd, "0", PushManager.getInstance().getClientid(mContext)});
				atu.requestService(2);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, not only on first creation, so extras that trigger a login fire
		// again each time the activity returns to the foreground.
		immediateLogin();
	}
	
	private void DataHandler(JSONObject obj1) {
		JSONObject obj2 = obj1.getJSONObject("login");
		
		if(obj2 != null)
		{
			ui = new UserInfo();
			ui.setUserName(obj2.getString("usercode"));
			ui.setMSN(obj2.getString("msn"));
			DFWCApplication.userNo = obj2.getIntValue("userno");
			ui.setUserno(obj2.getIntValue("userno"));
			ui.setBirthday(obj2.getString("birthday"));
			ui.setSex(obj2.getString("sex"));
			ui.setLocation(obj2.getString("city"));
			ui.setMarry(obj2.getString("marry"));
			ui.setGradename(obj2.getString("gradename"));
			ui.setJob(obj2.getString("post"));
			ui.setHouse(obj2.getString("house"));
			ui.setCar(obj2.getString("car"));
			ui.setHeight(obj2.getString("shenggao"));
			ui.setIncome(obj2.getString("shouru"));
			ui.setPhone(obj2.getString("mobil"));
			ui.setAge(obj2.getString("nl"));
			ui.setToken(obj2.getString("token"));
			ui.setPic("http://app.example/userfiles/" + obj2.getString("pic"));
			DFWCApplication.token = ui.getToken();
			ui.setLoglx(obj2.getIntValue("loglx"));
		}
		
		
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	private class HandlerCallBack implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_AUTH_CANCEL: {
					// 取消授权
					Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
				}
				break;
				case MSG_AUTH_ERROR: {
					// 授权失败
					Toast.makeText(mContext, "授权错误", Toast.LENGTH_SHORT).show();
				}
				break;
				case MSG_AUTH_COMPLETE: {
					// 授权成功
					Toast.makeText(mContext, "授权完成", Toast.LENGTH_SHORT).show();
				}
				break;
				default:
					break;
			}
			return false;
		}
	}
	
	/**
	 * If loginlx is 1, a third-party login runs with the passed credentials. Any other loginlx
	 * value does nothing, and username is then ignored. Without loginlx, a username (and pwd) is
	 * typed into the fields and login runs.
	 */
	private void immediateLogin(){
		Bundle bundle = getIntent().getExtras();
		LogUtils.v(TAG, "immediateLogin");
		if (bundle != null){
			LogUtils.v(TAG, "bundle != null");
			// 只记录键名，不记录密码和token
			LogUtils.v(TAG, "bundle keys == " + bundle.keySet());
			if(bundle.containsKey("loginlx")){
				if(bundle.getInt("loginlx") == 1){
					// 快速第三方登陆
					thirdLogin(bundle.getString("PlatformName"),bundle.getString("token"),bundle.getString("UserId"));
				}
			}
			else{
				if(bundle.containsKey("username")){
					LogUtils.v(TAG, "bundle.containsKey(username)");
					String username = bundle.getString("username");
					String pwd = bundle.getString("pwd");
					// 账号密码登陆
					etName.setText(username);
					etPWD.setText(pwd);
					login();
				}
			}	
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so Umeng can close the session for this screen.
		MobclickAgent.onPause(this);
	}
}
