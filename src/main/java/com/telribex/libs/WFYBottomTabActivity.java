/*
 * A base activity that builds a bottom tab bar on a TabHost, resolving every layout, view id and
 * drawable by name in the target context's package. Subclasses supply the texts, drawable names,
 * content layout names and background styling through the setters, and onCreate reads them at
 * once. initViews creates one indicator per tab, pairs the indicators with content layouts and
 * selects tab 1 at start. A change listener then gives the previously selected tab the normal
 * style and the newly selected tab the pressed style.
 */
package com.telribex.libs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public abstract class WFYBottomTabActivity extends FragmentActivity {
	// Context变量
	private Context mTargetCtx;
	// 包名
	private String mCtxName;
	// Resource变量
	private Resources mRes;

	// Tab背景颜色
	private int mTabBackground;
	// Tab背景按下颜色
	private int mTabBackgroundPressed;

	// Tab背景资源名
	private String mTabBackgrounRes;
	// Tab背景按下资源名
	private String mTabBackgroundPreRes;

	// 图片资源
	private String iTab[][];
	// 字体颜色
	private int mTabColor;
	// 字体按下颜色
	private int mTabPressedColor;

	// 标签名字
	private String[] mTabText;
	// 内容名
	private String[] mContent;

	// Tab索引
	private int iTabIndex = 0;

	/**
	 * Precondition: setTargetContext and the other setters must run before this method, because
	 * mTargetCtx, mTabText, iTab and mContent are used right away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 取得目标Context的包名
		mCtxName = mTargetCtx.getPackageName();
		// Resources come from this activity, but every lookup by name uses the target context's
		// package.
		mRes = this.getResources();

		// 加载布局资源
		setContentView(mRes.getIdentifier("wfy_bottom_tab_activity", "layout", mCtxName));

		// 视图的设置
		initViews();
	}

	/**
	 * 初始化Context
	 * @param mCtx
	 */
	public void setTargetContext(Context mCtx) {
		mTargetCtx = mCtx;
	}

	/**
	 * 设置背景颜色
	 * @param tabBackground
	 * @param tabBackgroundPressed
	 */
	public void setTabBackgroundColor(int tabBackground, int tabBackgroundPressed) {
		mTabBackground = tabBackground;
		mTabBackgroundPressed = tabBackgroundPressed;
	}

	/**
	 * 设置背景资源
	 * @param tabBackgroundRes
	 * @param tabBackgroundPreRes
	 */
	public void setTabBackgroundResource(String tabBackgroundRes, String tabBackgroundPreRes) {
		mTabBackgrounRes = tabBackgroundRes;
		mTabBackgroundPreRes = tabBackgroundPreRes;
	}

	/**
	 * 设置ImgRes
	 * @param tabImgRes
	 */
	public void setTabImg(String[][] tabImgRes) {
		iTab = tabImgRes;
	}

	/**
	 * 设置Tab显示
	 * @param tabTxt
	 * @param txtColor
	 * @param txtPreColor
	 */
	public void setTabText(String[] tabTxt, int txtColor, int txtPreColor) {
		mTabText = tabTxt;
		mTabColor = txtColor;
		mTabPressedColor = txtPreColor;
	}

	/**
	 * 内容里存放xml名
	 * @param content
	 */
	public void setContent(String[] content) {
		mContent = content;
	}

	/**
	 * 视图初始化
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		// Indicators are indexed by tab text, while tabs are added per content name. So mContent
		// must not be longer than mTabText, and both rows of iTab need an entry for every index.
		RelativeLayout[] rl = new RelativeLayout[mTabText.length];

		// 自定义Tab的设置
		for (int i = 0; i < mTabText.length; i++) {
			rl[i] = (RelativeLayout) LayoutInflater.from(mTargetCtx).inflate(mRes.getIdentifier("wfy_bottom_tab", "layout", mCtxName), null);
			ImageView iv = (ImageView) rl[i].findViewById(mRes.getIdentifier("wfy_iv_bottom_tab", "id", mCtxName));
			TextView tv = (TextView) rl[i].findViewById(mRes.getIdentifier("wfy_tv_bottom_tab", "id", mCtxName));
			tv.setText(mTabText[i]);

			// Only index 1 starts in the pressed style, matching the setCurrentTab(1) call at the
			// end.
			switch (i) {
				// 默认选中的Tab
				case 1:
					setViewBackgroundPre(rl[i]);
					// Row 1 of iTab holds the pressed drawable names and row 0 the normal ones,
					// each indexed by tab position.
					iv.setBackgroundResource(mRes.getIdentifier(iTab[1][i], "drawable", mCtxName));
					tv.setTextColor(mTabPressedColor);
					break;

				// 其他值
				default:
					setViewBackground(rl[i]);
					iv.setBackgroundResource(mRes.getIdentifier(iTab[0][i], "drawable", mCtxName));
					tv.setTextColor(mTabColor);
					break;
			}
		}

		// 画面Content的设置
		final TabHost tabHost = (TabHost) findViewById(mRes.getIdentifier("wfy_tabhost", "id", mCtxName));
		// TabHost requires its TabWidget under the framework id "tabs", so it is looked up in the
		// android package.
		TabWidget tabWidget = (TabWidget) findViewById(mRes.getIdentifier("tabs", "id", "android"));
		setViewBackground(tabWidget);

		// setup must come before addTab, because this TabHost is not hosted by a TabActivity.
		tabHost.setup();

		for (int i = 0; i < mContent.length; i++) {
			// Each tab's tag doubles as the name of its content layout, which is inflated by this
			// factory when TabHost asks for the tab's content.
			TabHost.TabContentFactory factory = new TabHost.TabContentFactory() {
				@Override
				public View createTabContent(String tag) {
					View v = LayoutInflater.from(mTargetCtx).inflate(mRes.getIdentifier(tag, "layout", mCtxName), null);
					return v;
				}
			};

			tabHost.addTab(tabHost.newTabSpec(mContent[i])
					.setIndicator(rl[i])
					.setContent(factory));
		}

		// Tab切换事件
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// iTabIndex still points at the previously selected tab, so that tab is first
				// reset to the normal background, icon and text color.
				View v = tabHost.getTabWidget().getChildAt(iTabIndex);
				setViewBackground(v);
				ImageView iv = (ImageView) v.findViewById(mRes.getIdentifier("wfy_iv_bottom_tab", "id", mCtxName));
				iv.setBackgroundResource(mRes.getIdentifier(iTab[0][iTabIndex], "drawable", mCtxName));
				TextView tv = (TextView) v.findViewById(mRes.getIdentifier("wfy_tv_bottom_tab", "id", mCtxName));
				tv.setTextColor(mTabColor);

				v = tabHost.getCurrentTabView();
				// The index is updated before the pressed styling, so the next change knows which
				// tab to reset.
				iTabIndex = tabHost.getCurrentTab();
				setViewBackgroundPre(v);
				iv = (ImageView) v.findViewById(mRes.getIdentifier("wfy_iv_bottom_tab", "id", mCtxName));
				iv.setBackgroundResource(mRes.getIdentifier(iTab[1][iTabIndex], "drawable", mCtxName));
				tv = (TextView) v.findViewById(mRes.getIdentifier("wfy_tv_bottom_tab", "id", mCtxName));
				tv.setTextColor(mTabPressedColor);
			}
		});

		// The first addTab made tab 0 current, so this switch fires the listener. It resets tab 0,
		// styles tab 1 as pressed and sets iTabIndex to 1, which requires at least two tabs.
		tabHost.setCurrentTab(1);
	}

	/**
	 * 设置视图背景
	 * @param v
	 */
	private void setViewBackground(View v) {
		// A drawable name, when given, takes precedence; an empty or null name falls back to the
		// color int, where 0 is transparent.
		if (TextUtils.isEmpty(mTabBackgrounRes)) {
			v.setBackgroundColor(mTabBackground);
		} else {
			v.setBackgroundResource(mRes.getIdentifier(mTabBackgrounRes, "drawable", mCtxName));
		}
	}

	/**
	 * 设置视图按下背景
	 * @param v
	 */
	private void setViewBackgroundPre(View v) {
		// With no drawable name and a pressed color of 0, the view keeps whatever background it
		// already had.
		if (TextUtils.isEmpty(mTabBackgroundPreRes)) {
			if(mTabBackgroundPressed!=0){
				v.setBackgroundColor(mTabBackgroundPressed);
			}
		} else {
			v.setBackgroundResource(mRes.getIdentifier(mTabBackgroundPreRes, "drawable", mCtxName));
		}
	}
}
