/*
 * Shows a paged, pull-to-refresh list of members fetched from the server, filtered by one of three
 * tabs: all members, an industry picked from a popup, or criteria from a search dialog. Each tab
 * or filter choice resets pageNo to 1, sets needClear and calls requestData. requestData turns the
 * current filter fields into parallel key/value arrays for the shared AsyncTaskUtils. Its callback
 * parses the reply into pendingList in dataReturn, then merges that into list and the adapter in
 * taskCompleted. Tapping a row opens that member's home page.
 */
package com.calnedor.dfwc.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.PopupWindow.IndustryPopup;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.AllMemberlvAdapter;
import com.calnedor.dfwc.bean.MemberBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.personal.UserHomePage;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.londatiga.android.QuickAction;

public class AllMember extends FragmentActivity{
	private static final String TAG = "AllMember";
	private Context mContext;
	private ImageView ivAll,ivIndustry,ivSearch;
	private TextView tvAll,tvIndustry,tvSearch;
	private LinearLayout llAll;
	private AsyncTaskUtils atu;
	private CustomProgressDialog cpd;
	/**
	 * Page most recently requested. Pull-up increments it before the request, and it is
	 * decremented again if that request fails.
	 */
	private int pageNo = 1;
	/**
	 * Active filters. requestData sends each one only when it is non-empty, and every tab resets
	 * the filters it does not use to null.
	 */
	private String industry, nickname, sex, age, location;
	/**
	 * Set when the next successful reply should replace the list rather than append to it.
	 * dataReturn moves it into pendingClear, and resets it on failure so the old rows stay.
	 */
	private boolean needClear = false;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView lvContent;
	private List<MemberBean> list;
	private AllMemberlvAdapter amla;
	/**
	 * Rows parsed from the latest reply, plus whether list must be cleared first. Both are written
	 * in dataReturn and applied in taskCompleted.
	 */
	private List<MemberBean> pendingList;
	private boolean pendingClear;
	/**
	 * Search popup kept so onActivityResult can hand a chosen city back to it.
	 */
	private QuickAction quick;
	private IndustryPopup industryPop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_member);
		mContext = this;
		setParams();
		initViews();
		setListeners();
	}
	
	private void setListeners(){
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts from page 1 and replaces the list.
				pageNo = 1;
				needClear = true;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page, whose rows are appended to the existing ones.
				pageNo += 1;
				requestData();
			}
			
		});
		
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int allMemberPosition, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Subtracts one to map the clicked position to a list index, so position 1 reads
				// list.get(0). The profile page receives the member number and the source flag.
				bundle.putInt("userno", list.get(allMemberPosition - 1).getUserno());
				bundle.putString("flag", "AllMember");
				intent.putExtras(bundle);
				intent.setClass(mContext, UserHomePage.class);
				startActivity(intent);
			}});
	}
	
	private void setParams(){
		atu = new AsyncTaskUtils();
		atu.setUrl("https://www.sample-host.example/app/alluser/index.asp");
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			private String msg;
			
			@Override
			public void taskCompleted(int result, int flag) {
				// Every outcome first ends the refresh animation and closes the progress dialog.
				if(mPullToRefreshListView.isRefreshing()){
					mPullToRefreshListView.onRefreshComplete();
				}
				if(cpd.isShowing()){
					cpd.dismiss();
				}
				// Codes match those returned by dataReturn: -1 means no reply, -2 means the server
				// refused with msg, and 0 means rows to apply. Code 1 (an empty page with nothing
				// to clear) falls through and changes nothing.
				if(result == -1){
					// Undoes the pull-up increment. A failed request for page 4 leaves pageNo at
					// 3, so the next pull-up asks for page 4 again.
					if(mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
						pageNo -= 1;
					}
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if(result == -2){
					if(mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
						pageNo -= 1;
					}
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				if(result == 0){
					if(list == null){
						list = new ArrayList<MemberBean>();
					}
					// Clearing only here, after a successful reply, keeps the old rows on screen
					// until new data has arrived.
					if(pendingClear){
						list.clear();
					}
					list.addAll(pendingList);
					// The adapter is created on the first successful reply; later replies only
					// call notifyDataSetChanged.
					if(amla == null){
						amla = new AllMemberlvAdapter(mContext,list);
						lvContent.setAdapter(amla);
					}else{
						amla.notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public int dataReturn(Object JsonObject, int flag) {
				//-1:null -2:false
				int resultCode = 0;
				if(JsonObject == null){
					resultCode = -1;
					needClear = false;
				}else{
					LogUtils.v(TAG, "result = " + JsonObject);
					JSONObject obj = JSON.parseObject(JsonObject.toString());
					// state false means the server rejected the request, and its message is kept
					// for the toast.
					if(obj.getBooleanValue("state")){
						JSONArray arr = obj.getJSONArray("alluser");
						pendingClear = false;
						pendingList = new ArrayList<MemberBean>();
						if(arr != null && arr.size() > 0){
							DataHandler(arr);
						}else{
							// An empty page after a reset means the filter matched nothing, so the
							// old list is cleared and code 0 shows the empty result. Any other
							// empty page, such as paging past the end, returns 1 and leaves the
							// list alone.
							if(needClear && list != null){
								pendingClear = true;
							}else{
								resultCode = 1;
							}
							needClear = false;
						}
					}else{
						resultCode = -2;
						needClear = false;
						msg = obj.getString("message");
					}
				}
				return resultCode;
			}
		});
	}
	
	private void DataHandler(JSONArray arr){
		// Passes the reset request on so taskCompleted clears list before adding these rows.
		if(needClear){
			pendingClear = true;
			needClear = false;
		}
		
		for(int i = 0; i < arr.size(); i++){
			MemberBean mb = new MemberBean();
			JSONObject obj = arr.getJSONObject(i);
			mb.setUserno(obj.getIntValue("userno"));
			mb.setUsername(obj.getString("usercode"));
			// Picture paths are prefixed with the site root to form a full URL.
			mb.setPicfile("http://www.sample-host.example/" + obj.getString("picfile"));
			mb.setSex(obj.getString("sex"));
			mb.setAge(obj.getString("nl"));
			mb.setLocation(obj.getString("city"));
			mb.setJob(obj.getString("post"));
			pendingList.add(mb);
		}
	}
	
	private void initViews(){
		ivAll = (ImageView) findViewById(R.id.iv_all_member_all);
		ivIndustry = (ImageView) findViewById(R.id.iv_all_member_industry);
		ivSearch = (ImageView) findViewById(R.id.iv_all_member_search);
		tvAll = (TextView) findViewById(R.id.tv_all_member_all);
		tvIndustry = (TextView) findViewById(R.id.tv_all_member_industry);
		tvSearch = (TextView) findViewById(R.id.tv_all_member_search);
		llAll = (LinearLayout) findViewById(R.id.ll_all_member_all);
		llAll.performClick();
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_all_member);
		lvContent = mPullToRefreshListView.getRefreshableView();
	}
	
	public void clickListeners(View view){
		
		// Handles the back button and the three tabs. Each tab marks its own icon and label as
		// selected and deselects the other two.
		switch (view.getId()) {
		case R.id.iv_all_member_back:
			goBack();
			break;
		case R.id.ll_all_member_all:
		case R.id.iv_all_member_all:
			ivAll.setSelected(true);
			ivIndustry.setSelected(false);
			ivSearch.setSelected(false);
			tvAll.setSelected(true);
			tvIndustry.setSelected(false);
			tvSearch.setSelected(false);
			// "All" drops every filter and reloads page 1 behind a progress dialog.
			pageNo = 1;
			needClear = true;
			industry = null;
			sex = null;
			age = null;
			nickname = null;
			location = null;
			showProcessDialog();
			requestData();
			break;
		case R.id.ll_all_member_search:
		case R.id.iv_all_member_search:
			ivAll.setSelected(false);
			ivIndustry.setSelected(false);
			ivSearch.setSelected(true);
			tvAll.setSelected(false);
			tvIndustry.setSelected(false);
			tvSearch.setSelected(true);
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new search popup is built on each tap. Its callback replaces the search filters,
			// clears industry and reloads page 1.
			quick = new QuickAction(mContext,(ViewGroup)mInflater.inflate(R.layout.popup_vertical, null));
			quick.show(findViewById(R.id.ll_all_member_search));
			quick.setClickListener(new QuickAction.ISearchDialogClickListener(){
				@Override
				public void onClick(int flag, String nickname, String sex, String age, String location) {
					AllMember.this.industry = null;
					AllMember.this.nickname = nickname;
					AllMember.this.sex = sex;
					AllMember.this.age = age;
					AllMember.this.location = location;
					pageNo = 1;
					needClear = true;
					showProcessDialog();
					requestData();
				}
			});
			
			break;
		case R.id.iv_all_member_industry:
		case R.id.ll_all_member_industry:
			ivAll.setSelected(false);
			ivIndustry.setSelected(true);
			ivSearch.setSelected(false);
			tvAll.setSelected(false);
			tvIndustry.setSelected(true);
			tvSearch.setSelected(false);
			// The industry popup is built once and reused, and the tab toggles it open or closed.
			// Choosing an industry clears the search filters and reloads page 1.
			if(industryPop == null){
				industryPop = new IndustryPopup(mContext);
				industryPop.create();
				industryPop.setItemClickListener(new IndustryPopup.IIndustryPopup(){
					@Override
					public void itemClick(int flag, String gradeName) {
						industry = gradeName;
						pageNo = 1;
						needClear = true;
						sex = null;
						age = null;
						nickname = null;
						location = null;
						showProcessDialog();
						requestData();
					}
					
				});
			}
			
			if(industryPop.isShowing()){
				industryPop.dismiss();
			}else{
				industryPop.show(findViewById(R.id.ll_all_member_industry));
			}
			break;
		}
	}
	
	private void showProcessDialog(){
		// One dialog fragment is reused and shown under the tag process.
		if(cpd == null){
			cpd = new CustomProgressDialog();
		}
		cpd.show(getSupportFragmentManager(), "process");
	}
	
	private void requestData(){
		// The base parameters userno, token and pageno always come first; filter keys follow only
		// for non-empty values.
		List<Map<String, String>> params = new ArrayList<Map<String,String>>();
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("key", "userno");
		map1.put("value", String.valueOf(DFWCApplication.userNo));
		params.add(map1);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("key", "token");
		map2.put("value", DFWCApplication.token);
		params.add(map2);
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("key", "pageno");
		map3.put("value", String.valueOf(pageNo));
		params.add(map3);
		if(!TextUtils.isEmpty(industry)){
			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("key", "gradename");
			map4.put("value", industry);
			params.add(map4);
		}
		if(!TextUtils.isEmpty(nickname)){
			Map<String, String> map5 = new HashMap<String, String>();
			map5.put("key", "sea_usercode");
			map5.put("value", nickname);
			params.add(map5);
		}
		if(!TextUtils.isEmpty(sex)){
			Map<String, String> map6 = new HashMap<String, String>();
			map6.put("key", "sex");
			map6.put("value", sex);
			params.add(map6);
		}
		if(!TextUtils.isEmpty(age)){
			// Age labels map to begin_age and end_age bounds, so 25-30 sends begin_age 25 and
			// end_age 30. 40以上 sends only begin_age 40, and any other text adds no age parameter.
			if(age.equals("20-25")){
				Map<String, String> map78 = new HashMap<String, String>();
				map78.put("key", "begin_age");
				map78.put("value", "20");
				params.add(map78);
				Map<String, String> map7 = new HashMap<String, String>();
				map7.put("key", "end_age");
				map7.put("value", "25");
				params.add(map7);
			}
			if(age.equals("25-30")){
				Map<String, String> map78 = new HashMap<String, String>();
				map78.put("key", "begin_age");
				map78.put("value", "25");
				params.add(map78);
				Map<String, String> map8 = new HashMap<String, String>();
				map8.put("key", "end_age");
				map8.put("value", "30");
				params.add(map8);
			}
			if(age.equals("30-35")){
				Map<String, String> map78 = new HashMap<String, String>();
				map78.put("key", "begin_age");
				map78.put("value", "30");
				params.add(map78);
				Map<String, String> map9 = new HashMap<String, String>();
				map9.put("key", "end_age");
				map9.put("value", "35");
				params.add(map9);
			}
			if(age.equals("35-40")){
				Map<String, String> map78 = new HashMap<String, String>();
				map78.put("key", "begin_age");
				map78.put("value", "35");
				params.add(map78);
				Map<String, String> map10 = new HashMap<String, String>();
				map10.put("key", "end_age");
				map10.put("value", "40");
				params.add(map10);
			}
			if(age.equals("40以上")){
				Map<String, String> map78 = new HashMap<String, String>();
				map78.put("key", "begin_age");
				map78.put("value", "40");
				params.add(map78);
			}
		}
		if(!TextUtils.isEmpty(location)){
			Map<String, String> map11 = new HashMap<String, String>();
			map11.put("key", "city");
			map11.put("value", location);
			params.add(map11);
		}
		
		// Splits the pairs into two parallel arrays, keeping the same order, for setParams and
		// setValues.
		String[] paramstr = new String[params.size()];
		String[] values = new String[params.size()];
		for(int i = 0; i < params.size(); i++) {
			paramstr[i] = params.get(i).get("key");
			values[i] = params.get(i).get("value");
		}
		atu.setParams(paramstr);
		atu.setValues(values);
		atu.requestService(1);
	}
	
	//城市选择活动的回传
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with request code 1 and result code 2 is used. Its city extra goes to the
		// search popup if one has been created.
		if(requestCode == 1 && resultCode == 2){
			if(quick != null){
				quick.setLocation(data.getExtras().getString("city"));
			}
		}
	}
	
	/**
	 * Both the on-screen back button and the system back key start MainActivity instead of taking
	 * the default back action.
	 */
	private void goBack(){
		Intent intent = new Intent().setClass(this, MainActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * 统计activity或fragment界面的姓名 onResume
	 * 和onPause两个函数中分别调用MobclickAgent.onResume和MobclickAgent.onPause
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
