/*
 * Opens the right screen when a user's avatar is tapped, choosing it from the tapped user number
 * and global app state. Tapping one's own avatar always opens the personal home page. Another
 * user's avatar opens a private-message screen in night mode once logged in, a login prompt in
 * night mode otherwise, and that user's home page in day mode. The flag string is passed through
 * unchanged to every target.
 */
package com.calnedor.dfwc.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.personal.MessageDetail;
import com.calnedor.dfwc.personal.PersonalHomePage;
import com.calnedor.dfwc.personal.UserHomePage;

/**
 * 头像点击监听器
 */
public class HeadClickListener implements View.OnClickListener {

	private int userno;
	private String flag;
	private Context context;
	/**
	 * Set only by the four-argument constructor; otherwise it is null, and the message screen then
	 * receives null as name.
	 */
	private String name;

	public HeadClickListener(Context context, int userno, String flag) {
		this.userno = userno;
		this.flag = flag;
		this.context = context;
	}
	public HeadClickListener(Context context, int userno,String name, String flag) {
		this.userno = userno;
		this.flag = flag;
		this.context = context;
		this.name=name;
	}

	@Override
	public void onClick(View arg0) {
		if (userno == DFWCApplication.userNo) {//是自己
			Intent intent = new Intent();
			Bundle dataBundle = new Bundle();
			dataBundle.putInt("userno", userno);
			dataBundle.putString("flag", flag);
			intent.putExtras(dataBundle);
			intent.setClass(context, PersonalHomePage.class);
			context.startActivity(intent);
		} else {
			if (DFWCApplication.isNight) {
				if(DFWCApplication.isLogin){//已登陆
					Intent intent = new Intent();
					Bundle dataBundle = new Bundle();
					dataBundle.putInt("userno", userno);
					dataBundle.putString("name", name);
					dataBundle.putString("flag",flag);
					intent.putExtras(dataBundle);
					intent.setClass(context, MessageDetail.class);//跳转到私信
					context.startActivity(intent);
				}else{
					LoginAlertDialogFragment ladf=new LoginAlertDialogFragment(context,flag);
					// The context must be a FragmentActivity on this path, since the prompt is
					// shown through its support fragment manager.
					ladf.show(((FragmentActivity)context).getSupportFragmentManager(),"login");
				}
			} else {
				Intent intent = new Intent();
				Bundle dataBundle = new Bundle();
				dataBundle.putInt("userno", userno);
				dataBundle.putString("flag", flag);
				intent.putExtras(dataBundle);
				intent.setClass(context, UserHomePage.class);
				context.startActivity(intent);
			}
		}
	}
}
