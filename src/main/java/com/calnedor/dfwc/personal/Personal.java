/*
 * Fragment showing the logged-in user's avatar and badge counts for new friends, messages and
 * related items, and opening other screens from its rows. In onResume the cached avatar URL is
 * read from the "setting" preferences, and a status request is sent: built by initParams on the
 * first resume, then reused with refreshed values. In dataReturn the counts and picfile are stored
 * in the callback's fields, and taskCompleted turns them into badges capped at "99+" and reloads
 * the avatar only when its URL differs from the cached one. The personal, friend, message and
 * relate rows check login and otherwise show a login dialog; the settings row opens directly.
 */
package com.calnedor.dfwc.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.RoundedImageView;
import com.telribex.utils.LogUtils;

public class Personal extends Fragment {
	private static final String TAG = "Personal";
	private View v;
	private SharedPreferences sp;
	private TextView tvNewFriend,tvNewMessage,tvNewRelate;
	private Context mContext;
	private RelativeLayout rlRelate;
	private RelativeLayout rlPersonal,rlFriend,rlMessage,rlSetting;
	private RoundedImageView riv;
	private ImageLoaderUtils ilu;
	private AsyncTaskUtils atu;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept because initViews, the callbacks and the click handlers all need a Context;
		// onAttach runs before onCreateView, so it is set by then.
		mContext = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.personal, container, false);
		initViews();
		setListeners();
		return v;
	}
	

	private void initParams() {
		/**
		 * 查询新的好友、消息、关联数量以及用户头像
		 */
		atu = new AsyncTaskUtils();
		// The values arrays below must follow this order: action, user number, token.
		atu.setParams(new String[] {"action","userno","token"});
		// The endpoint is fixed when atu is first built; later resumes reuse it without checking
		// isNight again.
		if(DFWCApplication.isNight){
			atu.setUrl("https://www.api-host.example/app/Night.aspx");
		} else {
			atu.setUrl("https://www.api-host.example/app/common.aspx");
		}
		// Read at build time only; later resumes set fresh values before resending.
		atu.setValues(new String[] {"MyIndex",String.valueOf(DFWCApplication.userNo),DFWCApplication.token});
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			private String msg;
			// These fields outlive one request: if a reply has state true but no info object, the
			// previous counts and picfile are shown again.
			private int friendCount,chatCount,aboutMe;
			private String picfile;
			@Override
			public void taskCompleted(int code, int flag) {
				if(code == -1){
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if(code == -2){
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				if(code == 0){
					if(friendCount>0){
						tvNewFriend.setVisibility(View.VISIBLE);
						// Example: 5 shows "5", 98 shows "98", 99 or more shows "99+"; zero or
						// less hides the badge.
						if(friendCount<99){
							tvNewFriend.setText(friendCount + "");
						} else {
							tvNewFriend.setText("99+");
						}
					} else {
						tvNewFriend.setVisibility(View.GONE);
					}
					if(chatCount>0){
						tvNewMessage.setVisibility(View.VISIBLE);
						if(chatCount<99){
							tvNewMessage.setText(chatCount + "");
						} else {
							tvNewMessage.setText("99+");
						}
					} else {
						tvNewMessage.setVisibility(View.GONE);
					}
					if(aboutMe>0){
						tvNewRelate.setVisibility(View.VISIBLE);
						if(aboutMe<99){
							tvNewRelate.setText(aboutMe + "");
						} else {
							tvNewRelate.setText("99+");
						}
					} else {
						tvNewRelate.setVisibility(View.GONE);
					}
					// 顺便设置用户头像是否有更改
					if(sp == null){
						sp = mContext.getSharedPreferences("setting", 0);
					}
					// The avatar is redrawn and cached only when the new full URL differs from the
					// stored one, avoiding a reload on every resume.
					if(!TextUtils.isEmpty(picfile)){
						picfile = "http://www.api-host.example/userfiles/" + picfile;
						if(!picfile.equals(sp.getString("pic", ""))){
							ilu.displayImage(picfile, riv, R.drawable.no_img_head);
							// commit writes synchronously, so the next onResume sees the new URL.
							sp.edit().putString("pic", picfile).commit();
						}
					}
				}
			}
			
			@Override
			public int dataReturn(Object result, int flag) {
				int code = 0;
				if(result == null){
					code = -1;
				} else {
					LogUtils.v(TAG, "result = " + result);
					JSONObject jb = JSON.parseObject(result.toString());
					if(jb.getBooleanValue("state")){
						JSONObject obj = jb.getJSONObject("info");
						if(obj!=null){
							friendCount = obj.getIntValue("friendCount");
							chatCount = obj.getIntValue("chatCount");
							aboutMe = obj.getIntValue("aboutMe");
							picfile = obj.getString("picfile");
						}
					} else {
						code = -2;
						msg = jb.getString("message");
					}
				}
				return code;
			}
		});
		atu.requestService(1);
	}


	@Override
	public void onResume() {
		super.onResume();
		// 设置用户头像
		if(DFWCApplication.isLogin){
			if(sp == null){
				sp = mContext.getSharedPreferences("setting", 0);
			}
			// The cached URL is shown at once, empty when nothing is cached yet, before the
			// request may replace it.
			ilu.displayImage(sp.getString("pic", ""), riv, R.drawable.no_img_head);
			// 设置红点
			if(atu == null){
				initParams();
			} else {
				atu.setValues(new String[] {"MyIndex",String.valueOf(DFWCApplication.userNo),DFWCApplication.token});
				atu.requestService(1);
			}
		} else {
			// Logged out: badges are hidden and the default avatar restored, as no request is
			// made.
			tvNewRelate.setVisibility(View.GONE);
			tvNewFriend.setVisibility(View.GONE);
			tvNewMessage.setVisibility(View.GONE);
			riv.setImageResource(R.drawable.no_img_head);
		}
	}

	private void initViews() {
		riv = (RoundedImageView) v.findViewById(R.id.riv_personal_head_img);
		// Created here because taskCompleted and onResume both draw the avatar through it.
		ilu = new ImageLoaderUtils(mContext);
		rlPersonal = (RelativeLayout) v.findViewById(R.id.rl_personal_item_1);
		rlFriend = (RelativeLayout) v.findViewById(R.id.rl_personal_item_2);
		rlMessage = (RelativeLayout) v.findViewById(R.id.rl_personal_item_3);
		rlRelate = (RelativeLayout) v.findViewById(R.id.rl_personal_item_4);
		rlSetting = (RelativeLayout) v.findViewById(R.id.rl_personal_item_5);
		tvNewFriend = (TextView) v.findViewById(R.id.tv_personal_new_friend);
		tvNewMessage = (TextView) v.findViewById(R.id.tv_personal_new_message);
		tvNewRelate = (TextView) v.findViewById(R.id.tv_personal_new_relate);
		
		// Night mode darkens the title and page and hides the friends row.
		if(DFWCApplication.isNight){
			RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl_personal_title);
			rl.setBackgroundColor(Color.parseColor("#000000"));
			TextView tv = (TextView) v.findViewById(R.id.tv_personal_title);
			tv.setTextColor(Color.parseColor("#ffffff"));
			rlFriend.setVisibility(View.GONE);
			v.setBackgroundColor(Color.parseColor("#292929"));
		}
	}
	
	private void setListeners() {
		// 个人主页
		rlPersonal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(DFWCApplication.isLogin){
					Intent intent = new Intent();
					intent.setClass(mContext,PersonalHomePage.class);
					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainActivity");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// The same login dialog is shown from each login-gated row.
					LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext,"MainActivity");
					ladf.show(getActivity().getSupportFragmentManager(), "login");
				}
			}
		});
		// 好友枢纽
		rlFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(DFWCApplication.isLogin){
					Intent intent = new Intent();
					intent.setClass(mContext,Friends.class);
					startActivity(intent);
				} else {
					LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext,"MainActivity");
					ladf.show(getActivity().getSupportFragmentManager(), "login");
				}
			}
		});
		// 消息列表
		rlMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(DFWCApplication.isLogin){
					Intent intent = new Intent();
					intent.setClass(mContext,MessageList.class);
					startActivity(intent);
				} else {
					LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext,"MainActivity");
					ladf.show(getActivity().getSupportFragmentManager(), "login");
				}
			}
		});
		// 设置
		rlSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The only row that opens without a login check.
				Intent intent = new Intent();
				intent.setClass(mContext,Setting.class);
				startActivity(intent);
			}
		});
		// 关联
		rlRelate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(DFWCApplication.isLogin){
					Intent intent = new Intent();
					intent.setClass(mContext,Relation.class);
					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainActivity");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext,"MainActivity");
					ladf.show(getActivity().getSupportFragmentManager(), "login");
				}
			}
		});
	}
}
