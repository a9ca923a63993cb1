/*
 * Hosts the three-tab main screen. It hands tab titles, colors, icons, fragment tags and layouts
 * to the base tab activity, then turns launch intents, push bundles and bus events into tab
 * switches, tab badges and detail screens. On each resume it asks the server whether a newer build
 * exists, at most once per 15 minutes, and hands the response to MainActivityUpdateSubscriber. A
 * confirm button in either update dialog starts DownloadApkTask. That task streams the package to
 * the public Downloads folder on a worker thread, shares volatile flags with the main thread,
 * reports progress under one notification id, and installs the file only when its signatures match
 * the running app.
 */
package com.calnedor.dfwc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.calnedor.dfwc.Service.QueryPatchSchedulerService;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.util.FileUtil;
import com.calnedor.dfwc.dialog.GuideDialogFragment;
import com.calnedor.dfwc.event.CodeHolder;
import com.calnedor.dfwc.event.CountHolder;
import com.calnedor.dfwc.event.FinishMainEvent;
import com.calnedor.dfwc.event.HideGuideEvent;
import com.calnedor.dfwc.event.DeviceInfoSyncEvent;
import com.calnedor.dfwc.event.GatherRefreshEvent;
import com.calnedor.dfwc.event.ShowInterflowTabEvent;
import com.calnedor.dfwc.event.ShowMainTabEvent;
import com.calnedor.dfwc.event.SizeHolder;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.PersonalDetail;
import com.calnedor.dfwc.whitecollar.WFYBottomTabActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends WFYBottomTabActivity {

	/**
	 * True until the window first gains focus. onWindowFocusChanged clears it so the pushIntent
	 * bundle of the launch intent is handled only once per instance.
	 */
	private boolean pushChecked = true;
	/**
	 * Set by onNewIntent when a non-zero type arrives, so onRestart selects tab 2 again when the
	 * activity comes back to the foreground. onRestart clears it.
	 */
	private boolean openedFromPush = false;

	/**
	 * elapsedRealtime of the last update request. 0 means no request yet, which lets the first
	 * checkForUpdate through.
	 */
	private long lastUpdateCheckTime = 0;

	/**
	 * Only one of each dialog is kept. A new dialog dismisses the previous one, and
	 * showForceUpdateDialog also dismisses this plain one.
	 */
	Dialog updateDialog;
	Dialog forceUpdateDialog;

	/**
	 * Built on the first progress update and reused afterwards, so later updates only change the
	 * percentage text and the bar.
	 */
	RemoteViews remoteViews;

	// Notification相关字段
	public NotificationManager notificationManager;
	/**
	 * Progress, failure and cancellation all use this id, so each notify replaces the shown
	 * notification and each cancel clears whichever one is shown.
	 */
	int notificationId = 99;
	NotificationCompat.Builder notificationBuilder;

	/**
	 * Non-null while the guide fragment is attached. showGuide checks it to avoid adding the
	 * fragment twice, and hideGuide checks it before removing.
	 */
	private GuideDialogFragment guideFragment;
	/**
	 * Cleared in onDestroy only if it still points at this object, so a newer MainActivity created
	 * before an old one is destroyed keeps its reference.
	 */
	private static MainActivity instance;

	@Override
	protected void onCreate(Bundle bundle) {
		// The host and all tab settings are set before super.onCreate below, so the base class
		// already has them when it runs.
		super.setHostActivity(this);

		String[] tabText = getResources().getStringArray(R.array.j);

		// Titles first, then two colors: a light gray and a dark gray.
		super.setTabTitles(tabText, Color.parseColor("#b0b0b0"), Color.parseColor("#2e2e2e"));
		super.setTabBarColors(Color.parseColor("#fdfdfd"), 0);
		// Two rows of three drawables, one per tab. The three tags and three layouts below follow
		// the same tab order.
		super.setTabIcons(new int[][]{{R.drawable.asn, R.drawable.asj, R.drawable.asl}, {R.drawable.asm, R.drawable.asi, R.drawable.ask}});
		super.setTabFragmentTags(new String[]{"fm_white_wc_main_new2", "fm_interflow_main_new2", "fm_personal_main_new"});
		super.setTabLayouts(new int[]{R.layout.ce, R.layout.cc, R.layout.cd});

		super.onCreate(bundle);

		getWindow().setBackgroundDrawable(null);

		// 初始化时清除所有通知栏通知
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// This local shadows the notificationManager field. The field is only assigned later in
		// initNotificationManager, and all download notifications go through the field.
		notificationManager.cancelAll();

		Intent intent_ = getIntent();
		if (intent_ != null) {
			if (intent_.getExtras() != null) {
				// getInt returns 0 when the key is absent, so only an explicit non-zero type
				// selects tab 2.
				int type = intent_.getExtras().getInt("type");
				if (0 != type)
					setCurrentTab(2);
			}
		}
		// Registration happens before DeviceInfoSyncEvent is posted below and is undone in onDestroy.
		EventBus.getDefault().register(this);
		instance = this;

		// The field must be set before any progress or failure notification is posted.
		initNotificationManager();
		setupNotificationBuilder();

		initViews();

		EventBus.getDefault().post(new DeviceInfoSyncEvent());

		ShareSDK.initSDK(this);

		// 获取微信API实例并注册该app
		com.tencent.b.b.g.a_2 api1 = com.tencent.b.b.g.c_2.a(this, "YOUR_WECHAT_APP_ID", false);
		api1.a("YOUR_WECHAT_APP_ID");

		// Tab 1 unless a non-zero "type" picked tab 2 above.
		if (intent_ == null || intent_.getIntExtra("type", 0) == 0)
			setCurrentTab(1);

		// Shows the guide on the first launch only, because showGuideIfFirstLaunch stores a flag
		// after showing it.
		showGuideIfFirstLaunch();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
			// Job id 1 with a requested 60-second period. Scheduling again under the same id
			// replaces the earlier job, so repeated onCreate calls do not stack jobs. Newer
			// platforms enforce a longer minimum period than the one requested.
			JobInfo jobInfo = new JobInfo.Builder(1, new ComponentName(getPackageName(), QueryPatchSchedulerService.class.getName())).setPeriodic(60 * 1000).build();
			jobScheduler.schedule(jobInfo);
		}
	}

	/**
	 * setIntent is not called here, so onWindowFocusChanged and onRestart still read the original
	 * launch intent rather than this one.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			int type = bundle.getInt("type");
			if (0 != type) {
				setCurrentTab(2);
				openedFromPush = true;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The whole task goes to the background instead of this activity finishing, so the tabs
		// and their state survive. With false, the call only takes effect when this is the root
		// activity of the task.
		moveTaskToBack(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		Intent intent = getIntent();
		// Reselects tab 2 after a push-driven onNewIntent, then clears the flag so later restarts
		// leave the user's current tab alone.
		if (openedFromPush) {
			setCurrentTab(2);
			openedFromPush = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume refreshes the dynamic count, starts an update check subject to the 15-minute
		// throttle, and resets three chat views.
		MessageManager.getInstance().fetchDynamicCount();

		MobclickAgent.onResume(this);

		checkForUpdate();

		ChatManager.getInstance().resetTopicView();
		ChatManager.getInstance().resetPostView();
		ChatManager.getInstance().resetShare();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus gain inspects the push bundle. The flag is cleared before any other
		// work, so later focus changes skip this block.
		if (hasFocus && pushChecked) {
			pushChecked = false;
			Intent intent = getIntent();
			Bundle bundle = intent.getBundleExtra("pushIntent");
			if (bundle != null) {
				if (DFWCApplication.isLogin) {
					// 如果有登录，则立刻唤起消息处理的activity
					String notifyText = bundle.getString("notifyText");
					// -1 when the key is absent. Only types 10 and 11 open a screen; any other
					// value leaves startIntent null, and nothing starts.
					int pushType = bundle.getInt("pushType", -1);

					Intent startIntent = null;

					if (pushType == 10) {
						startIntent = new Intent(this, CategoryDetail.class);
					} else if (pushType == 11) {
						startIntent = new Intent(this, PersonalDetail.class);
					}
					if (startIntent != null) {
						// The whole push bundle is forwarded as extras to the detail screen.
						startIntent.putExtras(bundle);
						startActivity(startIntent);
					}
				} else {
					// 未登录时把push数据传给登录页
					Intent startIntent = new Intent(this, LoginNew.class);
					if (bundle != null) {
						startIntent.putExtra("pushIntent", bundle);
					}
					// LoginNew gets the bundle under the same pushIntent key that this method
					// reads.
					startActivity(startIntent);
				}
			}
		}
	}



	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onContentViewSet() {
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CountHolder event) {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the register call in onCreate. Without it the bus would keep delivering
		// events to a destroyed activity.
		EventBus.getDefault().unregister(this);
		if (instance == this) {
			instance = null;
		}
	}

	/** The main screen while it exists, else null. */
	public static MainActivity getInstance() {
		return instance;
	}

	/** Has the gather list reload, after a post for example. */
	public void refreshData() {
		EventBus.getDefault().post(new GatherRefreshEvent());
	}


	private void setupNotificationBuilder() {

		notificationBuilder = new NotificationCompat.Builder(this);

		// Base builder with the system download icon and a content intent.
		// updateProgressNotification later adds the custom view and the ticker.
		notificationBuilder.setWhen(System.currentTimeMillis()).setContentIntent(createContentIntent(0)).setOngoing(false).setSmallIcon(android.R.drawable.stat_sys_download);

	}

	/**
	 * Writes downloadProgress into the shared RemoteViews and posts it under notificationId. At
	 * 100 or more the bar is hidden and only the text remains. Below that the bar shows progress
	 * out of 100; for example, 37 sets the text to 37% and fills the bar to 37 of 100.
	 */
	private void updateProgressNotification() {

		if (remoteViews == null) {
			remoteViews = new RemoteViews(getPackageName(), R.layout.gc);
			remoteViews.setImageViewResource(R.id.pa, R.drawable.anx);
			remoteViews.setTextViewText(R.id.a71, "超Nice更新包下载");
		}

		remoteViews.setTextViewText(R.id.a73, "" + downloadProgress + "%");

		if (downloadProgress >= 100) {
			remoteViews.setProgressBar(R.id.a72, 0, 0, false);
			remoteViews.setViewVisibility(R.id.a72, View.GONE);
		} else {
			remoteViews.setProgressBar(R.id.a72, 100, downloadProgress, false);
			remoteViews.setViewVisibility(R.id.a72, View.VISIBLE);
		}

		notificationBuilder.setContent(remoteViews).setContentIntent(createContentIntent(0)).setTicker("开始下载更新").setSmallIcon(android.R.drawable.stat_sys_download);
		Notification notification = notificationBuilder.build();
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * Replaces notificationBuilder with a fresh auto-cancel builder and a different layout. Any
	 * later updateProgressNotification builds on this builder, not on the one from
	 * setupNotificationBuilder.
	 */
	public void showDownloadFailedNotification() {
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.bo);
		remoteViews.setImageViewResource(R.id.pa, R.drawable.anx);
		remoteViews.setTextViewText(R.id.m4, "更新包下载失败！");

		notificationBuilder = new NotificationCompat.Builder(this);
		notificationBuilder.setWhen(System.currentTimeMillis()).setAutoCancel(true).setOngoing(false);

		notificationBuilder.setContent(remoteViews).setContentIntent(createContentIntent(0)).setTicker("更新包下载失败！").setSmallIcon(R.drawable.anx);

		Notification notification = notificationBuilder.build();
		notificationManager.notify(notificationId, notification);
	}


	/**
	 * downloadFinished is set on the main thread in onDownloadProgressed, or by the worker when the
	 * stream ends. downloadCancelled is set
	 * by cancelDownload. The download loop reads both from the worker thread.
	 */
	boolean downloading;

	/**
	 * Content length from the connection, or -1 when the server sends none. When it is -1,
	 * progress stays at its last value and any end of stream counts as success.
	 */
	private long totalBytes;
	private long downloadedBytes;
	private volatile boolean downloadFinished;
	private volatile boolean downloadCancelled;
	/**
	 * Set on any exception, or when the stream ends short of totalBytes. onDownloadFinished uses
	 * it to choose between installing and showing the failure notification.
	 */
	private volatile boolean downloadFailed;
	/**
	 * Percentage from 0 to 100. The worker loop writes it and updateProgressNotification reads it.
	 */
	int downloadProgress = 0;

	/**
	 * Only sets the flag. downloadApk reads it in its loop conditions and when deciding
	 * whether to clear the notification.
	 */
	public void cancelDownload() {
		downloadCancelled = true;
	}

	/**
	 * Runs downloadApk off the main thread with the URL and version code as its two parameters.
	 * Progress is published as a count of downloaded bytes. The result is the saved file path, or
	 * an empty string when no file name was built.
	 */
	class DownloadApkTask extends AsyncTask<String, Long, String> {

		private String apkFileName;

		@Override
		protected String doInBackground(String... params) {
			return downloadApk(params);
		}

		@Override
		protected void onPostExecute(String apkFileName) {

			onDownloadFinished(apkFileName);

		}

		@Override
		protected void onProgressUpdate(Long... values) {
			onDownloadProgressed(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * The outer loop runs the inner read loop again until one of the three flags is set. The
		 * inner loop stops on cancel, or when read returns 0 or less, and a negative return marks
		 * the end of the stream.
		 */
		protected String downloadApk(String... params) {

			String saveFileName = null;
			InputStream inStream = null;
			OutputStream outStream = null;

			try {

				String url = params[0];
				URL packageUrl = new URL(url);
				apkFileName = params[1];
				URLConnection conn = packageUrl.openConnection();
				// The int length is widened to long, and stays -1 when the length is unknown.
				totalBytes = conn.getContentLength();
				downloadedBytes = 0;

				inStream = conn.getInputStream();

				String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "chaonice";

				new File(dirPath).mkdirs();

				// The millisecond time in the name gives each download its own file. For example,
				// version 57 yields chaonice_57 followed by the current time and .apk.
				saveFileName = dirPath + File.separator + "chaonice_" + apkFileName + System.currentTimeMillis() + ".apk";
				outStream = new FileOutputStream(saveFileName);

				// 单位是K
				byte[] buffer = new byte[1024];
				int size = 0;

				// 启动下载任务后，就将之前的通知清除
				cancelNotification(notificationId);
				downloadProgress = 0;
				updateProgressNotification();
				// The flags are reset here, after the connection and file are open, so flags left
				// by an earlier task do not end this loop at once.
				downloadCancelled = false;
				downloadFinished = false;
				downloadFailed = false;


				long timeStamp = SystemClock.elapsedRealtime();
				while (!downloadFinished && !downloadCancelled && !downloadFailed) {
					while (!downloadCancelled && (size = inStream.read(buffer)) > 0) {
						downloadedBytes += size;
						outStream.write(buffer, 0, size);

						// Multiplying before dividing keeps small ratios from truncating. Example:
						// 512000 of 1024000 bytes gives 50. Without a known length the last
						// progress is kept.
						int progress = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : downloadProgress;
						// Skips publishing while the percentage is unchanged, except for the chunk
						// that reaches totalBytes. Example: with 1024000 bytes in total, 10240 and
						// 11264 downloaded bytes both give 1 percent, so the second is skipped.
						if (progress == downloadProgress && downloadedBytes != totalBytes) {
							continue;
						} else {
							// 最多每300毫秒更新一次进度，下载完成时立即更新
							if (SystemClock.elapsedRealtime() - timeStamp > 300) {
								timeStamp = SystemClock.elapsedRealtime();
								publishProgress(new Long[]{downloadedBytes});
							} else if (progress == 100) {
								publishProgress(new Long[]{downloadedBytes});
							}
						}
						downloadProgress = progress;
					}
					// size holds the last read result, which is -1 at the end of the stream. A
					// stream that ends before totalBytes counts as failed; with an unknown length
					// any end counts as finished.
					if (size < 0) {
						if (totalBytes > 0 && downloadedBytes != totalBytes) {
							downloadFailed = true;
						} else {
							downloadFinished = true;
						}
					}
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
				downloadFailed = true;
			} catch (IOException e) {
				e.printStackTrace();
				downloadFailed = true;
			} catch (Exception e) {
				// Any other exception also fails the download, without printing a stack trace.
				downloadFailed = true;
			} finally {
				// Either stream may still be null here if the connection or file failed to open.
				FileUtil.closeQuietly(inStream);
				FileUtil.closeQuietly(outStream);
			}

			// 下载被取消或者下载失败时清除通知
			if (downloadCancelled || downloadFailed) {
				cancelNotification(notificationId);
			}


			// An empty string when the URL or connection failed before the file name was built.
			if (saveFileName != null)
				return "" + saveFileName;
			else
				return "";
		}

		/**
		 * Runs on the main thread through onPostExecute. The progress notification is removed
		 * first. The file is installed only when neither flag is set; a failure gets its own
		 * notification, and a cancel shows nothing. downloading is cleared in every case.
		 */
		protected void onDownloadFinished(String saveFileName) {
			super.onPostExecute(saveFileName);

			notificationManager.cancel(notificationId);
			if (!downloadCancelled && !downloadFailed) {
				installApk(saveFileName);
			} else if (downloadFailed) {
				showDownloadFailedNotification();
			}

			downloading = false;
		}

		protected void onDownloadProgressed(Long... downloadedBytes) {

			// Here completion is detected only when the published count equals totalBytes exactly.
			if (downloadedBytes[0] == totalBytes) {
				downloadFinished = true;
			}
			updateProgressNotification();
			super.onProgressUpdate(downloadedBytes);
		}

	}

	public void cancelNotification(int notificationId) {
		notificationManager.cancel(notificationId);
	}

	private void initNotificationManager() {
		notificationManager = (NotificationManager) MainActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public PendingIntent createContentIntent(int notificationId_) {
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, notificationId_);
		return pendingIntent;
	}

	/**
	 * Returns the installed versionCode as a string, or null if the lookup throws. checkForUpdate
	 * sends it as the query key.
	 */
	public String getVersionCode() {

		String versionCode = null;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	public void checkForUpdate() {

		// 如果距离上次更新未超过15分钟，则不更新
		if (lastUpdateCheckTime != 0 && SystemClock.elapsedRealtime() - lastUpdateCheckTime < 900000) {
			return;
		} else {
			// The time is recorded before the request, so a request that fails still waits the
			// full 15 minutes before the next try.
			lastUpdateCheckTime = SystemClock.elapsedRealtime();

			MainActivityUpdateSubscriber subscriber = new MainActivityUpdateSubscriber(this);
			// addSubscription ties the request to this activity's subscription set, and results
			// are delivered on the main thread.
			addSubscription(HttpMethods.getInstance().queryByKey(getVersionCode()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber));
		}

	}

	/**
	 * Builds a dialog from the update layout. The title shows newFeatures and the scrollable
	 * message shows writeBy. Confirm starts the download and dismisses the dialog; cancel only
	 * dismisses it.
	 */
	public void showUpdateDialog(Context context, final String updateUrl, String newFeatures, final String versionCode, String writeBy) {
		if (updateDialog != null) {
			updateDialog.dismiss();
			updateDialog = null;
		}
		updateDialog = new Dialog(context, R.style.jr);
		LayoutInflater inflater = LayoutInflater.from(context);
		@SuppressLint("InflateParams")
		View layout = inflater.inflate(R.layout.ea, null);
		// Back presses and outside touches are ignored, so only the two buttons close the dialog.
		updateDialog.setCancelable(false);
		updateDialog.setCanceledOnTouchOutside(false);

		TextView title = (TextView) layout.findViewById(R.id.e2);
		TextView message = (TextView) layout.findViewById(R.id.t5);
		TextView info = (TextView) layout.findViewById(R.id.ze);
		TextView confirmBtn = (TextView) layout.findViewById(R.id.hm);
		TextView cancelBtn = (TextView) layout.findViewById(R.id.mu);
		title.setText(newFeatures);
		message.setText(writeBy);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download starts before the dismiss. The field is then nulled so the next
				// call builds a fresh dialog.
				startApkDownload(updateUrl, versionCode);

				updateDialog.dismiss();
				updateDialog = null;
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				updateDialog.dismiss();
				updateDialog = null;
			}
		});
		updateDialog.setContentView(layout);
		updateDialog.show();
	}

	private void startApkDownload(String url, String versionCode) {
		// Set here on the main thread and cleared in onDownloadFinished. execute passes the URL
		// and then versionCode, which downloadApk reads as params[0] and params[1].
		downloading = true;
		new DownloadApkTask().execute(new String[]{url, versionCode});
	}

	/**
	 * Same layout and buttons as showUpdateDialog, but it first dismisses any plain update dialog,
	 * so only this one stays on screen.
	 */
	public void showForceUpdateDialog(Context context, final String updateUrl, String newFeatures,
									  final String versionCode, String writeBy) {
		if (forceUpdateDialog != null) {
			forceUpdateDialog.dismiss();
			forceUpdateDialog = null;
		}
		if (updateDialog != null) {
			updateDialog.dismiss();
			updateDialog = null;
		}
		forceUpdateDialog = new Dialog(context, R.style.jr);
		LayoutInflater inflater = LayoutInflater.from(context);
		@SuppressLint("InflateParams")
		View layout = inflater.inflate(R.layout.ea, null);
		forceUpdateDialog.setCancelable(false);
		forceUpdateDialog.setCanceledOnTouchOutside(false);
		TextView title = (TextView) layout.findViewById(R.id.e2);
		TextView message = (TextView) layout.findViewById(R.id.t5);
		TextView info = (TextView) layout.findViewById(R.id.ze);
		TextView confirmBtn = (TextView) layout.findViewById(R.id.hm);
		TextView cancelBtn = (TextView) layout.findViewById(R.id.mu);
		title.setText(newFeatures);
		message.setText(writeBy);
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		message.setText(writeBy);

		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startApkDownload(updateUrl, versionCode);

				forceUpdateDialog.dismiss();
				forceUpdateDialog = null;

			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				forceUpdateDialog.dismiss();
				forceUpdateDialog = null;
			}
		});

		forceUpdateDialog.setContentView(layout);
		forceUpdateDialog.show();
	}

	/**
	 * Compares the running app's signatures with those read from the archive. Arrays.equals needs
	 * the same count and equal elements in the same order. Any exception, including null archive
	 * info when the file cannot be parsed, gives false, and so does an app with no signatures.
	 */
	public static boolean isSameSignature(Context context, File file) {
		boolean isSame = false;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] sigs = pi.signatures;

			PackageInfo apkPackageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			Signature[] downloadNewApkSigs = apkPackageInfo.signatures;
			if (sigs != null && sigs.length > 0 && Arrays.equals(sigs, downloadNewApkSigs)) {
				isSame = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSame;
	}

	private void installApk(String apkSavePath) {
		File apkFile = new File(apkSavePath);
		// The installer is launched with a file Uri only when the signatures match; otherwise
		// nothing happens.
		if (isSameSignature(MainActivity.this, apkFile)) {
			Uri uri = Uri.fromFile(new File(apkSavePath));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			startActivity(intent);
		}
	}

	private void initViews() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShowInterflowTabEvent event) {
		setCurrentTab(1);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShowMainTabEvent event) {
		setCurrentTab(0);
	}



	private int commentCount;
	private int praiseCount;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FinishMainEvent event) {
		finish();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(SizeHolder event) {
		commentCount = event.width;
		praiseCount = event.height;
		Log.d("DynamicCountEvent", "commentCount " + commentCount + " praiseCount " + praiseCount);
		int sum = commentCount + praiseCount;
		if (sum > 0) {
			setTabBadge(0, true, sum);
		} else {
			setTabBadge(0, false, 0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CodeHolder event) {
		int messageCount = event.code;
		// A positive code becomes the badge number on tab 1, and zero or a negative code hides the
		// badge.
		if (messageCount > 0) {
			setTabBadge(1, true, messageCount);
		} else {
			setTabBadge(1, false, 0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HideGuideEvent event) {
		hideGuide();
	}

	private void showGuideIfFirstLaunch() {
		String spfName = "guidesetting";
		SharedPreferences sp = getSharedPreferences(spfName, Context.MODE_PRIVATE);
		// The flag defaults to false, so the first launch shows the guide and then stores true
		// with a synchronous commit. Later launches skip the guide until the app data is cleared.
		boolean isShowGuide = sp.getBoolean("showGuide", false);
		if (!isShowGuide) {
			showGuide();
			SharedPreferences.Editor spfEditor = sp.edit();
			spfEditor.putBoolean("showGuide", true);
			spfEditor.commit();
		}
	}

	public void showGuide() {
		if (guideFragment == null) {
			guideFragment = GuideDialogFragment.newInstance();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(guideFragment, "welcomeguide");
			// commitAllowingStateLoss lets the add go through even after state has been saved, at
			// the risk of losing the transaction on restore. The non-null field blocks a second
			// add.
			transaction.commitAllowingStateLoss();
			guideFragment.setCancelable(false);
		}
	}

	public void hideGuide() {
		if (guideFragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// Removal is skipped while the activity is finishing, and in that case guideFragment
			// stays set.
			if (!isFinishing()) {
				transaction.remove(guideFragment);
				transaction.commitAllowingStateLoss();
				guideFragment = null;
			}
		}
	}

}
