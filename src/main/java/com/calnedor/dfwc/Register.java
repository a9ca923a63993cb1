/*
 * Runs the account registration screen: it validates the terms checkbox, the account and the
 * password, then sends the server a check on whether the account is already registered.
 * `clickListeners` routes view clicks by id. `attemptRegister` runs the checks in a fixed order
 * and stops at the first failure with a toast. On success it builds an `AsyncTaskUtils` request
 * whose result goes to `RegisterCheckListener` along with the entered account and password. Both
 * the back key and the login button open `LoginNew`, passing on the "previous" extra received at
 * launch.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnedor.dfwc.dialog.LoadingDialogFragment;
import com.calnedor.dfwc.net.ServerConfig;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register extends FragmentActivity{
	
	Context context;
	
	LoadingDialogFragment loadingDialog;
	
	/**
	 * Starts as true, so the terms count as accepted until the user taps the checkbox off.
	 */
	private boolean agreed = true;
	
	private ImageView agreeImage;
	private EditText accountInput;
	private EditText passwordInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.f4);
        
        context = this;

        DFWCApplication.getInstance().addActivity(this);  

        initViews();
	}

	private void initViews(){
		agreeImage = (ImageView)findViewById(R.id.a2r);
		accountInput = (EditText)findViewById(R.id.d6);
		passwordInput = (EditText)findViewById(R.id.d8);
	}
	
	/**
	 * Views a2r and a2s both flip `agreed` and swap the checkbox image: drawable ake shows the
	 * unchecked state and akf the checked one.
	 */
	public void clickListeners(View v){
		switch(v.getId()){
		case R.id.a2r:
		case R.id.a2s:
			if(agreed){
				agreed = false;
				agreeImage.setImageResource(R.drawable.ake);
			}
			else{
				agreed = true;
				agreeImage.setImageResource(R.drawable.akf);
			}
			break;
		case R.id.d_:
			attemptRegister();
			break;
		case R.id.a2t:
			openServerList();
			break;
		case R.id.d5:
			goToLogin();
			break;
		default:
			break;
		}
	}

	
	private void attemptRegister() {
		// The checks run in this order: agreement, then account, then password, so only the first
		// problem is reported and nothing is sent.
		if(agreed == false){
			Toast.makeText(context, "请先同意服务条款", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String account = accountInput.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		else if(!isPhoneNumber(account) && !isEmail(account)){
			Toast.makeText(context, "账号格式错误", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		else if(password.length() < 6){
			Toast.makeText(context, "请输入至少6位密码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The dialog is created once and then reused on later attempts.
		if(loadingDialog == null){
			loadingDialog = new LoadingDialogFragment();
		}
		
		runOnUiThread(new RegisterUiRunnable(this));
		
		// 检查账号是否已被注册
		AsyncTaskUtils request = new AsyncTaskUtils();
		request.setUrl(ServerConfig.BASE_URL + "userInfo/userIsRegister");
		// `params` and `values` are parallel arrays, so the parameter name "user" at index 0 pairs
		// with the account at index 0.
		String[] values = new String[1];
		values[0] = "user";
		request.setParams(values);
		values = new String[1];
		values[0] = account;
		request.setValues(values);
		request.setRequestCode(0);
		request.setResultCallBack(new RegisterCheckListener(this, account, password));
		request.requestService(1);
		}
	
	private static boolean isPhoneNumber(String account){
		
		Pattern p = Pattern
		           .compile("^(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|(170[015789]|171[89])\\d{7}$" );
		// `matches()` must cover the whole string, so both alternatives need exactly 11 digits:
		// for example "138" plus 8 digits, or "1700" plus 7 digits.
		Matcher matcher = p.matcher(account);
		if( matcher . matches()){
			return true;
		}
		return false;
	}
	
	private static boolean isEmail(String account){
		
		Pattern pattern = Pattern
	               .compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$" );
		Matcher emailMatcher = pattern.matcher(account);
		if (emailMatcher.matches()){	
			return true;
		}
		return false;
	}
	
	private void openServerList(){
		 Intent intent = new Intent();
    	 intent.setClass(this, ServerItem.class);
    	 startActivity(intent);
	}
	
	private void goToLogin(){
		Intent intent = new Intent();
		Bundle data = new Bundle();
		// The launching intent's "previous" value (null if absent) is passed on to the login
		// screen unchanged.
		data.putString("previous", getIntent().getStringExtra("previous"));
		intent.putExtras(data);
		intent.setClass(this, LoginNew.class);
		startActivity(intent);
	}
	
	/**
	 * Replaces the default finish with a jump to the login screen.
	 */
	@Override  
    public void onBackPressed() {  
        goToLogin();				
    } 
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics onResume and onPause calls are kept in pairs so a session covers the time
		// this screen is visible.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
