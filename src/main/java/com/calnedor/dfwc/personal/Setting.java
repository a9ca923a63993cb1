/*
 * Settings screen. It shows or hides the password-change row and the logout button from the login
 * flag and the stored account type, and gives each row its own click listener. Cache clearing runs
 * on the io scheduler and reports back on the main thread. The live instance is kept in a static
 * field that onDestroy clears, and the pending cache subscription is cancelled there too. Logging
 * out goes through initData, which closes the page and then posts FinishMainEvent.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.FinishMainEvent;
import com.calnedor.dfwc.popup.TopTipPopup;
import com.calnedor.dfwc.whitecollar.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class Setting extends BaseActivity {

	@BindView(R.id.a40)
    LinearLayout llSettingBg;
	@BindView(R.id.a41)
    RelativeLayout rlSettingTitle;
	@BindView(R.id.a42)
    ImageView ivSettingBack;
	@BindView(R.id.a43)
    TextView tvSettingTitle;
	@BindView(R.id.a44)
    View vSettingTitleLine;
	@BindView(R.id.a45)
    RelativeLayout rlSettingModifyPassword;
	@BindView(R.id.a46)
    TextView tvSettingModifyPassword;
	@BindView(R.id.a47)
    ImageView ivSettingModifyPassword;
	@BindView(R.id.a48)
    View vSettingLine1;
	@BindView(R.id.a49)
    RelativeLayout rlSettingClear;
	@BindView(R.id.a4_)
    TextView tvSettingClear;
	@BindView(R.id.a4a)
    ImageView ivSettingClear;
	@BindView(R.id.a4b)
    LinearLayout llSettingMid1;
	@BindView(R.id.a4c)
    View vSettingMidLine1;
	@BindView(R.id.a4d)
    RelativeLayout rlSettingMark;
	@BindView(R.id.a4e)
    TextView tvSettingMark;
	@BindView(R.id.a4f)
    ImageView ivSettingMark;
	@BindView(R.id.a4g)
    LinearLayout llSettingMid2;
	@BindView(R.id.a4h)
    View vSettingMidLine2;
	@BindView(R.id.a4i)
    RelativeLayout rlSettingAbout;
	@BindView(R.id.a4j)
    TextView tvSettingAbout;
	@BindView(R.id.a4k)
    ImageView ivSettingAbout;
	@BindView(R.id.a4l)
    View vSettingLine2;
	@BindView(R.id.a4m)
    Button btnSettingExit;
	
	private Context context;
	private TopTipPopup tipPopup;
	private SharedPreferences userPrefs;
	private Subscriber<Integer> subscription;
	/**
	 * Set in onCreate and served by getInstance; onDestroy clears it only when it still points at
	 * the destroyed screen, so a newer screen's reference survives an older one's teardown.
	 */
	private static Setting instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fl);
		ButterKnife.bind(this);
		context=this;
		instance = this;
		// Must run after ButterKnife.bind, because it sets visibility on the bound fields.
		updateButtonVisibility();
		bindListeners();
	}

	public void updateButtonVisibility() {
		// A missing "type" reads as "0", which counts as a normal account.
		String accountStr = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("type", "0");
		// Any value other than "0" counts as third party, so "1" hides the password row even while
		// logged in.
		boolean isThirdPartyAccount = (accountStr.compareTo("0") != 0);
		// The password row needs both login and a normal account, while the exit button below
		// needs login alone.
		if (DFWCApplication.isLogin && !isThirdPartyAccount) {
			rlSettingModifyPassword.setVisibility(View.VISIBLE);
			vSettingLine1.setVisibility(View.VISIBLE);
		} else {
			rlSettingModifyPassword.setVisibility(View.GONE);
			vSettingLine1.setVisibility(View.GONE);
		}
		
		if (DFWCApplication.isLogin) {
			btnSettingExit.setVisibility(View.VISIBLE);
		} else {
			btnSettingExit.setVisibility(View.GONE);
		}
		
		userPrefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		com.h.a.a_2.a("设置", "netWorkFlag = " + userPrefs.getInt("netWorkFlag", 0));
	}

	private void bindListeners() {
		rlSettingAbout.setOnClickListener(new SettingAboutClickListener(this));
		rlSettingClear.setOnClickListener(new SettingClearCacheClickListener(this));
		rlSettingMark.setOnClickListener(new SettingMarketClickListener(this));
		rlSettingModifyPassword.setOnClickListener(new SettingModifyPasswordClickListener(this));
		btnSettingExit.setOnClickListener(new SettingLogoutClickListener(this));
		ivSettingBack.setOnClickListener(new SettingActionClickListener(this));
	}

	/**
	 * FinishMainEvent is posted after finish(), which only schedules the close, so subscribers
	 * still receive it.
	 */
	protected void initData() {
		hideLoading();
		dismissAlert();
		closePage();
        EventBus.getDefault().post(new FinishMainEvent());
	}

	/**
	 * Builds a new popup on each call and anchors it under the title bar.
	 */
	void showTip(String msg) {
		tipPopup =new TopTipPopup(context);		
		tipPopup.createPopup(msg);
		tipPopup.showBelow(rlSettingTitle);
	}
		
	/**
	 * Kept in a field so unsubscribeClear can cancel it. Because of defer, the function runs only
	 * on subscription, on the io thread, and the result is delivered on the main thread.
	 */
	final void startClearCache() {
		subscription = new SettingClearCacheSubscriber(this);
		Observable.defer(new SettingCacheSizeFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscription);
	}

	/**
	 * Glide's disk cache must be cleared off the main thread. Afterwards the contents of the
	 * images folder on external storage are deleted, but the folder itself is kept. The method
	 * always returns 1.
	 */
	final Integer clearCacheFiles() {
		Glide.get((Context) this).clearDiskCache();
		String dirStr = Environment.getExternalStorageDirectory() + "/.mcwcwc/images/";
		deleteContents(dirStr);
		return 1;
	}

	/**
	 * Returns true once at least one entry was found and a delete was tried. It returns false for
	 * a missing path, a plain file or an empty folder, and the results of delete() are ignored.
	 */
	private static boolean deleteContents(String dir) {
		boolean flag = false;
		File dir2 = new File(dir);
		if (dir2.exists() && dir2.isDirectory()) {
			String[] tempList = dir2.list();
			for (int i = 0; i < tempList.length; i++) {// 遍历该文件夹下所有的文件和文件夹
				File temp = null;
				// Joins paths with exactly one separator: "/x/images/" + "a.jpg" and "/x/images" +
				// "/" + "a.jpg" both give "/x/images/a.jpg".
				if (dir.endsWith(File.separator)) {
					temp = new File(dir + tempList[i]);
				} else {
					temp = new File(dir + File.separator + tempList[i]);
				}
				if (temp.isFile()) {
					temp.delete();
					flag = true;
				}
				// File.delete removes only empty folders, so the subfolder is emptied first and
				// then removed.
				if (temp.isDirectory()) {
					deleteContents(dir + "/" + tempList[i]);// 递归删除其下的内容
					deleteRecursively(dir + "/" + tempList[i]);// 调用下面的方法删除自己
					flag = true;
				}
			}
		}
		return flag;
	}

	/** 递归删除目录下的所有文件及子目录下所有文件 */
	private static void deleteRecursively(String fileName) {
		// Exceptions are printed and swallowed, so a failure in one subfolder does not stop the
		// caller's loop over its siblings.
		try {
			deleteContents(fileName);
			String filePath = fileName.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void closePage() {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so the analytics page time is
		// counted per visit.
		MobclickAgent.onPageStart("设置");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置");
		MobclickAgent.onPause(this);
	}

	/**
	 * Can be called repeatedly: it unsubscribes only a live subscriber and then drops the
	 * reference.
	 */
	protected void unsubscribeClear() {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		subscription = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unsubscribeClear();
		if (instance == this) {
			instance = null;
		}
	}

	/** The settings screen while it is open, else null. */
	public static Setting getInstance() {
		return instance;
	}

	/**
	 * The query result is mapped on an io thread and then delivered on the main thread. The
	 * subscription is handed to the base class's addSubscription.
	 */
	final void submitMark(String kw) {
		SettingLogoutSubscriber s = new SettingLogoutSubscriber(this);
		addSubscription(HttpMethods.getInstance().queryByName(kw).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new SettingClearCacheFunc(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(s));
	}

}
