/*
 * Shows a paged feed of community posts in a pull-to-refresh list, plus a countdown panel toward a
 * configured night time. One AsyncTaskUtils, set up once in setParams, fetches the pages.
 * dataReturn turns each JSON reply into WhitewcBean objects and stages them in pendingList, and
 * taskCompleted then merges them into list, which the adapter shows. Pull-down and refreshData
 * reset pageNo to 1 and replace the list, while pull-up asks for the next page and appends it.
 * Tapping the moon inflates a time panel and starts a one-second Timer whose DTimeTask writes the
 * remaining time and hides the panel after a few ticks; onPause also stops it.
 */
package com.calnedor.dfwc.whitecollar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.calnedor.dfwc.adapter.WhiteWClvAdapter;
import com.calnedor.dfwc.bean.CategoryItemBean;
import com.calnedor.dfwc.bean.WhitewcBean;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.telribex.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class WhiteWC extends Fragment {

	private static final String TAG = "Whitewc";

	private PullToRefreshListView mPullToRefreshListView;
	private ListView lvContent;
	private ImageView ivMoon;
	private ImageView ivAdd;

	private View vTopTime;

	private Context mContext;

	private Timer timer;

	private TimerTask timerTask;

	/**
	 * Backing list handed to the adapter; only taskCompleted changes it, by clearing it and/or
	 * appending pendingList.
	 */
	private List<WhitewcBean> list = new ArrayList<WhitewcBean>();

	private AsyncTaskUtils atu;

	private WhiteWClvAdapter wa;

	/**
	 * Page to request next: it starts at 1 and is reset to 1 on refresh. Pull-up raises it, and
	 * dataReturn lowers it again when that pull-up gets a null or empty reply, so the same page is
	 * asked for next time.
	 */
	private int pageNo = 1;

	private View v; // root view

	private SimpleDateFormat sdf;

	/**
	 * Beans parsed by dataReturn, waiting for taskCompleted to merge them into list.
	 */
	private List<WhitewcBean> pendingList;

	/**
	 * Set by dataReturn to tell taskCompleted whether to empty list before appending pendingList.
	 */
	private boolean pendingClear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setParams();
		// The first page is requested here, before any view exists; taskCompleted checks the list
		// view for null before stopping the refresh indicator.
		atu.requestService(2);
	}

	@Override
	public void onAttach(Activity activity) {
		LogUtils.v(TAG, "onAttach");
		super.onAttach(activity);
		// The activity is the context for toasts, intents, the adapter and animation loading.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.v(TAG, "onCreateView");
		v = inflater.inflate(R.layout.fm_white_wc, container, false);
		initViews();
		setListeners();

		return v;
	}

	/**
	 * 网络请求参数
	 */
	private void setParams() {
		// Requests carry user number, token, page number and a fixed page size of 10; later calls
		// replace only the values array when pageNo changes.
		atu = new AsyncTaskUtils();
		atu.setUrl("https://www.community.example"
				+ "/app/Community/Trend.aspx");
		atu.setParams(new String[] { "userno", "token",
				"pageno", "pagesize" });
		atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo),
				DFWCApplication.token, String.valueOf(pageNo), "10" });
		// Pull-up uses request code 0 and the reload paths use 1.
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			private String msg;

			/**
			 * 请求完成后的执行的方法
			 *
			 * @param result
			 * @param flag
			 */
			@Override
			public void taskCompleted(int result, int flag) {
				// The indicator is stopped on every outcome, so a failed pull does not leave the
				// list spinning.
				if (mPullToRefreshListView != null
						&& mPullToRefreshListView.isRefreshing()) {
					mPullToRefreshListView.onRefreshComplete();
				}
				if (result == -1) {
					Toast.makeText(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT).show();
				}
				if (result == 1) {
					Toast.makeText(mContext, R.string.load_all,
							Toast.LENGTH_SHORT).show();
				}
				if (result == 0) {
					// A reload replaces the whole feed; otherwise the new page is appended.
					if (pendingClear) {
						list.clear();
					}
					list.addAll(pendingList);
					// The adapter is made once, on the first page that has data, and wraps list
					// itself, so later changes only need notifyDataSetChanged.
					if (wa == null) {
						wa = new WhiteWClvAdapter(mContext, list);
						lvContent.setAdapter(wa);
					}
					wa.notifyDataSetChanged();
				}
				if (result == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			}

			/**
			 * 数据解析方法
			 *
			 * @param result
			 * @param flag
			 * @return 抓取到数据，返回0,无数据返回1，发生异常返回-1，服务端返回失败返回-2
			 */
			@Override
			public int dataReturn(Object result, int flag) {
				LogUtils.v(TAG, "result = " + result);
				if (null == result) {
					// A failed pull-up undoes its pageNo increment, so the next pull-up asks for
					// the same page.
					if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
						pageNo--;
					}
					return -1;
				}
				JSONObject obj1 = JSON.parseObject(result.toString());
				// A false state means the server refused; its message is kept in msg for
				// taskCompleted to show.
				if (obj1.getBooleanValue("state")) {
					JSONArray arr = obj1
							.getJSONArray("trends");
					if (arr != null && arr.size() > 0) {
						pendingClear = false;
						// Pulling from the start, or a flag of 1, marks the batch as a full
						// reload; any other case appends.
						if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
							if (list != null) {
								pendingClear = true;
							}
						}
						if (flag == 1) {
							if (null != list) {
								pendingClear = true;
							}
						}
						pendingList = new ArrayList<WhitewcBean>();
						for (int j = 0; j < arr.size(); j++) {
							JSONObject obj2 = arr.getJSONObject(j);
							WhitewcBean wb = new WhitewcBean();
							wb.setId(obj2.getIntValue("id"));
							wb.setType(obj2.getString("type"));
							wb.setTitle(obj2.getString("title"));
							wb.setTime(obj2.getString("ctime"));
							wb.setName(obj2.getString("usercode"));
							wb.setUserno(obj2.getIntValue("userno"));
							wb.setSex(obj2.getString("sex"));
							wb.setAge(obj2.getString("nl"));
							wb.setJob(obj2.getString("post"));
							wb.setLocation(obj2.getString("city"));
							// The avatar URL is built by prefixing the picfile name with the
							// server's user-file path.
							wb.setHeadImgUrl("http://www.community.example"
									+ "/userfiles/"
									+ obj2.getString("picfile"));
							wb.setView(obj2.getIntValue("querycount"));
							wb.setLove(obj2.getIntValue("z"));
							wb.setBgColor(obj2.getString("bgcolor"));
							// At most the first three pictures and first three posts are kept;
							// extra entries are ignored, and missing slots leave the bean's fields
							// unset.
							JSONArray arr2 = obj2.getJSONArray("pics");
							if (arr2 != null && arr2.size() > 0) {
								wb.setImg1Url("http://www.community.example"
										+ "/" + arr2.getString(0));
								if (arr2.size() > 1) {
									wb.setImg2Url("http://www.community.example"
											+ "/" + arr2.getString(1));
								}
								if (arr2.size() > 2) {
									wb.setImg3Url("http://www.community.example"
											+ "/" + arr2.getString(2));
								}
							}
							JSONArray arr3 = obj2.getJSONArray("posts");
							if (arr3 != null && arr3.size() > 0) {
								CategoryItemBean cib1 = new CategoryItemBean();
								JSONObject item1 = arr3.getJSONObject(0);
								cib1.setPic(item1.getString("pic"));
								cib1.setTitle(item1.getString("title"));
								cib1.setBgColor(item1.getString("bgcolor"));
								wb.setCib1(cib1);

								if (arr3.size() > 1) {
									CategoryItemBean cib2 = new CategoryItemBean();
									JSONObject item2 = arr3.getJSONObject(1);
									cib2.setPic(item2.getString("pic"));
									cib2.setTitle(item2.getString("title"));
									cib2.setBgColor(item2.getString("bgcolor"));
									wb.setCib2(cib2);
								}
								if (arr3.size() > 2) {
									CategoryItemBean cib3 = new CategoryItemBean();
									JSONObject item3 = arr3.getJSONObject(2);
									cib3.setPic(item3.getString("pic"));
									cib3.setTitle(item3.getString("title"));
									cib3.setBgColor(item3.getString("bgcolor"));
									wb.setCib3(cib3);
								}
							}
							pendingList.add(wb);
						}
						return 0;
					} else {
						// An empty trends array means there are no more pages: a pull-up steps
						// pageNo back, and the returned 1 shows the load-all message.
						if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
							pageNo--;
						}
						return 1;
					}
				} else {
					msg = obj1.getString("message");
					return -2;
				}
			}
		});
	}

	private void initViews() {
		mPullToRefreshListView = (PullToRefreshListView) v
				.findViewById(R.id.ptrlv_white_wc);
		lvContent = mPullToRefreshListView.getRefreshableView();
		// The fragment outlives its views, so a recreated list view gets the adapter that already
		// holds the loaded items.
		if (wa != null) {
			lvContent.setAdapter(wa);
		}
		ivMoon = (ImageView) v.findViewById(R.id.iv_white_wc_moon);
		ivAdd = (ImageView) v.findViewById(R.id.iv_white_wc_add);

	}

	private void setListeners() {
		ivAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Posting needs a login; guests get the login dialog instead, with the same
				// MainActivity flag.
				if (DFWCApplication.isLogin) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainActivity");
					intent.putExtras(bundle);
					intent.setClass(mContext, Post.class);
					startActivity(intent);
				} else {
					LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(
							mContext, "MainActivity");
					ladf.show(getActivity().getSupportFragmentManager(),
							"login");
				}
			}
		});
		ivMoon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only one panel runs at a time; a tap while it is showing does nothing.
				if (vTopTime == null) {
					ViewStub vs = (ViewStub) v
							.findViewById(R.id.vs_white_wc_time);
					// The stub exists only until its first inflate, after which the inflated
					// layout stays in the tree, so later taps go straight to findViewById.
					if (vs != null) {
						vs.inflate();
					}
					vTopTime = v.findViewById(R.id.inflate_white_wc_top_time);
					// The panel is made visible only once this animation ends.
					Animation hyperspaceJumpAnimation = AnimationUtils
							.loadAnimation(mContext, R.anim.top_time_out);
					hyperspaceJumpAnimation
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation arg0) {
								}

								@Override
								public void onAnimationRepeat(Animation arg0) {
								}

								@Override
								public void onAnimationEnd(Animation arg0) {
									vTopTime.setVisibility(View.VISIBLE);
								}
							});
					vTopTime.startAnimation(hyperspaceJumpAnimation);

					TextView h1 = (TextView) vTopTime
							.findViewById(R.id.tv_white_wc_top_time_hour_1);
					TextView m1 = (TextView) vTopTime
							.findViewById(R.id.tv_white_wc_top_time_m_1);
					TextView s1 = (TextView) vTopTime
							.findViewById(R.id.tv_white_wc_top_time_s_1);

					if (timer != null) { // 如果存在任务，先取消
						timer.cancel();
					}
					timer = new Timer();
					timerTask = new DTimeTask(h1, m1, s1);
					// Ticks start at once and repeat every second on the timer's own thread.
					timer.schedule(timerTask, 0, 1000);
				}
			}
		});

		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The formatter is made on the first pull-down and reused for the
						// last-updated label.
						if (sdf == null) {
							sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss",
									Locale.CHINA);
						}
						String label = String.format(
								getString(R.string.refresh_time),
								sdf.format(new Date()));
						refreshView.getLoadingLayoutProxy(true, false)
								.setLastUpdatedLabel(label);
						// 刷新页码
						pageNo = 1;
						atu.setValues(new String[] {
								String.valueOf(DFWCApplication.userNo),
								DFWCApplication.token, String.valueOf(pageNo),
								"10" });
						atu.setRequestCode(1);
						atu.requestService(2);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Raised before the request; dataReturn lowers it again on a null or empty
						// reply.
						pageNo++;
						atu.setValues(new String[] {
								String.valueOf(DFWCApplication.userNo),
								DFWCApplication.token, String.valueOf(pageNo),
								"10" });
						atu.setRequestCode(0);
						atu.requestService(2);
					}
				});
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LogUtils.v(TAG, "arg2 = " + arg2);
				// 列表有一个headview，所以位置需要减1
				if (list.get(arg2 - 1).getType().equals("group")) {
					// Group entries open CategoryDetail with their id and title; other types open
					// PersonalDetail with the id.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("id", list.get(arg2 - 1).getId());
					bundle.putString("title", list.get(arg2 - 1).getTitle());
					intent.putExtras(bundle);
					intent.setClass(mContext, CategoryDetail.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainActivity");
					bundle.putInt("id", list.get(arg2 - 1).getId());
					intent.putExtras(bundle);
					intent.setClass(mContext, PersonalDetail.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onPause() {
		LogUtils.v(TAG, "onPause");
		super.onPause();
		// Leaving the screen hides the panel and stops its timer; clearing vTopTime lets the next
		// moon tap set it up again.
		if (vTopTime != null) {
			vTopTime.setVisibility(View.GONE);
			vTopTime = null;
			if (timer != null) {
				timer.cancel();
				timer.purge(); // 清除掉定时器所有任务
			}
		}
	}

	/**
	 * 通过另一个线程操作计时器
	 *
	 */
	private class DTimeTask extends TimerTask {
		private TextView h1;
		private TextView m1;
		private TextView s1;

		/**
		 * Six digit slots, two each for hours, minutes and seconds, filled on the timer thread and
		 * read in the UI runnable.
		 */
		private String[] temp = new String[6];

		private long diff;

		private SimpleDateFormat sdf;

		private long h;
		private long m;

		/**
		 * Counts UI updates so the closing animation can start after a fixed number of ticks.
		 */
		private int iTimes = 0;

		public DTimeTask(TextView h1, TextView m1, TextView s1) {
			this.h1 = h1;
			this.m1 = m1;
			this.s1 = s1;
			sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
			// Milliseconds per hour and per minute.
			h = 1000 * 60 * 60;
			m = 1000 * 60;
		}

		@Override
		public void run() {
			try {
				// Both times are parsed with the same HH:mm:ss pattern, so they fall on the same
				// base day and the difference is just the time of day left until nightTime.
				diff = sdf.parse(DFWCApplication.nightTime).getTime()
						- sdf.parse(sdf.format(new Date())).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (diff < 0) { // 已过今天的时间，计算到明天
				diff += 24 * h;
			}
			// Example: nightTime 22:00:00 at 23:30:15 gives minus 1:30:15, and adding 24 hours
			// gives 22:29:45, so hour is 22, minutes 29 and second 45.
			long hour = diff / h;
			long minutes = (diff - hour * h) / m;
			long second = (diff - hour * h - minutes * m) / 1000;

			// After the wrap, the difference is under 24 hours and each part has at most two
			// digits; 7 becomes 0 and 7, and 45 becomes 4 and 5.
			if (hour < 10) {
				temp[0] = "0";
				temp[1] = String.valueOf(hour);
			} else {
				String stemp = String.valueOf(hour);
				temp[0] = stemp.substring(0, 1);
				temp[1] = stemp.substring(1);
			}

			if (minutes < 10) {
				temp[2] = "0";
				temp[3] = String.valueOf(minutes);
			} else {
				String stemp = String.valueOf(minutes);
				temp[2] = stemp.substring(0, 1);
				temp[3] = stemp.substring(1);
			}

			if (second < 10) {
				temp[4] = "0";
				temp[5] = String.valueOf(second);
			} else {
				String stemp = String.valueOf(second);
				temp[4] = stemp.substring(0, 1);
				temp[5] = stemp.substring(1);
			}
			Activity activity = getActivity();
			if (activity != null) {
				// Views may only be changed on the UI thread; the update is skipped once the
				// fragment has no activity.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (iTimes == 3) { // 执行3次
							Animation hyperspaceJumpAnimation = AnimationUtils
									.loadAnimation(mContext, R.anim.top_time_in);
							vTopTime.startAnimation(hyperspaceJumpAnimation);
							hyperspaceJumpAnimation
									.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(
												Animation arg0) {
										}

										@Override
										public void onAnimationRepeat(
												Animation arg0) {
										}

										@Override
										public void onAnimationEnd(
												Animation arg0) {
											// On end, the counter resets, the panel hides and the
											// timer stops; the null check skips this if onPause
											// already removed the panel.
											iTimes = 0;
											if (vTopTime != null) {
												vTopTime.setVisibility(View.INVISIBLE);
												vTopTime = null;
												timer.cancel();
												timer.purge(); // 清除掉定时器所有任务
											}
										}
									});
						}
						// Incremented after the check, so the value 3 is seen on the fourth tick,
						// about three seconds after the first.
						iTimes++;
						h1.setText(new StringBuilder(String.valueOf(temp[0]))
								.append(temp[1]).toString());
						m1.setText(new StringBuilder(String.valueOf(temp[2]))
								.append(temp[3]).toString());
						s1.setText(new StringBuilder(String.valueOf(temp[4]))
								.append(temp[5]).toString());

					}
				});
			}
		}
	}

	/**
	 * 从第一页重新加载数据
	 */
	public void refreshData() {
		// atu exists only after onCreate; this reloads from page 1 and replaces the list the same
		// way a pull-down does.
		if (atu != null) {
			pageNo = 1;
			atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo),
					DFWCApplication.token, String.valueOf(pageNo), "10" });
			atu.setRequestCode(1);
			atu.requestService(2);
		}
	}

}
