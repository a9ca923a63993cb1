package com.calnedor.dfwc.whitecollar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnedor.dfwc.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Bottom tab host. Subclasses call setHostActivity and the other setters before super.onCreate,
 * which builds the TabHost: WfyTabContentFactory inflates each tab's layout, TabChangeListener
 * restyles the indicators. Tab 0 is selected first.
 */
public abstract class WFYBottomTabActivity extends FragmentActivity {
	Context context;
	int currentTab = 0;
	int normalTextColor;
	int selectedTextColor;
	int tabBarColor;
	int tabBarSelectedColor;
	/** Row 0 holds the normal icons and row 1 the selected ones; the column is the tab index. */
	int[][] tabIconIds;
	int[] tabLayoutIds;
	private String[] tabTitles;
	private String[] tabTags;
	private TabHost tabHost;
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wfy_bottom_tab_activity);
		onContentViewSet();
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabHost.getTabWidget().setBackgroundColor(tabBarColor);
		for (int i = 0; i < tabLayoutIds.length; i++) {
			View indicator = LayoutInflater.from(context).inflate(R.layout.wfy_bottom_tab, null);
			// TabHost selects the first tab added, so tab 0 starts highlighted.
			int row = i == currentTab ? 1 : 0;
			if (row == 1) {
				highlightTabView(indicator);
			} else {
				resetTabView(indicator);
			}
			((ImageView) indicator.findViewById(R.id.a76)).setImageResource(tabIconIds[row][i]);
			TextView title = (TextView) indicator.findViewById(R.id.a78);
			title.setText(tabTitles[i]);
			title.setTextColor(row == 1 ? selectedTextColor : normalTextColor);
			tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator(indicator).setContent(new WfyTabContentFactory(this, i)));
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this, tabHost));
	}

	/** Called right after the content view is set, before the tabs are built. */
	protected abstract void onContentViewSet();

	public void setHostActivity(Activity activity) {
		context = activity;
	}

	public void setTabTitles(String[] titles, int normalColor, int selectedColor) {
		tabTitles = titles;
		normalTextColor = normalColor;
		selectedTextColor = selectedColor;
	}

	/** A selected color of 0 leaves the selected tab on the bar color. */
	public void setTabBarColors(int color, int selectedColor) {
		tabBarColor = color;
		tabBarSelectedColor = selectedColor;
	}

	public void setTabIcons(int[][] iconIds) {
		tabIconIds = iconIds;
	}

	public void setTabFragmentTags(String[] tags) {
		tabTags = tags;
	}

	public void setTabLayouts(int[] layoutIds) {
		tabLayoutIds = layoutIds;
	}

	public void setCurrentTab(int index) {
		tabHost.setCurrentTab(index);
	}

	/** Shows count on the tab's badge, or hides the badge. */
	public void setTabBadge(int index, boolean show, int count) {
		TextView badge = (TextView) tabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.a77);
		badge.setText(String.valueOf(count));
		badge.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void highlightTabView(View view) {
		view.setBackgroundColor(tabBarSelectedColor != 0 ? tabBarSelectedColor : tabBarColor);
	}

	void resetTabView(View view) {
		view.setBackgroundColor(tabBarColor);
	}

	public void addSubscription(Subscription subscription) {
		subscriptions.add(subscription);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		subscriptions.unsubscribe();
	}
}
