/*
 * Shows another user's home page: onCreate shows a progress dialog and starts three requests
 * (profile, head photos, first page of posts), whose callbacks parse the JSON into beans and then
 * fill the list's header views and rows. The three completion callbacks share processFlag so the
 * dialog closes on the third one to finish. Pulling up reuses atuContent to append the next page
 * to listContent. Item clicks map list positions back to listContent, allowing for header rows.
 * The friend button sends add or delete based on the bean's friendFlag and flips it on success.
 * The static uhp lets other code reach the current instance.
 */
package com.calnedor.dfwc.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.HomePageContentlvAdapter;
import com.calnedor.dfwc.bean.HomePageContentBean;
import com.calnedor.dfwc.bean.HomePageUserInfoBean;
import com.calnedor.dfwc.bean.PersonalHeadImgBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 陌生人之间主页查看界面
 * 
 *
 */
public class UserHomePage extends FragmentActivity {

	private static final String TAG = "UserHomePage";
	/**
	 * Latest created instance, returned by getInstance; onDestroy clears it only while it still
	 * points at the instance being destroyed.
	 */
	private static UserHomePage uhp;
	/**
	 * Intent extras of this page; its "userno" int names the user being viewed and is sent as
	 * "thisuserno" in every request.
	 */
	private Bundle bundle;
	private Context mContext;
	private ListView lvContent;
	private ImageView ivBackground;
	private ImageView ivSex;
	private TextView tvName;
	private TextView tvLocationAgeJob;
	private TextView tvContent;
	private ImageView ivMarray;
	private RoundedImageView rivHeadImg;
	private View userInfoView;
	private View imgsView;
	private View dash;
	private LinearLayout llHeadImgs;
	private HomePageContentlvAdapter hpcla;
	private AsyncTaskUtils atuContent;
	private PullToRefreshListView mPullToRefreshListView;
	private CustomProgressDialog cpd;
	/**
	 * One-based page of posts; pull-up raises it before requesting, and a failed pull-up lowers it
	 * again.
	 */
	private int pageNo = 1;
	/**
	 * Holds posts from every page loaded so far; each successful page is appended, never cleared.
	 */
	private List<HomePageContentBean> listContent = new ArrayList<HomePageContentBean>();

	private HomePageUserInfoBean hpuib;
	/**
	 * Counts finished requests for the shared progress dialog: a completion that finds it at 2
	 * dismisses the dialog and resets it to 0. Example: profile done gives 1, photos done gives 2,
	 * posts done dismisses.
	 */
	private int processFlag = 0;
	/**
	 * True after a pull-up, so a failed page request knows to undo its pageNo increment.
	 */
	private boolean needDown = false;
	private ImageLoaderUtils ilu;
	/**
	 * Head photo beans from the last non-empty reply; passed whole to the album screen.
	 */
	private ArrayList<PersonalHeadImgBean> listImgs;
	private TextView tvAddFriend;
	private TextView tvAddMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The requests start before initViews runs; their completion callbacks use the views that
		// initViews assigns.
		setContentView(R.layout.user_home_page);

		DFWCApplication.addActivity(this);
		mContext = this;
		uhp = this;
		bundle = getIntent().getExtras();
		if (cpd == null) {
			cpd = new CustomProgressDialog();
		}
		cpd.show(getSupportFragmentManager(), "process");

		getUserInfo();
		getUserHeadImgs();
		getContent();
		initViews();
		setListeners();
	}

	/**
	 * Returns whichever instance was created last, or null once that one is destroyed.
	 */
	public static UserHomePage getInstance() {
		return uhp;
	}

	/**
	 * 设置图片页面的内容
	 */
	public void refreshImgData() {
		getUserHeadImgs();
	}

	/**
	 * 刷新用户信息
	 */
	public void refreshUserInfo() {
		getUserInfo();
	}

	/**
	 * Builds the posts request and keeps it in atuContent so pull-up can resend it with only the
	 * page value changed.
	 */
	private void getContent() {

		atuContent = new AsyncTaskUtils();
		atuContent
				.setUrl("https://www.app-host.example/app/Community/Trend.aspx");
		atuContent.setParams(new String[] { "userno", "token", "pageno",
				"thisuserno" });

		atuContent.setValues(new String[] {
				String.valueOf(DFWCApplication.userNo),
				String.valueOf(DFWCApplication.token),
				String.valueOf(pageNo),
				String.valueOf(bundle.getInt("userno")) });
		atuContent.setRequestCode(3);
		atuContent.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

			private String msg;

			@Override
			public void taskCompleted(int resultCode, int requestCode) {

				// Same progress bookkeeping as the other two startup requests; see processFlag.
				if (processFlag == 2) {
					if (cpd != null && cpd.isShowing()) {
						cpd.dismiss();
					}
					processFlag = 0;
				} else {
					processFlag += 1;
				}

				if (mPullToRefreshListView != null && mPullToRefreshListView.isRefreshing()) {
					mPullToRefreshListView.onRefreshComplete();
				}

				// Network failure: a pending pull-up page is rolled back, so a retry asks for the
				// same page again.
				if (resultCode == -1) {
					if (needDown) {
						pageNo -= 1;
						needDown = false;
					}

					Toast.makeText(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT).show();
				}

				// The server answered with state false; msg holds the server's message and is
				// shown as a toast.
				if (resultCode == -2) {
					if (needDown) {
						pageNo -= 1;
						needDown = false;
					}
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}

				if (resultCode == 0) {

					// Rows are bound only when something was parsed, so an empty first page leaves
					// the list without an adapter.
					if (listContent != null && listContent.size() > 0) {
						refreshContent();
					}
				}
				
				// Code 2 means the reply had no trends, shown as "all loaded"; pageNo is not
				// rolled back here.
				if(resultCode == 2){
					Toast.makeText(mContext, "已加载全部", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public int dataReturn(Object result, int requestCode) {
				int resultCode = -1;
				if (result == null) {
					resultCode = -1;
				} else {
					LogUtils.v(TAG, "user dong tai result = " + result.toString());
					JSONObject root = JSON.parseObject(result.toString());
					if (root.getBooleanValue("state")) {
						resultCode = ContentDataHandler(root);
					} else {
						msg = root.getString("message");
						resultCode = -2;
					}
				}
				return resultCode;
			}
		});

		atuContent.requestService(2);

	}

	/**
	 * Creates the adapter over listContent on the first successful page; later pages only notify
	 * it, since the adapter shares the same list.
	 */
	private void refreshContent() {
		if (hpcla == null) {
			hpcla = new HomePageContentlvAdapter(mContext, listContent);
			lvContent.setAdapter(hpcla);
		} else {
			hpcla.notifyDataSetChanged();
		}
	}

	/**
	 * Appends one bean per element of "trends" and returns 0, or returns 2 when the array is
	 * missing or empty. The avatar URL gets the userfiles prefix, while picture paths get the site
	 * root prefix.
	 */
	private int ContentDataHandler(JSONObject root) {
		JSONArray trends = root.getJSONArray("trends");
		if (trends != null && trends.size() > 0) {

			for (int i = 0; i < trends.size(); i++) {
				JSONObject temp = trends.getJSONObject(i);

				HomePageContentBean bean = new HomePageContentBean();
				bean.setId(temp.getIntValue("id"));
				bean.setType(temp.getString("type"));
				bean.setTitle(temp.getString("title"));
				bean.setTime(temp.getString("ctime"));
				bean.setName(temp.getString("usercode"));
				bean.setUserno(temp.getIntValue("userno"));
				bean.setSex(temp.getString("sex"));
				bean.setAge(temp.getString("nl"));
				bean.setJob(temp.getString("post"));
				bean.setLocation(temp.getString("city"));
				bean.setHeadImgUrl("http://www.app-host.example/userfiles/"
						+ temp.getString("picfile"));
				bean.setView(temp.getIntValue("replycount"));
				bean.setLove(temp.getIntValue("z"));

				JSONArray pics = temp.getJSONArray("pics");
				// A post without pictures keeps whatever list the bean has by default, as
				// setListimg is not called.
				if (pics != null && pics.size() > 0) {
					ArrayList<String> list = new ArrayList<String>();
					for (int j = 0; j < pics.size(); j++) {
						list.add("http://www.app-host.example/"
								+ pics.getString(j));
					}
					bean.setListimg(list);
				}

				listContent.add(bean);
			}
		} else {

			return 2;
		}

		return 0;
	}

	private void setListeners() {
		// Only pull-up does anything; pull-down is left empty.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() 
		{

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// Advances the page and marks it so the callback can undo the step on failure.
				pageNo += 1;
				needDown = true;
				atuContent
						.setValues(new String[] {
								String.valueOf(DFWCApplication.userNo),
								String.valueOf(DFWCApplication.token),
								String.valueOf(pageNo),
								String.valueOf(bundle.getInt("userno")) });
				atuContent.requestService(2);

			}
		});

		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions 0 and 1 are header rows; the post index is the position minus two,
				// minus one more once the photo header exists. Example: with the photo header,
				// position 3 gives p = 0, the first post.
				if (position >= 2) {

					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putString("flag", "UserHomePage");
					int p = position - 2;
					if (imgsView != null) {
						p -= 1;
					}
					// Guards against clicks on the photo header row, which would give -1.
					if (p < 0) {
						return;
					}

					b.putInt("id", listContent.get(p).getId());
					intent.putExtras(b);
					intent.setClass(mContext, PersonalDetail.class);
					startActivity(intent);
				}

			}

		});

	}

	/**
	 * Requests the viewed user's photo list with action "UserPics"; on success the photo strip
	 * header is built or rebuilt.
	 */
	private void getUserHeadImgs() {
		AsyncTaskUtils atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-host.example/app/Common.aspx");
		atu.setParams(new String[] { "userno", "token", "action", "thisuserno" });

		atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo),
				DFWCApplication.token, "UserPics",
				String.valueOf(bundle.getInt("userno")) });

		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

			private String msg;

			@Override
			public void taskCompleted(int resultCode, int requestCode) {
				if (processFlag == 2) {
					if (cpd != null && cpd.isShowing()) {
						cpd.dismiss();
					}
					processFlag = 0;
				} else {
					processFlag += 1;
				}

				if (resultCode == -1) {
					Toast.makeText(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT).show();
				}

				if (resultCode == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}

				if (resultCode == 0) {
					// A reply with no photos leaves listImgs as it was, so no header is added or
					// changed.
					if (listImgs != null && listImgs.size() > 0) {
						refreshImgViews();
					}
				}
			}

			@Override
			public int dataReturn(Object result, int requestCode) {
				int resultCode = -1;
				if (result == null) {
					resultCode = -1;
				} else {
					LogUtils.v(TAG, "user head img result = " + result.toString());
					JSONObject root = JSON.parseObject(result.toString());
					if (root.getBooleanValue("state")) {
						ImgsDataHandler(root);
						resultCode = 0;
					} else {
						msg = root.getString("message");
						resultCode = -2;
					}
				}
				return resultCode;
			}
		});

		atu.requestService(2);

	}

	

	/**
	 * Builds the photo strip header once and refills it on each call, so refreshImgData updates
	 * the same header rather than adding another.
	 */
	private void refreshImgViews() {
		if (ilu == null) {
			ilu = new ImageLoaderUtils(mContext);
		}
		boolean newHeader = imgsView == null;
		if(imgsView == null){
			imgsView = LayoutInflater.from(mContext).inflate(
					R.layout.home_page_imgs_view, null);
			llHeadImgs = (LinearLayout) imgsView.findViewById(R.id.ll_home_page_imgs);
				}

		// Clears the old thumbnails so a refresh does not double them.
		llHeadImgs.removeAllViews();
		for (int i = 0; i < listImgs.size(); i++) {
			ImageView iv = new ImageView(mContext);
			// Each thumbnail is 80dp square with a 5dp right gap, converted to pixels by dip2px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(mContext, 80),
					dip2px(mContext, 80));
			params.rightMargin = dip2px(mContext, 5);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ilu.displayImage(listImgs.get(i).getUrl(), iv,
					-1);
			// Each listener keeps its own index, so the album opens at the tapped photo.
			iv.setOnClickListener(new ImgClickListener(i));
			llHeadImgs.addView(iv);
		}
		
		// The header is added only when it was just inflated; a rebuilt strip is already in the
		// list.
		if (newHeader) {
			lvContent.addHeaderView(imgsView);
		}
		
	}

	/**
	 * Replaces listImgs only when "userpics" has elements, prefixing each picFile with the site
	 * root.
	 */
	private void ImgsDataHandler(JSONObject root) {
		JSONArray userpics = root.getJSONArray("userpics");
		if (userpics != null && userpics.size() > 0) {

			listImgs = new ArrayList<PersonalHeadImgBean>();

			for (int j = 0; j < userpics.size(); j++) {
				JSONObject temp = userpics.getJSONObject(j);

				PersonalHeadImgBean phib = new PersonalHeadImgBean();
				phib.setId(temp.getIntValue("pic_id"));
				phib.setPraiseCount(temp.getIntValue("praiseCount"));
				phib.setIfPraised(temp.getIntValue("ifPraised"));
				phib.setUrl("http://www.app-host.example/"
						+ temp.getString("picFile"));
				listImgs.add(phib);
			}
		}
	}

	/**
	 * Requests the profile with action "UserInfo"; success fills hpuib in DataHandler and then the
	 * header views in refreshViews.
	 */
	private void getUserInfo() {
		AsyncTaskUtils atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-host.example/app/Common.aspx");
		atu.setParams(new String[] { "userno", "token", "action", "thisuserno" });

		atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo),
				DFWCApplication.token, "UserInfo",
				String.valueOf(bundle.getInt("userno")) });

		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

			private String msg;

			@Override
			public void taskCompleted(int resultCode, int requestCode) {

				if (processFlag == 2) {
					if (cpd != null && cpd.isShowing()) {
						cpd.dismiss();
					}
					processFlag = 0;
				} else {
					processFlag += 1;
				}
				
				if (resultCode == -1) {
					Toast.makeText(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT).show();
				}

				if (resultCode == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}

				if (resultCode == 0) {
					refreshViews();
				}
			}

			@Override
			public int dataReturn(Object result, int requestCode) {
				int resultCode = -1;
				if (result == null) {
					resultCode = -1;
				} else {
					LogUtils.v(TAG, "user info result = " + result.toString());
					JSONObject root = JSON.parseObject(result.toString());
					if (root.getBooleanValue("state")) {
						DataHandler(root);
						resultCode = 0;
					} else {
						msg = root.getString("message");
						resultCode = -2;
					}
				}
				return resultCode;
			}
		});

		atu.requestService(2);

	}

	@SuppressLint("NewApi")
	private void refreshViews() {
		ilu = new ImageLoaderUtils(mContext);
		ilu.displayImage(hpuib.getHeadurl(), rivHeadImg,
				R.drawable.no_img_head);
		// "男" (male) picks the male background and label; any other value picks the female ones.
		if (hpuib.getSex().equals("男")) {
			ivBackground.setImageResource(R.drawable.home_page_male_bg);
			ivSex.setImageResource(R.drawable.home_page_male_label);
		} else {
			ivBackground.setImageResource(R.drawable.home_page_female_bg);
			ivSex.setImageResource(R.drawable.home_page_female_label);
		}

		// "0" shows the unmarried icon; any other value shows the married one.
		if (hpuib.getMarry().equals("0")) {
			ivMarray.setImageResource(R.drawable.home_page_no_marry);
		} else {
			ivMarray.setImageResource(R.drawable.home_page_yes_marry);
		}
		
		// 1 shows "add friend", 2 shows "delete friend"; other values leave the label as it is.
		if(hpuib.getFriendFlag() == 1){
			tvAddFriend.setText("加为好友");
		}else if(hpuib.getFriendFlag() == 2){
			tvAddFriend.setText("删除好友");
		}
		
		tvAddFriend.setClickable(true);
		tvAddMessage.setClickable(true);

		tvName.setText(hpuib.getUsername());

		tvLocationAgeJob.setText("[" + hpuib.getLocation() + "] "
				+ hpuib.getAge() + "岁/" + hpuib.getJob());

		// Empty or missing self-introduction falls back to a fixed upbeat sentence.
		tvContent.setText((hpuib.getContent() == null || hpuib.getContent()
				.length() <= 0) ? "永远相信美好的事即将发生哈" : hpuib.getContent());
		
		// Puts the dash view on a software layer; setLayerType exists only from API 11, hence the
		// version check and the NewApi suppression.
		if (Build.VERSION.SDK_INT >= 11) {
			dash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Copies the "userinfo" object into a new bean; the avatar gets the userfiles prefix, and
	 * friendFlag later decides the friend button's text and action.
	 */
	private void DataHandler(JSONObject root) {
		JSONObject userinfo = root.getJSONObject("userinfo");

		hpuib = new HomePageUserInfoBean();
		hpuib.setUserno(userinfo.getIntValue("userno"));
		hpuib.setUsername(userinfo.getString("usercode"));
		hpuib.setSex(userinfo.getString("sex"));
		hpuib.setAge(userinfo.getString("nl"));
		hpuib.setJob(userinfo.getString("post"));
		hpuib.setLocation(userinfo.getString("city"));

		hpuib.setHeadurl("http://www.app-host.example/userfiles/"
				+ userinfo.getString("picfile"));
		hpuib.setDate(userinfo.getString("birthday"));
		hpuib.setMarry(userinfo.getString("marry"));
		hpuib.setPhone(userinfo.getString("mobil"));

		hpuib.setMsn(userinfo.getString("msn"));

		hpuib.setCropname(userinfo.getString("corpname"));
		hpuib.setContent(userinfo.getString("content"));
		hpuib.setHouse(userinfo.getString("house"));
		hpuib.setCar(userinfo.getString("car"));
		hpuib.setEducation(userinfo.getString("education"));
		hpuib.setHeight(userinfo.getString("height"));
		hpuib.setIncome(userinfo.getString("income"));
		hpuib.setFriendFlag(userinfo.getIntValue("friendFlag"));
	}

	/**
	 * Inflates the profile header and finds its views, then finds the list and the two action
	 * buttons in the activity layout.
	 */
	private void initViews() {
		userInfoView = LayoutInflater.from(mContext).inflate(
				R.layout.home_page_user_info, null);
		
		rivHeadImg = (RoundedImageView) userInfoView.findViewById(R.id.riv_home_page_head_img);
		tvName = (TextView) userInfoView.findViewById(R.id.tv_home_page_user_name);
		ivBackground = (ImageView) userInfoView
				.findViewById(R.id.iv_personal_home_page_bg);
		ivSex = (ImageView) userInfoView.findViewById(R.id.iv_home_page_sex);
		ivMarray = (ImageView) userInfoView
				.findViewById(R.id.iv_home_page_marry);
		tvLocationAgeJob = (TextView) userInfoView
				.findViewById(R.id.tv_home_page_location_age_job);
		tvContent = (TextView) userInfoView
				.findViewById(R.id.tv_home_page_content);
		dash = userInfoView.findViewById(R.id.v_home_page_dash);
		// Looked up in the activity layout here; refreshImgViews later points this field at the
		// strip inside the photo header.
		llHeadImgs = (LinearLayout) findViewById(R.id.ll_home_page_imgs);
		
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_home_page);
		lvContent = mPullToRefreshListView.getRefreshableView();
		// The profile header is added before any adapter is set, since older ListView versions
		// require headers to be added before setAdapter.
		lvContent.addHeaderView(userInfoView);
		lvContent.setAdapter(null);
		
		tvAddFriend = (TextView) findViewById(R.id.tv_user_home_page_add_friend);
		tvAddMessage = (TextView) findViewById(R.id.tv_user_home_page_message);
		
	}

	/**
	 * Routes clicks by view id; friend and message actions ask to log in first when the user is
	 * not logged in.
	 */
	public void clickListeners(View v) {
		switch (v.getId()) {

		case R.id.iv_home_page_back:
			goBack();
			break;

		case R.id.tv_home_page_detail:
			goDetail();
			break;
			
		case R.id.tv_user_home_page_add_friend:
			if(!DFWCApplication.isLogin){
				LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext, "UserHomePage");
				ladf.show(getSupportFragmentManager(), "login");
			}else{
				addFriend();
			}
			break;
			
		case R.id.tv_user_home_page_message:
			if(!DFWCApplication.isLogin){
				LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext, "UserHomePage");
				ladf.show(getSupportFragmentManager(), "login");
			}else{
				addMessage();
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Opens the message screen for the loaded profile, passing its name and number from hpuib.
	 */
	private void addMessage(){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("flag", "UserHomePage");
		b.putString("name", hpuib.getUsername());
		b.putInt("userno", hpuib.getUserno());
		intent.putExtras(b);
		intent.setClass(UserHomePage.this, MessageDetail.class);
		startActivity(intent);
	}
	
	/**
	 * Opens the full profile screen for the same user number this page was opened with.
	 */
	private void goDetail() {
		Bundle bundle = new Bundle();
		bundle.putString("flag", "UserHomePage");
		bundle.putInt("userno", this.bundle.getInt("userno"));
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(UserHomePage.this, UserDetailInfo.class);
		startActivity(intent);
	}
	
	/**
	 * Sends "add" when friendFlag is 1 and "del" when it is 2, showing the progress dialog until
	 * the reply arrives.
	 */
	private void addFriend(){
		if(cpd == null){
			cpd = new CustomProgressDialog();
		}
		cpd.show(UserHomePage.this.getSupportFragmentManager(), "process");
		
		AsyncTaskUtils atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-host.example/app/set/addfriend.asp");
		atu.setRequestCode(5);
		atu.setParams(new String[]{ "userno","token","thisuserno", "action" });
		
		if(hpuib.getFriendFlag() == 1){
			atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo), DFWCApplication.token, 
					String.valueOf(bundle.getInt("userno")), "add"});
		}else if(hpuib.getFriendFlag() == 2){
			atu.setValues(new String[]{String.valueOf(DFWCApplication.userNo), DFWCApplication.token, 
					String.valueOf(bundle.getInt("userno")), "del"});
		}
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			
			private String msg;
			
			@Override
			public void taskCompleted(int resultCode, int requestCode) {
				// Closes the dialog directly, without touching processFlag, as this request is not
				// one of the three startup requests.
				if(cpd.isShowing()){
					cpd.dismiss();
				}
				
				if(resultCode == -1){
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				
				if(resultCode == -2){
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				
				if(resultCode == 0){
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					// dataReturn has already flipped friendFlag, so the label now offers the
					// opposite action. Example: flag 1 ("add") succeeds, becomes 2, and the label
					// reads "delete friend".
					if(hpuib.getFriendFlag() == 1){
						tvAddFriend.setText("加为好友");
					}else if(hpuib.getFriendFlag() == 2){
						tvAddFriend.setText("删除好友");
					}
				}
			}
			
			@Override
			public int dataReturn(Object result, int requestCode) {
				int resultCode = -1;
				if (result == null) {
					resultCode = -1;
				} else {
					LogUtils.v(TAG, "add friend result = " + result.toString());
					JSONObject obj = JSON.parseObject(result.toString());
					// On success the message is kept for the toast and the flag toggles: 1 becomes
					// 2, and anything else becomes 1.
					if(obj.getBooleanValue("state")){
						msg = obj.getString("message");
						resultCode = 0;
						if(hpuib.getFriendFlag() == 1){
							hpuib.setFriendFlag(2);
						}else{
							hpuib.setFriendFlag(1);
						}
					}else{
						msg = obj.getString("message");
						resultCode = -2;
					}
				}
				return resultCode;
			}
		});
		
		atu.requestService(1);
	}
	
	/**
	 * Calls the superclass directly, since calling the overridden onBackPressed here would loop
	 * back into goBack.
	 */
	private void goBack() {

		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {

		goBack();
	}

	/**
	 * Converts dp to pixels with rounding by adding 0.5 before truncation. Example: density 2.0
	 * and 80dp give 160.5, stored as 160.
	 */
	private int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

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

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it is still this instance, so a newer page that has
		// replaced it keeps its entry.
		if (uhp == this) {
			uhp = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Opens the album screen at a fixed photo index, passing the whole listImgs list and the
	 * viewed user's number.
	 */
	private class ImgClickListener implements View.OnClickListener {

		private int flag;

		public ImgClickListener(int i) {
			flag = i;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putInt("position", flag);
			bundle.putString("flag", "UserHomePage");
			bundle.putInt("userno", UserHomePage.this.bundle.getInt("userno"));
			bundle.putParcelableArrayList("data", listImgs);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(UserHomePage.this, UserAlbum.class);
			startActivity(intent);

		}

	}

}
