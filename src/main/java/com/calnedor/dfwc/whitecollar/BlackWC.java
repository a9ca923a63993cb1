/*
 * Fragment that shows a paged feed from night.aspx in a pull-to-refresh list, plus a countdown
 * overlay. onCreate calls setParams, which configures one AsyncTaskUtils with the URL, four
 * request parameters and a callback, then asks for page 1. dataReturn parses each reply into
 * pendingList and sets pendingClear, and taskCompleted merges these into list, creating the
 * BlackWClvAdapter on the first success. Pulling down reloads page 1, pulling up asks for the next
 * page, and refreshData lets other code reload. Tapping the moon icon shows a Timer-driven
 * countdown to DFWCApplication.dayTime that hides itself after a few ticks or when the fragment
 * pauses.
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
import com.calnedor.dfwc.adapter.BlackWClvAdapter;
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

public class BlackWC extends Fragment {
	private static final String TAG = "BlackWC";
	private View v;
	private Context mContext;
	private AsyncTaskUtils atu;
	/**
	 * Backing list for the adapter; it is only changed in taskCompleted, from pendingList.
	 */
	private List<WhitewcBean> list = new ArrayList<WhitewcBean>();
	/**
	 * One-based page number sent as "pageno"; it is raised before a pull-up request and lowered
	 * again when that page fails or comes back empty.
	 */
	private int pageNo = 1;
	private PullToRefreshListView mPullToRefreshListView;
	private BlackWClvAdapter wa;
	private ListView lvContent;
	private SimpleDateFormat sdf;
	private ImageView ivMoon;
	private ImageView ivAdd;
	private View vTopTime;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * pendingList and pendingClear carry one parsed page from dataReturn to taskCompleted: the new
	 * rows, and whether they replace the old ones.
	 */
	private List<WhitewcBean> pendingList;
	private boolean pendingClear;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setParams();
		// Fragment lifecycle runs onAttach before onCreate, so mContext is already set when this
		// first request starts.
		atu.requestService(2);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fm_black_wc, container, false);
		initViews();
		setListeners();
		return v;
	}

	private void setParams() {
		atu = new AsyncTaskUtils();
		atu.setUrl("https://www.appserver.example/app/night.aspx");
		atu.setParams(new String[] { "userno", "token", "pageno", "pagesize" });
		// The values follow the order of the names in setParams; every later request rebuilds this
		// array so the current pageNo and token are sent.
		atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token,
				String.valueOf(pageNo), "10" });
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			@Override
			public void taskCompleted(int result, int flag) {
				// The refresh spinner is stopped first, so it closes whatever the outcome is.
				if (null != mPullToRefreshListView && mPullToRefreshListView.isRefreshing()) {
					mPullToRefreshListView.onRefreshComplete();
				}
				// The codes checked here (-1 network failure, 1 no more rows, 0 rows parsed) are
				// the ones dataReturn returns; -2 shows nothing here, because dataReturn already
				// posted the server message.
				if (result == -1) {
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if (result == 1) {
					Toast.makeText(mContext, R.string.load_all, Toast.LENGTH_SHORT).show();
				}
				if (result == 0) {
					// Replacing instead of appending on a reload keeps page 1 from being shown
					// twice.
					if (pendingClear) {
						list.clear();
					}
					list.addAll(pendingList);
					// The adapter is created on the first successful page and kept in the field,
					// so initViews can reattach it when the view is rebuilt.
					if (wa == null) {
						wa = new BlackWClvAdapter(mContext, list);
						lvContent.setAdapter(wa);
					}
					wa.notifyDataSetChanged();
				}
			}

			@Override
			public int dataReturn(Object result, int flag) {
				LogUtils.v(TAG, "result = " + result);
				if (result == null) { // 网络异常，返回
					// Only a pull-up had raised pageNo, so only then is it undone; the next
					// pull-up then asks for the same page again.
					if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
						pageNo -= 1;
					}
					return -1;
				}
				JSONObject obj = JSON.parseObject(result.toString());
				// A false "state" means the server rejected the request, and its "message" is
				// shown; the Toast is posted through runOnUiThread and is skipped when the
				// fragment has no activity.
				if (!obj.getBooleanValue("state")) {
					Activity activity = getActivity();
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
							}
						});
					}
					return -2;
				}
				JSONArray arr = obj.getJSONArray("trends");
				if (arr == null || arr.size() <= 0) {
					// 到底没有更多数据
					if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
						// Example: on page 3 a pull-up asks for page 4; an empty "trends" sets
						// pageNo back to 3 and shows load_all.
						pageNo -= 1;
					}
					return 1;
				}
				// 下啦刷新前，先清空数据，防止重复加载数据
				pendingClear = false;
				// A pull from the start or a flag of 1 marks this page as a fresh first page, so
				// the list will be cleared before the rows are added.
				if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					if (list != null) {
						pendingClear = true;
					}
				}
				if (flag == 1) {
					if (list != null) {
						pendingClear = true;
					}
				}
				// A new list is built on every successful parse, so taskCompleted never sees rows
				// from an earlier reply.
				pendingList = new ArrayList<WhitewcBean>();
				// 读取数据
				for (int i = 0; i < arr.size(); i++) {
					// Numeric fields read with getIntValue become 0 when missing, and string
					// fields become null.
					JSONObject obj1 = arr.getJSONObject(i);
					WhitewcBean wb = new WhitewcBean();
					wb.setId(obj1.getIntValue("id"));
					wb.setType(obj1.getString("type"));
					wb.setTitle(obj1.getString("title"));
					wb.setTime(obj1.getString("replydate"));
					wb.setName(obj1.getString("zodiac"));// 星座
					wb.setZodiacCode(obj1.getIntValue("zodiacCode"));
					wb.setUserno(obj1.getIntValue("userno"));
					wb.setSex(obj1.getString("sex"));
					wb.setJob(obj1.getString("post"));
					wb.setLocation(obj1.getString("city"));
					wb.setView(obj1.getIntValue("querycount"));
					wb.setLove(obj1.getIntValue("z"));
					wb.setBgColor(obj1.getString("bgcolor"));
					// Only the first three "pics" entries are kept, each prefixed with the server
					// host; more entries are ignored.
					JSONArray arr2 = obj1.getJSONArray("pics");
					if (arr2 != null && arr2.size() > 0) {
						wb.setImg1Url("http://www.appserver.example/" + arr2.getString(0));
						if (arr2.size() > 1) {
							wb.setImg2Url("http://www.appserver.example/" + arr2.getString(1));
						}
						if (arr2.size() > 2) {
							wb.setImg3Url("http://www.appserver.example/" + arr2.getString(2));
						}
					}
					// Likewise only the first three "posts" become CategoryItemBean objects,
					// filled into cib1, cib2 and cib3 in order.
					JSONArray arr3 = obj1.getJSONArray("posts");
					if (arr3 != null && arr3.size() > 0) {
						CategoryItemBean cib = new CategoryItemBean();
						JSONObject obj2 = arr3.getJSONObject(0);
						cib.setPic(obj2.getString("pic"));
						cib.setTitle(obj2.getString("title"));
						cib.setBgColor(obj2.getString("bgcolor"));
						wb.setCib1(cib);
						if (arr3.size() > 1) {
							CategoryItemBean cib1 = new CategoryItemBean();
							JSONObject obj3 = arr3.getJSONObject(1);
							cib1.setPic(obj3.getString("pic"));
							cib1.setTitle(obj3.getString("title"));
							cib1.setBgColor(obj3.getString("bgcolor"));
							wb.setCib2(cib1);
						}
						if (arr3.size() > 2) {
							CategoryItemBean cib2 = new CategoryItemBean();
							JSONObject obj4 = arr3.getJSONObject(2);
							cib2.setPic(obj4.getString("pic"));
							cib2.setTitle(obj4.getString("title"));
							cib2.setBgColor(obj4.getString("bgcolor"));
							wb.setCib3(cib2);
						}
					}
					pendingList.add(wb);
				}
				// Zero tells taskCompleted to merge pendingList into the list.
				return 0;
			}
		});
	}

	private void initViews() {
		mPullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.ptrlv_black_wc);
		lvContent = mPullToRefreshListView.getRefreshableView();
		// After the view is destroyed and inflated again, the existing adapter and its rows are
		// put back without a new request.
		if (wa != null) {
			lvContent.setAdapter(wa);
		}
		ivMoon = (ImageView) v.findViewById(R.id.iv_black_wc_moon);
		ivAdd = (ImageView) v.findViewById(R.id.iv_black_wc_add);
	}

	private void setListeners() {
		ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only a logged-in user can open Post; otherwise a login dialog is shown, tagged
				// with the same "MainActivity" flag.
				if (DFWCApplication.isLogin) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainActivity");
					intent.putExtras(bundle);
					intent.setClass(mContext, Post.class);
					startActivity(intent);
				} else {
					LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext, "MainActivity");
					ladf.show(getActivity().getSupportFragmentManager(), "login");
				}
			}
		});
		ivMoon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A non-null vTopTime means the overlay is already up, so further taps do nothing
				// until it hides and resets the field to null.
				if (vTopTime == null) {
					ViewStub vs = (ViewStub) v.findViewById(R.id.vs_black_wc_time);
					// A ViewStub can be inflated only once; after that it is gone from the
					// hierarchy and this lookup returns null, so the earlier inflated view is
					// found by its own id instead.
					if (vs != null) {
						vs.inflate();
					}
					vTopTime = v.findViewById(R.id.inflate_black_wc_top_time);
					Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_time_out);
					hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							// The overlay is made visible only when the top_time_out animation
							// ends.
							vTopTime.setVisibility(View.VISIBLE);
						}
					});
					vTopTime.startAnimation(hyperspaceJumpAnimation);
					TextView h1 = (TextView) vTopTime.findViewById(R.id.tv_black_wc_top_time_hour_1);
					TextView m1 = (TextView) vTopTime.findViewById(R.id.tv_black_wc_top_time_m_1);
					TextView s1 = (TextView) vTopTime.findViewById(R.id.tv_black_wc_top_time_s_1);
					// Any earlier timer is cancelled first so two countdowns never update the same
					// views.
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					timerTask = new DTimeTask(h1, m1, s1);
					// The first tick runs at once and then one follows every second.
					timer.schedule(timerTask, 0, 1000);
				}
			}
		});
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (sdf == null) {
					sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.CHINA);
				}
				// The pull-down header shows when this refresh happened, formatted with
				// refresh_time.
				String label = String.format(getString(R.string.refresh_time), sdf.format(new Date()));
				refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
				pageNo = 1;
				atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token,
						String.valueOf(pageNo), "10" });
				// Request code 1 goes with reloads from page 1; pull-ups use 0.
				atu.setRequestCode(1);
				atu.requestService(2);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNo++;
				atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token,
						String.valueOf(pageNo), "10" });
				atu.setRequestCode(0);
				atu.requestService(2);
			}
		});
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				LogUtils.v(TAG, "arg2 = " + arg2);
				// Each list position maps to list index position - 1, so position 1 opens list
				// element 0. A "group" row opens CategoryDetailBlack with id and title; any other
				// type opens PersonalDetailBlack.
				if (list.get(arg2 - 1).getType().equals("group")) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("id", list.get(arg2 - 1).getId());
					bundle.putString("title", list.get(arg2 - 1).getTitle());
					intent.putExtras(bundle);
					intent.setClass(mContext, CategoryDetailBlack.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainActivity");
					bundle.putInt("id", list.get(arg2 - 1).getId());
					intent.putExtras(bundle);
					intent.setClass(mContext, PersonalDetailBlack.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Runs on the Timer's own thread and computes how long remains until today's
	 * DFWCApplication.dayTime, split into six digit strings in temp; the view updates are posted
	 * to the UI thread.
	 */
	private class DTimeTask extends TimerTask {
		private long day;
		private long diff;
		private long now;
		private SimpleDateFormat sdf;
		private SimpleDateFormat sdf1;
		private String[] temp = new String[6];
		/**
		 * h and m hold one hour and one minute in milliseconds, the divisors used in run.
		 */
		private long h; // 每小时
		private long m; // 每分钟

		private TextView h1;
		private TextView m1;
		private TextView s1;
		/**
		 * Counts ticks shown; at the fourth tick the overlay starts hiding.
		 */
		private int iTimes = 0;

		public DTimeTask(TextView h1, TextView m1, TextView s1) {
			this.h1 = h1;
			this.m1 = m1;
			this.s1 = s1;
			this.sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
			this.sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
			h = (long) 1 * 1000 * 60 * 60;
			m = (long) 1 * 1000 * 60;
		}

		@Override
		public void run() {
			try {
				// dayTime is appended to today's "yyyy/MM/dd" and parsed with sdf, so it has to
				// supply the time part of that pattern. Formatting and parsing now the same way
				// drops its milliseconds.
				day = sdf.parse(sdf1.format(new Date()) + DFWCApplication.dayTime).getTime();
				now = sdf.parse(sdf.format(new Date())).getTime();
				// When today's target time has passed, the countdown runs to the same time
				// tomorrow. Example: target 22:00:00 at 23:30:00 gives 22:00 + 24h - 23:30 =
				// 22h30m, shown as 22:30:00.
				if (day < now) {
					diff = day + 1000 * 60 * 60 * 24 - now;
				} else {
					diff = day - now;
				}
			} catch (ParseException e) {
				// On a parse failure diff keeps its previous value, which is 0 on the first tick.
				e.printStackTrace();
			}
			long hour = diff / h;
			long min = ((diff - hour * h) / m);
			long sec = (diff - hour * h - min * m) / (1000);
			String stemp = "";
			// Each part becomes two digit strings: a value below 10 gets a leading "0", so 7 gives
			// "0" and "7". Hours stay below 24 because diff is under one day.
			if (hour < 10) {
				temp[0] = "0";
				temp[1] = String.valueOf(hour);
			} else {
				stemp = String.valueOf(hour);
				temp[0] = stemp.substring(0, 1);
				temp[1] = stemp.substring(1);
			}
			if (min < 10) {
				temp[2] = "0";
				temp[3] = String.valueOf(min);
			} else {
				stemp = String.valueOf(min);
				temp[2] = stemp.substring(0, 1);
				temp[3] = stemp.substring(1);
			}
			if (sec < 10) {
				temp[4] = "0";
				temp[5] = String.valueOf(sec);
			} else {
				stemp = String.valueOf(sec);
				temp[4] = stemp.substring(0, 1);
				temp[5] = stemp.substring(1);
			}
			Activity activity = getActivity();
			// When the fragment is detached there is no activity, and the tick is skipped.
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Since the first tick runs at once, this branch is reached on the fourth
						// tick, about three seconds in. The top_time_in animation then hides the
						// overlay, clears vTopTime and stops the timer.
						if (iTimes == 3) {
							Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext,
									R.anim.top_time_in);
							vTopTime.startAnimation(hyperspaceJumpAnimation);
							hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation arg0) {
								}

								@Override
								public void onAnimationRepeat(Animation arg0) {
								}

								@Override
								public void onAnimationEnd(Animation arg0) {
									iTimes = 0;
									if (vTopTime != null) {
										vTopTime.setVisibility(View.INVISIBLE);
										vTopTime = null;
										timer.cancel();
										timer.purge();
									}
								}
							});
						}
						iTimes++;
						h1.setText(String.valueOf(temp[0]) + String.valueOf(temp[1]));
						m1.setText(String.valueOf(temp[2]) + String.valueOf(temp[3]));
						s1.setText(String.valueOf(temp[4]) + String.valueOf(temp[5]));
					}
				});
			}
		}
	}

	@Override
	public void onPause() {
		LogUtils.v(TAG, "onPause");
		super.onPause();
		// Pausing hides the overlay right away and stops the timer, so no ticks run while the
		// fragment is away; clearing vTopTime lets the next moon tap start over.
		if (vTopTime != null) {
			vTopTime.setVisibility(View.GONE);
			vTopTime = null;
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
		}
	}

	public void refreshData() {
		// atu is null until onCreate has run, so an earlier call does nothing. Otherwise it
		// reloads page 1 with request code 1, like a pull-down, but without updating the header
		// label.
		if (atu != null) {
			pageNo = 1;
			atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token,
					String.valueOf(pageNo), "10" });
			atu.setRequestCode(1);
			atu.requestService(2);
		}
	}
}
