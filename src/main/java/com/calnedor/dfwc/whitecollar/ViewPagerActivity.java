/*
 * Shows a swipeable pager of image URLs passed as "img", starting at index "flag", with a row of
 * dots marking the current page. With a "type" extra and no nonzero "userno", the user's own
 * album, a deletable adapter is used. Its delete callback removes the entry, rebuilds the dots,
 * selects a page and notifies the album screen through AlbumDeleteNotify. Otherwise a read-only
 * adapter is used. iPIndex holds the selected page and is shared by the dots and the page
 * listener.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.Observer.AlbumDeleteNotify;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.AlbumDeletePagerAdapter;
import com.calnedor.dfwc.adapter.AlbumPagerAdapter;
import com.calnedor.dfwc.interfaces.IAlbumChangeListener;
import me.nereo.multi_image_selector.view.HackyViewPager;
import com.calnedor.dfwc.personal.UserAlbum;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends FragmentActivity {
	private static final String TAG = ViewPagerActivity.class.getSimpleName();
	private Context mContext;
	private ViewPager mViewPager;
	private LinearLayout llIndicator;
	private List<String> list;
	private int width;
	private int height;
	private List<View> listViews;
	private AlbumPagerAdapter apa;
	private AlbumDeletePagerAdapter adpa;
	private String type = null;
	private int userno = 0;
	private List<Integer> idList;
	/**
	 * Index of the selected page; it also tells the page listener which dot to reset.
	 */
	private int iPIndex = 0;
	private AlbumDeleteNotify adn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		DFWCApplication.addActivity(this);
		
		mContext = this;
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		list = getIntent().getStringArrayListExtra("img");// 初始把大图列表传过来
		width = getIntent().getExtras().getInt("width");
		height = getIntent().getExtras().getInt("height");
		iPIndex = getIntent().getIntExtra("flag", 0);
		Bundle b = getIntent().getExtras();
		if (b.containsKey("userno")) {
			userno = b.getInt("userno");
		}
		// userno stays 0 when the extra is absent or zero, which marks the album as the user's
		// own.
		if (b.containsKey("type") && userno == 0) {//是我的相册
			type = b.getString("type");
			idList = b.getIntegerArrayList("id");
			adpa = new AlbumDeletePagerAdapter(this, list, idList, iPIndex,width, height, type, userno);
			adpa.setChangeListener(new IAlbumChangeListener() {// 这个照片删除后触发回调，更新

						@Override
						public void delete(int position) {
							list.remove(position);

							// Deleting the last image leaves the screen, and the album is still
							// notified of the removal.
							if (list.size() == 0) {//没有图片了就退出
								ViewPagerActivity.this.onBackPressed();
								update(position);
							} else {
								// After deleting the first page, index 1 is selected; otherwise
								// index 0. A single remaining image forces 0. For example,
								// deleting index 0 of three leaves two, with index 1 selected.
								if(position==0){
									iPIndex=1;
								}else{
									iPIndex=0;
								}
								if(list.size()==1){
									iPIndex=0;
								}
						
								addIndicator(iPIndex);
								adpa.notifyDataSetChanged();// 先刷新数据
								mViewPager.setCurrentItem(iPIndex);// 后刷新指示器

								update(position);
							}
						}
					});

			mViewPager.setAdapter(adpa);
		} else {
			apa = new AlbumPagerAdapter(this, list, iPIndex,
					width, height, type, userno);
			mViewPager.setAdapter(apa);
		}

		llIndicator = (LinearLayout) findViewById(R.id.ll_view_pager_indicator);
		
		//进入时，需要改变的小圆点
		addIndicator(iPIndex);
		
		mViewPager.setCurrentItem(iPIndex);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 切换页面时，需要改变小圆点
				listViews.get(position).setBackgroundResource(
						R.drawable.bottom_indicator_sel);

				// Only the previously selected dot is reset. This relies on listViews matching the
				// list size, which addIndicator restores after each change.
				if (iPIndex != position) {
					listViews.get(iPIndex).setBackgroundResource(
							R.drawable.bottom_indicator_unsel);
					iPIndex = position;
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void update(int position){
		// The notifier is created once, attached to UserAlbum's current instance, and then given
		// the deleted position.
		if (adn == null) {
			adn = new AlbumDeleteNotify();
			adn.attach(UserAlbum.getInstance());
		}
		adn.change(position);
}
	
	/**
	 * 添加底部的小点
	 * **/
	private void addIndicator(int index) {
		// Rebuilds every dot from scratch, so the row always matches the current list size; each
		// dot is 10 by 10 pixels.
		listViews = new ArrayList<View>();
		llIndicator.removeAllViews();
		listViews.clear();// 清空以前的旧数据
		for (int i = 0; i < list.size(); i++) {
			View v = new View(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(3, 3, 3, 8);
			v.setLayoutParams(params);
			if (i == index) {
				v.setBackgroundResource(R.drawable.bottom_indicator_sel);
			} else {
				v.setBackgroundResource(R.drawable.bottom_indicator_unsel);
			}
			listViews.add(v);
			llIndicator.addView(v);
		}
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
}
