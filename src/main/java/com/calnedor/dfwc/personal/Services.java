/*
 * Static support screen that shows contact text with the account after the last "@" highlighted,
 * and returns to Setting when leaving. Both the back key and the back icon go through goBack,
 * which starts Setting and finishes this activity.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.umeng.analytics.MobclickAgent;

public class Services extends FragmentActivity {
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.services);
		DFWCApplication.addActivity(this);
		initViews();
	}
	
	private void initViews() {
		tv = (TextView) findViewById(R.id.tv_services_content);
		String string = "客服邮箱：support@mail.example \n新浪微博：@示例官方";
		SpannableString ss = new SpannableString(string);		
		// 高亮显示最后一个 @ 之后的微博账号
		ss.setSpan(new BackgroundColorSpan(Color.WHITE), string.lastIndexOf("@"), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), string.lastIndexOf("@"), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
	}
	
	/**
	 * 点击事件处理
	 * @param v
	 */
	public void clickListeners(View v){
		switch (v.getId()) {
		case R.id.iv_services_back:
			goBack();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	/**
	 * 点击手机返回键和页面左上角返回按钮的处理
	 */
	private void goBack(){
		// Finishing after starting Setting removes this screen from the back stack.
		Intent it = new Intent();
		it.setClass(this, Setting.class);
		startActivity(it);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause for analytics session tracking.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
