/*
 * Downloads an update package to a fixed path on external storage and keeps one status-bar
 * notification in step with it. The callback builds the notification in onStart, redraws its
 * progress in onLoading, and in onSuccess checks the signature before pointing the notification at
 * the installer and launching it. Failures leave the failure text and the last percentage showing.
 * The context is kept in a static field that the callbacks read.
 */
package com.calnedor.dfwc.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.telribex.utils.LogUtils;

import java.io.File;

public class DownloadAPK {
	private static final String TAG = "Download";
	private static Context mContext;
	/**
	 * Every notify call uses this one id, so each update replaces the same status-bar entry rather
	 * than adding a new one.
	 */
	private static int UPDATENOTICENUMBER = 98;

	public static void download(Context context, String url) {
		mContext = context;
		// 如果没有SD卡
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 模拟器可能没有安装SD卡
			Toast.makeText(context, R.string.insert_sdcard, Toast.LENGTH_SHORT).show();
			return;
		}
		LogUtils.v(TAG, "download url = " + url);
		// 获取SD卡目录
		String path = Environment.getExternalStorageDirectory().getPath() + "/DFWC/app/dfwc.apk";
		File file = new File(path);
		// 如果本地有安装包就将其删除
		if (file.exists()) {
			file.delete();
		}
		// 下载
		com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
		http.download(url, path, true, false, new RequestCallBack<File>() {
			// The notification objects are created in onStart and reused by the later callbacks,
			// which rely on onStart having run first.
			NotificationManager nm;
			Notification notice;
			PendingIntent pIntent;
			@SuppressLint("NewApi")
			@Override
			public void onStart() {
				super.onStart();
				int iSDK = android.os.Build.VERSION.SDK_INT;
				// 创建通知栏标识
				nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
				notice = new Notification();
				// 指定图片
				notice.icon = R.drawable.ic_launcher;
				// 指定下载提示语
				notice.tickerText = mContext.getString(R.string.update_tickertext);
				// 设置按下通知栏是启动意图
				Intent intent = new Intent(mContext, MainActivity.class);
				pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
				// 将意图信息放置标签中
				notice.contentIntent = pIntent;

				// 3.0及以上版本设置大图标
				if (iSDK >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					notice.largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
				}
				notice.when = System.currentTimeMillis();

				// 创建一个通知远程通知
				notice.contentView = new RemoteViews(mContext.getPackageName(), R.layout.notify);
				notice.contentView.setTextViewText(R.id.tv_notify_text, mContext.getString(R.string.downloading));
				// The bar's maximum is 100, so its value is a percentage; it starts empty and
				// determinate.
				notice.contentView.setProgressBar(R.id.pb_notify, 100, 0, false);
				// 发出通知
				nm.notify(UPDATENOTICENUMBER, notice);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
				// The percentage is worked out in long arithmetic before narrowing, e.g. 1,500,000
				// of 6,000,000 bytes gives 25. When the total is zero or less, the previous
				// percentage is kept.
				if (total > 0) index = (int) (current * 100 / total);
				// The downloading text serves here as a format pattern, with the percentage, such
				// as "25%", as its argument.
				notice.contentView.setTextViewText(R.id.tv_notify_text, String.format(mContext.getString(R.string.downloading), Integer.valueOf(index) + "%"));
				notice.contentView.setProgressBar(R.id.pb_notify, 100, (int) index, false);
				nm.notify(UPDATENOTICENUMBER, notice);
			}

			// Last reported percentage, shared by onLoading and onFailure, so a failure leaves the
			// bar where it stopped.
			int index = 0;

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// A package not signed as this app is reported as a failed download and not offered for install.
				if (!MainActivity.isSameSignature(mContext, new File(path))) {
					onFailure(null, null);
					return;
				}
				int downloadSuccess = R.string.downloaded_update;
				// 下载成功之后安装
				Uri uri = Uri.fromFile(new File(path));
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				// This MIME type makes the view intent open the system package installer.
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
				// 设置按下通知栏是启动意图
				pIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);
				// From here a tap on the notification opens the installer instead of the main
				// screen.
				notice.contentIntent = pIntent;
				// 更新通知显示下载完成
				notice.contentView.setTextViewText(R.id.tv_notify_text, mContext.getString(downloadSuccess));
				notice.contentView.setProgressBar(R.id.pb_notify, 100, 100, false);
				nm.notify(UPDATENOTICENUMBER, notice);
				// The installer is also launched at once, so the user need not tap the
				// notification.
				mContext.startActivity(installIntent);
				LogUtils.v(TAG, "onSuccess");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				notice.contentView.setTextViewText(R.id.tv_notify_text, mContext.getString(R.string.downloading_failure));
				notice.contentView.setProgressBar(R.id.pb_notify, 100, index, false);
				nm.notify(UPDATENOTICENUMBER, notice);
				LogUtils.v(TAG, "onFailure");
			}
		});
	}
}
