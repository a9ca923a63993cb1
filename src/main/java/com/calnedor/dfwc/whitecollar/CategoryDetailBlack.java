/*
 * Shows one group's posts as a paged pull-to-refresh list, fetching ten items per page from the
 * server. onCreate reads the group id and title from the launching intent and builds the views.
 * setParams then sets up one AsyncTaskUtils whose callback pair does the work: dataReturn parses
 * the JSON reply into pendingList and returns a status, and taskCompleted applies that status to
 * list and the adapter. Pull-down, pull-up and refreshData all reuse that same task and change
 * only the page number in its values, so pageNo and pendingClear are state shared between the
 * listeners and both callbacks.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.CategoryDetaillvAdapter;
import com.calnedor.dfwc.bean.CategoryDetailBean;
import com.calnedor.dfwc.bean.PraiseUserBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ZodiacUtils;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CategoryDetailBlack extends FragmentActivity {

	private final static String TAG = "CategoryDetail";
	
	private Context mContext;
	/**
	 * Holds the most recently created instance for getInstance; onDestroy clears it only while it
	 * still points at the instance being destroyed, so a newer instance stays reachable.
	 */
	private static CategoryDetailBlack cdb;
	/**
	 * Backing list shared with the adapter, created on the first non-empty page and afterwards
	 * only cleared or appended to.
	 */
	private List<CategoryDetailBean> list;
	private CategoryDetaillvAdapter cdla;
	/**
	 * Rows parsed from the latest reply in dataReturn, merged into list later in taskCompleted.
	 */
	private List<CategoryDetailBean> pendingList;
	/**
	 * Decided while parsing; tells taskCompleted to empty list before merging, so a reload
	 * replaces rows instead of appending them.
	 */
	private boolean pendingClear;
	private Bundle bundle;
	private AsyncTaskUtils atu;
	/**
	 * One-based page to request; pull-up raises it before the request and failed or empty pull-ups
	 * lower it again.
	 */
	private int pageNo = 1;
	private CustomProgressDialog cpd;
	private SimpleDateFormat sdf;
	
	private PullToRefreshListView mPullToRefreshListView;
	private ListView lvContent;
	private TextView tvTitle;
	private ImageView ivAdd;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.category_detail);
		
		DFWCApplication.addActivity(this);
		
		mContext = this;
		cdb = this;
		// The extras must carry "id" (the group id used by every request and by add) and "title".
		bundle = getIntent().getExtras();
		
		// Order matters: initViews must assign the list views before setParams and setListeners
		// use them.
		initViews();
		setParams();
		setListeners();
	}
	
	public static CategoryDetailBlack getInstance(){
		
		return cdb;
	}
	
	/**
	 * 刷新列表数据
	 */
	public void refreshData(){
		
		// atu is only assigned in setParams, so a call that comes before it does nothing.
		if(atu != null){
			pageNo = 1;
			atu.setRequestCode(1);
			atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo),  DFWCApplication.token,
					"Group", String.valueOf(bundle.getInt("id")), String.valueOf(pageNo), "10"});
			atu.requestService(1);
		}
	}
	
	private void setParams() {
		
		/**
		 * 显示正在加载进度条
		 */
		if(cpd == null)
			cpd = new CustomProgressDialog();
		
		// The dialog is dismissed in taskCompleted whatever the outcome.
		cpd.show(getSupportFragmentManager(), "process");
		
		atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-server.example/app/night.aspx");
		// Parallel arrays: each name pairs with the value at the same index in setValues, so
		// pagesize is always "10".
		atu.setParams(new String[]{"userno","token", "action", "groupid", "pageno", "pagesize"});
		atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo),  DFWCApplication.token,
				"Group", String.valueOf(bundle.getInt("id")), String.valueOf(pageNo), "10"});
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			
			private String msg;
			
			@Override
			public void taskCompleted(int requestCode, int requestFlag) {
				
				/**
				 * 数据显示完毕后，下拉刷新控件不处于刷新状态
				 */
				if(mPullToRefreshListView.isRefreshing()){
					
					mPullToRefreshListView.onRefreshComplete();
				}
				
				/**
				 * 数据显示完毕后，隐藏对话框
				 */
				if(cpd.isShowing()){
					cpd.dismiss();
				}
				
				// -1 is returned by dataReturn when no data arrived.
				if(requestCode == -1){
					
					/**
					 * 当上拉加载数据失败后，故意把页码 pageno 数减一，以防止下一次再进行上拉加载时请求错误的页数
					 */
					if(mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
						
						// Example: on page 3 a pull-up raises pageNo to 4; if that request fails
						// it drops back to 3, so the next pull-up asks for 4 again.
						pageNo--;
					}
					
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				
				if(requestCode == -2){
					
					if(mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
						
						pageNo--;
					}
					
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				
				// 0 means a non-empty page was parsed into pendingList; it replaces list when
				// pendingClear is set and is appended otherwise.
				if(requestCode == 0){
						
						if(list == null)
							list = new ArrayList<CategoryDetailBean>();
						if(pendingClear){
							list.clear();
						}
						list.addAll(pendingList);
						// The adapter is created once and keeps the same list reference, so later
						// changes need only notifyDataSetChanged.
						if(cdla == null){
							
							cdla = new CategoryDetaillvAdapter(mContext, list);
							lvContent.setAdapter(cdla);
							
						}else{
							cdla.notifyDataSetChanged();
						}
				}
				
				// 1 means the server answered with state true but no rows, for example a pull-up
				// past the last page, so pageNo is stepped back as after a failure.
				if(requestCode == 1){
					
					if(mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
						
						pageNo--;
					}
					
					Toast.makeText(mContext, R.string.load_all, Toast.LENGTH_SHORT).show();
					
					// When pendingClear is set here, a page-1 reload returned nothing, so the
					// previously shown rows are removed.
					if(requestFlag == 1){
						if(pendingClear){
							list.clear();
						}
						if(cdla != null){
							
							cdla.notifyDataSetChanged();
						}
					}
				}
			}
			
			@Override
			public int dataReturn(Object data, int requestFlag) {
				
				// Statuses returned: -1 for null data, -2 when the server refuses (message kept in
				// msg), 0 when rows were parsed, 1 when the state is true but there are no rows.
				int flag = 1;
				
				if(data == null){
					flag = -1;
				}else{
					LogUtils.v(TAG, "result = " + data);
					JSONObject jo = JSON.parseObject(data.toString());
					if(jo.getBooleanValue("state")){
						JSONArray ja = jo.getJSONArray("gathers");
						pendingClear = false;
						// Reloading page 1 over an existing list means replacing it, even when the
						// reply turns out empty.
						if(requestFlag == 1 && pageNo == 1){
							if(list != null){
								
								pendingClear = true;
							}
						}
						if(ja != null && ja.size() >0){
							
							// A pull-down also replaces the rows; when list is still null this is
							// the first load and there is nothing to clear.
							if(mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
								
								if(list != null){
									
									pendingClear = true;
								}
							}
							DataHandler(ja);
							flag = 0;
						}
					}else{
						
						// Kept in a field because the toast is shown later, in taskCompleted.
						msg = jo.getString("message");
						
						flag = -2;
					}
				}
				
				return flag;
			}
		});
		
		atu.requestService(1);
	}

	private void setListeners() {
		
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// The formatter is created on the first pull-down and reused afterwards.
				if(sdf == null)
					sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.CHINA);
				
				String label = String.format(getString(R.string.refresh_time), sdf.format(new Date()));
				
				refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
				
				// Pull-down always restarts at page 1, which makes dataReturn set pendingClear so
				// that old rows are replaced.
				pageNo = 1;
				atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo),  DFWCApplication.token,
						"Group", String.valueOf(bundle.getInt("id")), String.valueOf(pageNo), "10"});
				atu.requestService(1);
			}

			/**
			 * 上拉加载
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Raised before the request; taskCompleted lowers it again on failure or an empty
				// page.
				pageNo++;
				atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo),  DFWCApplication.token,
						"Group", String.valueOf(bundle.getInt("id")), String.valueOf(pageNo), "10"});
				atu.requestService(1);
			}
			
		});
		
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				LogUtils.v(TAG,"item click");
				
				Intent it = new Intent();
				
				Bundle bundle = new Bundle();
				// The position is reduced by one before indexing list, so position 1 reads
				// list.get(0); the post's keyno is passed on as "id".
				bundle.putInt("id", list.get(arg2-1).getKeyno());
				bundle.putString("flag", "CategoryDetailBlack");
				it.putExtras(bundle);
				
				it.setClass(mContext, PersonalDetailBlack.class);
				
				startActivity(it);
			}
		});
	}

	private void initViews() {
		
		tvTitle = (TextView) findViewById(R.id.tv_category_detail_title);
		tvTitle.setText(bundle.getString("title"));
		
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_category_detail);
		lvContent = mPullToRefreshListView.getRefreshableView();
		
		ivAdd = (ImageView) findViewById(R.id.iv_category_detail_add);
		
		// Only night mode changes colours and the add icon here; otherwise the layout's own look
		// stays.
		if(DFWCApplication.isNight){
			RelativeLayout ll = (RelativeLayout) findViewById(R.id.rl_category_detail_bg);
			ll.setBackgroundColor(Color.parseColor("#292929"));
			RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_category_detail);
			rlTitle.setBackgroundColor(Color.parseColor("#000000"));
			tvTitle.setTextColor(Color.parseColor("#ffffff"));
			ivAdd.setImageResource(R.drawable.black_wc_add);
		}
	}
	
	/**
	 * xml布局中的控件点击响应方法
	 * @param view
	 */
	public void clickListeners(View view){
		
		switch(view.getId()){
			case R.id.iv_category_detail_back:
				
				goBack();
				break;
				
			case R.id.iv_category_detail_add:
				
				add();
				break;
		}
	}
	
	/**
	 * 判断是否登录：
	 * 	已登录则跳转到发帖页面
	 * 	未登录则弹出登录提醒对话框
	 */
	private void add() {
		
		/** 判断是否已登录*/
		if(DFWCApplication.isLogin){
			
			Intent it = new Intent();
			
			Bundle bundle = new Bundle();
			// Forwards the group's title and its id, renamed to "groupid" for the posting screen.
			bundle.putString("title", this.bundle.getString("title"));
			bundle.putInt("groupid", this.bundle.getInt("id"));
			it.putExtras(bundle);
			
			it.setClass(mContext, PostPersonal.class);
			startActivity(it);
		}else{
			
			LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext,"CategoryDetailBlack");
			ladf.show(getSupportFragmentManager(), "login");
		}
	}
	
	/**
	 * 数据处理
	 * @param ja
	 */
	private void DataHandler(JSONArray ja){
		
		// A fresh list on every call, so taskCompleted's addAll adds only this reply's rows.
		pendingList = new ArrayList<CategoryDetailBean>();
		
		for(int i=0;i<ja.size();i++){
			
			CategoryDetailBean cdb = new CategoryDetailBean();
			JSONObject jo = ja.getJSONObject(i);
			cdb.setUserno(jo.getIntValue("userno"));
			cdb.setKeyno(jo.getIntValue("keyno"));
			cdb.setName(jo.getString("zodiac"));
			cdb.setSex(jo.getString("sex"));
			cdb.setJob(jo.getString("post"));
			cdb.setLocation(jo.getString("city"));
			
			/**
			 * 设置头像图片路径
			 */
			cdb.setHeadUrl("drawable://" + ZodiacUtils.find(jo.getIntValue("zodiacCode")));
			
			cdb.setTitle(jo.getString("title"));
			cdb.setTime(jo.getString("replydate"));
			cdb.setLove(jo.getIntValue("z"));
			cdb.setComment(jo.getIntValue("replycount"));
			cdb.setShare(jo.getIntValue("sharecount"));
			cdb.setBgColor(jo.getString("bgcolor"));
			
			JSONArray img ;
			if((img = jo.getJSONArray("pics")) != null && img.size() > 0){
				ArrayList<String> files = new ArrayList<String>();
				for(int j =0;j<img.size();j++){
				
					// Each picture path from the reply is prefixed with the server base address.
					files.add("http://www.app-server.example/" + img.getString(j));
				}
				
				cdb.setImg(files);
			}
			
			// This setLove overload takes the boolean ifz, separate from the count z set above.
			cdb.setLove(jo.getBooleanValue("ifz"));
			
			JSONArray love = jo.getJSONArray("users");
			if(love != null && love.size() > 0){
				
				List<PraiseUserBean> praise = new ArrayList<PraiseUserBean>();
				
				for(int j =0;j<love.size();j++){
					PraiseUserBean pub = new PraiseUserBean();
					JSONObject jo1 = love.getJSONObject(j);
					pub.setUserno(jo1.getIntValue("userno"));
					pub.setZodiac(jo1.getString("zodiac"));
					pub.setZodiacCode(jo1.getIntValue("zodiacCode"));
					pub.setPicfile("drawable://" + ZodiacUtils.find(pub.getZodiacCode()));
					praise.add(pub);
				}
				
				// Exactly six praising users get a seventh placeholder entry with userno 0 and a
				// fixed drawable path; any other count gets none.
				if(love.size() == 6){
					
					PraiseUserBean pub = new PraiseUserBean();
					pub.setUsercode("");
					pub.setUserno(0);
					pub.setPicfile("drawable://2130837734");
					praise.add(pub);
				}
				
				cdb.setLoveImg(praise);
			}
			
			pendingList.add(cdb);
		}
		
	}

	/**
	 * 点击返回按钮返回主页
	 */
	private void goBack(){
		
		Intent it = new Intent();
		// Starts MainActivity rather than finishing this screen.
		it.setClass(this, MainActivity.class);
		startActivity(it);
	}
	
	@Override
	public void onBackPressed() {
		
		// Replaces the default back behaviour with the same navigation as the back icon.
		goBack();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		/**
		 *  umeng 用户行为统计
		 */
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		/**
		 * umeng 用户行为统计
		 */
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Skipped when a newer instance has already replaced cdb.
		if(cdb == this){
			cdb = null;
		}
	}
}
