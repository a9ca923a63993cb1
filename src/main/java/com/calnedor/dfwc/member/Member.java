/*
 * Fragment with three entry tiles: one opens the paged member list, and the other two open the
 * WhiteCollar screen with different title and flag extras. On every resume it asks the server for
 * the number of new members. It shows that number as a badge on the first tile, hidden at zero and
 * capped as 99+. The request object and its callback are built on the first resume and reused
 * afterwards.
 */
package com.calnedor.dfwc.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.telribex.utils.LogUtils;

public class Member extends Fragment{
	private static final String TAG = "Member";
	private Context mContext;
	private View v;
	private RelativeLayout rlCompany,rlGirl,rlBoy;
	private AsyncTaskUtils atu;
	private TextView tvCount;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is kept as the context for toasts and intents.
		mContext = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views are bound before listeners are attached because setListeners uses them.
		v = inflater.inflate(R.layout.member,container,false);
		initViews();
		setListeners();
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The request is configured once, with userno, token and action NewMember, but sent on
		// every resume so the badge refreshes each time the screen returns.
		if(atu == null){
			atu = new AsyncTaskUtils();
			atu.setUrl("https://www.sample-host.example/app/Common.aspx");
			atu.setParams(new String[]{"userno", "token", "action"});
			atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "NewMember"});
			atu.setRequestCode(0);
			atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
				private String msg;
				// Kept across requests; only a reply with state true and an info object updates
				// it.
				private int newMemeberCount;
				
				@Override
				public void taskCompleted(int result, int flag) {
					if(result == -1){
						Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
					}
					if(result == -2){
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
					if(result == 0){
						// For example, 5 shows 5, 150 shows 99+, and 0 hides the badge.
						if(newMemeberCount > 0){
							tvCount.setVisibility(View.VISIBLE);
							if(newMemeberCount > 99){
								tvCount.setText("99+");
							}else{
								tvCount.setText(String.valueOf(newMemeberCount));
							}
						}else{
							tvCount.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public int dataReturn(Object JsonObject, int flag) {
					//-1:null -2:false -3:info null
					int resultCode = 0;
					if(JsonObject == null){
						resultCode = -1;
					}else{
						LogUtils.v(TAG, "result = " + JsonObject);
						JSONObject obj = JSON.parseObject(JsonObject.toString());
						if(obj.getBooleanValue("state")){
							JSONObject info = obj.getJSONObject("info");
							if(info != null){
								newMemeberCount = info.getIntValue("newMemberCount");
							}else{
								// -3 marks a successful reply with no info object. taskCompleted
								// has no branch for it, so the badge keeps its previous state.
								resultCode = -3;
							}
						}else{
							resultCode = -2;
							msg = obj.getString("message");
						}
					}
					return resultCode;
				}
				
			});
			
		}
		atu.requestService(1);
	}
	
	private void setListeners(){
		rlCompany.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, AllMember.class);
				startActivity(intent);
			}
			
		});
		
		rlGirl.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, WhiteCollar.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", "白领女神榜");
				// Flag 0 or 1 tells the shared WhiteCollar screen which of the two lists to show,
				// each with its matching title.
				bundle.putInt("flag", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
		rlBoy.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, WhiteCollar.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", "白领帅哥榜");
				bundle.putInt("flag", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
	}
	
	private void initViews(){
		rlCompany = (RelativeLayout) v.findViewById(R.id.rl_member_item_1);
		rlGirl = (RelativeLayout) v.findViewById(R.id.rl_member_item_2);
		rlBoy = (RelativeLayout) v.findViewById(R.id.rl_member_item_3);
		tvCount = (TextView) v.findViewById(R.id.tv_member_company_new_count);
	}
}
