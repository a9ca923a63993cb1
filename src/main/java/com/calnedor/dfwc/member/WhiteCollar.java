/*
 * Shows a paged, pull-to-refresh list of users fetched from a remote endpoint, filtered by a sex
 * chosen from the launching intent's "flag" extra. One AsyncTaskUtils instance is built in
 * requestData and reused by both refresh handlers, which only change its values and request code
 * (0 initial, 1 pull-down, 2 pull-up). In dataReturn the reply is parsed and rows go into
 * listContent through DataHandler, and a status code is returned. taskCompleted then updates the
 * UI from that status code. The flag compared in both callbacks is checked against those same
 * request codes to decide clearing and page rollback.
 */
package com.calnedor.dfwc.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.WhiteCollarGirlslvAdapter;
import com.calnedor.dfwc.bean.WhiteCollarBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.personal.UserHomePage;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WhiteCollar extends FragmentActivity {
	private static final String TAG = "WhiteCollar";
	private TextView tvTitle;	// 顶部标题
	private ListView lvContent;
	private PullToRefreshListView mPullToRefreshListView;	//下拉刷新
	private Bundle bundle;
	private AsyncTaskUtils atu;		// 小工具：封装了异步任务的处理
	private List<WhiteCollarBean> listContent;		// 填充lv布局的数据
	private WhiteCollarGirlslvAdapter wcga;
	private Context mContext;
	private SimpleDateFormat sdf;
	private CustomProgressDialog cpd;
	/**
	 * Pull-up increments this before sending; a failed or empty pull-up (flag 2) decrements it
	 * back, so the same page is retried next time.
	 */
	private int pageNo = 1;	// 页码
	/**
	 * Set once in requestData and reused unchanged by both refresh handlers.
	 */
	private String sex;		// 查询的性别
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white_collar_girls);
		
		mContext = WhiteCollar.this;
		// Both requestData and initViews read from this bundle, so the activity expects extras to
		// be present.
		bundle = this.getIntent().getExtras();
		// The request is started before initViews, yet taskCompleted uses mPullToRefreshListView
		// and lvContent, so the views must exist by the time the callback runs.
		requestData();
		initViews();
		setListeners();
	}

	/**
	 * 请求数据<br/>
	 * 先判断请求数据的参数，然后通过异步任务的工具类进行访问。
	 * （实现IAsyncTask回调函数，判断访问是否成功、获取数据）
	 */
	private void requestData() {
		// 数据加载状态显示
		cpd = new CustomProgressDialog();
		// Dismissed in taskCompleted whatever the outcome.
		cpd.show(getSupportFragmentManager(), "process");
		// 获取网络数据
		atu = new AsyncTaskUtils();
		// 参数：动作、性别、页码、每页大小
		atu.setUrl("https://www.api-host.example/app/Common.aspx");
		atu.setRequestCode(0);
		atu.setParams(new String[] { "action", "sex", "pageno", "pagesize"});
		// flag 为 1 时查询男性，否则查询女性
		if(bundle.getInt("flag") == 1){
			sex = "男";
		} else {
			sex = "女";
		}
		// Values must line up with the params order above; the page size is fixed at 10.
		atu.setValues(new String[] { "UserPraise", sex, String.valueOf(pageNo), "10" });
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			private String msg;
			
			@Override
			public void taskCompleted(int code, int flag) {
				// The refresh indicator is stopped first so it never stays spinning after an
				// error.
				if (mPullToRefreshListView.isRefreshing()) {
					mPullToRefreshListView.onRefreshComplete();
				}
				if (cpd.isShowing()) {
					cpd.dismiss();
				}
				// Codes come from dataReturn: -1 no reply, -2 server reported failure, 0 rows
				// stored, 1 empty page.
				if (code == -1) {
					// 网络请求错误
					if(flag == 2){
						// Example: a pull-up that raised pageNo to 3 and failed resets it to 2.
						pageNo --;
					}
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if (code == -2) {
					// 提示服务器给的错误信息(服务器错误，或者应用后台本身的错误)
					if(flag == 2){
						pageNo --;
					}
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				if (code == 0) {
					// 一切正常，显示主体
					if (wcga == null) {
						wcga = new WhiteCollarGirlslvAdapter(mContext, listContent);
						lvContent.setAdapter(wcga);
					} else {
						wcga.notifyDataSetChanged();
					}
				}
				// An empty page means nothing more to show; for a pull-up the page number is
				// rolled back.
				if(code == 1){
					if(flag == 2){
						pageNo --;
					}
					Toast.makeText(mContext, R.string.load_all, Toast.LENGTH_SHORT).show();
				}
			}

			// 请求完成，数据处理
			@Override
			public int dataReturn(Object result, int flag) {
				int code = 0;
				if (null == result) {
					// 网络请求错误
					code = -1;
				} else {
					LogUtils.v(TAG, "flag = " + flag);
					LogUtils.v(TAG, "resutl = " + result);
					// Success requires state true and a non-empty users array; state true with no
					// users yields code 1, not an error.
					JSONObject jb = JSON.parseObject(result.toString());
					// 服务器响应正常(没有响应错误信息)
					if (jb.getBooleanValue("state")) {
						JSONArray ja = jb.getJSONArray("users");
						// 数据正常
						if (null != ja && ja.size() > 0) {
							DataHandler(ja, flag);
						} else {
							// 无内容
							code = 1;
						}
					} else {
						// 服务器响应错误
						code = -2;
						// Kept in the callback's field so taskCompleted can show it in the toast.
						msg = jb.getString("message");
					}
				}
				return code;
			}
		});
		atu.requestService(2);
	}

	/**
	 * 处理集合：保存JSONArray的数据到Bean中
	 * @param ja
	 * @param flag
	 */
	private void DataHandler(JSONArray ja, int flag) {
		// The list is created once and never replaced, which keeps the adapter's reference valid.
		if (null == listContent) {
			listContent = new ArrayList<WhiteCollarBean>();
		}
		// A pull-down replaces the contents; the initial load and pull-ups append.
		if (flag == 1) {
			listContent.clear();
		}
		for (int i = 0; i < ja.size(); i++) {
			WhiteCollarBean wcb = new WhiteCollarBean();
			JSONObject jb = ja.getJSONObject(i);
			// 0. 用户编号
			wcb.setUserno(jb.getIntValue("userno"));
			// 1. 姓名
			wcb.setName(jb.getString("usercode"));
			// 2. 头像路径
			wcb.setHeadUrl("http://www.api-host.example/userfiles/" + jb.getString("picfile"));
			// 3. 性别
			wcb.setSex(jb.getString("sex"));
			// 4. 居住地
			wcb.setLocation(jb.getString("city"));
			// 5. 年龄
			wcb.setAge(jb.getString("nl"));
			// 6. 职业
			wcb.setJob(jb.getString("post"));
			// 7. 点赞数
			wcb.setLoveCount(jb.getIntValue("z"));
			// 添加到集合中
			listContent.add(wcb);
		}
	}

	private void setListeners() {
		// Item的点击事件
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				//  参数2中需要 -1 
				bundle.putInt("userno", listContent.get(position - 1).getUserno());
				bundle.putString("flag", "WhiteCollar");	// WhiteCollar类
				it.putExtras(bundle);
				it.setClass(mContext, UserHomePage.class);
				startActivity(it);
			}
		});
		// 下拉刷新的监听
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (sdf == null) {
					// Created lazily and reused for every later pull-down.
					sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.CHINA);
				}
				String label = String.format(getString(R.string.refresh_time), sdf.format(new Date()));
				ILoadingLayout ill = refreshView.getLoadingLayoutProxy(true, false);
				ill.setLastUpdatedLabel(label);
				// 直接覆盖原数据，所以从第 1 页开始
				pageNo = 1;
				atu.setValues(new String[] { "UserPraise", sex, String.valueOf(pageNo), "10" });
				atu.setRequestCode(1);
				atu.requestService(2);
			}
			
			/**
			 * 上拉加载
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 页码加1，在原来集合的基础上进行添加数据
				pageNo ++;
				atu.setValues(new String[] { "UserPraise",sex, String.valueOf(pageNo), "10" });
				atu.setRequestCode(2);
				atu.requestService(2);
			}
		});
	}

	private void initViews() {
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_white_collar_girls);
		lvContent = mPullToRefreshListView.getRefreshableView();
		tvTitle = (TextView) findViewById(R.id.tv_white_collar_title);
		
		tvTitle.setText(bundle.getString("title"));
	}
	
	/**
	 * 点击事件处理
	 * @param v
	 */
	public void clickListeners(View v){
		switch (v.getId()) {
		case R.id.iv_white_collar_girls_back:
			goBack();
			break;
		}
	}
	
	/**
	 * 点击手机返回键和页面左上角返回按钮的处理
	 */
	private void goBack(){
		// onBackPressed also routes here, so back starts MainActivity instead of the default
		// behavior.
		Intent it = new Intent();
		it.setClass(this, MainActivity.class);
		startActivity(it);
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause to report this screen's session to analytics.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
