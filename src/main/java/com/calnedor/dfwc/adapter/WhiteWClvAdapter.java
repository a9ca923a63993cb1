/*
 * Feeds WhitewcBean entries into a list with two row layouts: entries whose type is "group" use
 * the category layout with up to three square preview tiles, all others use the personal layout
 * with author details and one image or colored text block. getViewTypeCount and getItemViewType
 * make the list recycle each layout only into rows of the same type, so personal and category can
 * cast the tag to their own holder. The tile side h is computed once in the constructor from the
 * screen width, which requires the context to be an Activity.
 */
package com.calnedor.dfwc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.WhitewcBean;
import com.calnedor.dfwc.listeners.HeadClickListener;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.utils.StringUtils2;
import com.calnedor.dfwc.utils.TimeDistance;
import com.telribex.utils.LogUtils;

import java.util.List;

public class WhiteWClvAdapter extends BaseAdapter {

	private static final String TAG = "WhiteWClvAdapter";
	private LayoutInflater mInflater;
	private List<WhitewcBean> list;
	private ImageLoaderUtils ilu;
	private Context mContext;
	/**
	 * Side length in pixels of each square category tile, set once by calcHeight in the
	 * constructor and not recomputed afterwards.
	 */
	private int h = -1;
	/**
	 * View type ids; they must stay between 0 and getViewTypeCount() minus one for the list's
	 * recycler.
	 */
	private int CATEGORY = 0;
	private int PERSONAL = 1;

	public WhiteWClvAdapter(Context context, List<WhitewcBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		ilu = new ImageLoaderUtils(context);
		this.mContext = context;
		h = calcHeight();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		WhitewcBean wcb = list.get(position);
		// Only the exact string "group" selects the category layout; every other type is treated
		// as personal.
		return (wcb.getType().equals("group") ? CATEGORY : PERSONAL);
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, here the two ids
		// above.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WhitewcBean wb = list.get(position);
		int currentType = getItemViewType(position);
		// Routing by the same type keeps each convertView matched to the holder class its builder
		// expects.
		return (currentType == CATEGORY ? category(wb, convertView)
				: personal(wb, convertView));
	}

	/**
	 * Builds or rebinds a personal row; with a first image URL it shows the image plus an optional
	 * title, otherwise it shows the title as text on the entry's background color.
	 */
	private View personal(WhitewcBean wb, View convertView) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.white_wc_item, null);
			holder = new ViewHolder();

			holder.headImg = (ImageView) convertView
					.findViewById(R.id.riv_white_wc_lv_head_img);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_name);
			holder.tvLove = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_love);
			holder.tvViews = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_views);
			holder.ivSex = (ImageView) convertView
					.findViewById(R.id.iv_white_wc_lv_sex);
			holder.tvLocationAgeJob = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_location_age_job);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_title);
			holder.ivImg = (ImageView) convertView
					.findViewById(R.id.iv_white_wc_lv_item_img);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_item_text);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_date);

			convertView.setTag(holder);
		} else {
			LogUtils.v(TAG, "convertview.tag personal = " + convertView.getTag());
			holder = (ViewHolder) convertView.getTag();
		}

		// A fresh listener per bind keeps a recycled row's head tap tied to the current author's
		// user number.
		holder.headImg.setOnClickListener(new HeadClickListener(mContext, wb
				.getUserno(), "MainActivity"));
		ilu.displayImage(wb.getHeadImgUrl(), holder.headImg,
				R.drawable.no_img_head);
		holder.tvName.setText(wb.getName());
		if (wb.getSex().equals("男")) {
			holder.ivSex.setImageResource(R.drawable.male);
		} else {
			holder.ivSex.setImageResource(R.drawable.female);
		}
		holder.tvLove.setText(String.valueOf(wb.getLove()));
		holder.tvViews.setText(String.valueOf(wb.getView()));
		holder.tvLocationAgeJob.setText("[" + wb.getLocation() + "] "
				+ wb.getAge() + "岁/" + wb.getJob());
		// Both branches set the visibility of the image, content and title views, so a recycled
		// row never shows the previous entry's layout.
		if (wb.getImg1Url() != null) {
			holder.ivImg.setVisibility(View.VISIBLE);
			holder.tvContent.setVisibility(View.GONE);
			if (TextUtils.isEmpty(wb.getTitle())) {
				holder.tvTitle.setVisibility(View.GONE);
			} else {
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText(StringUtils.stringToImage(mContext,
						wb.getTitle()));
			}
			ilu.displayImage(wb.getImg1Url(), holder.ivImg,
					R.drawable.no_content_img);
		} else {
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.ivImg.setVisibility(View.GONE);
			holder.tvTitle.setVisibility(View.GONE);
			holder.tvContent.setText(StringUtils.stringToImage(mContext,
					wb.getTitle()));
			// getBgColor must be a string Color.parseColor accepts, such as "#RRGGBB" or
			// "#AARRGGBB"; anything else throws IllegalArgumentException.
			holder.tvContent.setBackgroundColor(Color.parseColor(wb
					.getBgColor()));
		}
		// The 'T' separator is replaced with a space before TimeDistance.getDistance builds the
		// relative time.
		holder.tvTime.setText(TimeDistance.getDistance(wb.getTime().replace(
				"T", " ")));

		return convertView;
	}

	/**
	 * Builds or rebinds a category row of three tiles; each present item shows either a picture
	 * loaded from a fixed server prefix plus its pic path or, when pic is empty, its title on its
	 * background color.
	 */
	private View category(WhitewcBean wb, View convertView) {
		ViewHolderCategory holderCategory = null;
		if (convertView == null) {
			holderCategory = new ViewHolderCategory();
			convertView = mInflater.inflate(R.layout.white_wc_category_item,
					null);

			holderCategory.ivHead = (ImageView) convertView
					.findViewById(R.id.iv_white_wc_lv_category);
			holderCategory.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_title);
			holderCategory.tvLove = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_love);
			holderCategory.tvViews = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_views);
			holderCategory.tvTime = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_time);
			holderCategory.ivImg1 = (ImageView) convertView
					.findViewById(R.id.iv_white_wc_lv_category_img_1);
			holderCategory.ivImg2 = (ImageView) convertView
					.findViewById(R.id.iv_white_wc_lv_category_img_2);
			holderCategory.ivImg3 = (ImageView) convertView
					.findViewById(R.id.iv_white_wc_lv_category_img_3);
			holderCategory.tvText1 = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_text_1);
			holderCategory.tvText2 = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_text_2);
			holderCategory.tvText3 = (TextView) convertView
					.findViewById(R.id.tv_white_wc_lv_category_text_3);

			convertView.setTag(holderCategory);
		} else {
			LogUtils.v(TAG, "convertview.tag category = " + convertView.getTag());
			holderCategory = (ViewHolderCategory) convertView.getTag();
		}

		// One h by h layout params object is shared by all tiles so the three stay the same square
		// size.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(h, h);
		if (wb.getCib1() != null) {
			if (TextUtils.isEmpty(wb.getCib1().getPic())) {
				holderCategory.ivImg1.setVisibility(View.GONE);
				holderCategory.tvText1.setVisibility(View.VISIBLE);
				holderCategory.tvText1.setLayoutParams(lp);
				holderCategory.tvText1.setText(StringUtils2.stringToImage(
						mContext, wb.getCib1().getTitle()));
				holderCategory.tvText1.setBackgroundColor(Color.parseColor(wb
						.getCib1().getBgColor()));
			} else {
				holderCategory.ivImg1.setVisibility(View.VISIBLE);
				holderCategory.tvText1.setVisibility(View.GONE);
				holderCategory.ivImg1.setLayoutParams(lp);
				ilu.displayImage(
						"http://www.app-server.example/"
								+ wb.getCib1().getPic(), holderCategory.ivImg1,
						R.drawable.no_img_head_small);
			}
		} else {
			// A missing first item hides all six tile views; the later blocks still run on their
			// own, so a present second or third item shows its tile again.
			holderCategory.ivImg1.setVisibility(View.GONE);
			holderCategory.ivImg2.setVisibility(View.GONE);
			holderCategory.ivImg3.setVisibility(View.GONE);
			holderCategory.tvText1.setVisibility(View.GONE);
			holderCategory.tvText2.setVisibility(View.GONE);
			holderCategory.tvText3.setVisibility(View.GONE);
		}
		if (wb.getCib2() != null) {
			if (TextUtils.isEmpty(wb.getCib2().getPic())) {
				holderCategory.ivImg2.setVisibility(View.GONE);
				holderCategory.tvText2.setVisibility(View.VISIBLE);
				holderCategory.tvText2.setLayoutParams(lp);
				holderCategory.tvText2.setText(StringUtils2.stringToImage(
						mContext, wb.getCib2().getTitle()));
				holderCategory.tvText2.setBackgroundColor(Color.parseColor(wb
						.getCib2().getBgColor()));
			} else {
				holderCategory.ivImg2.setVisibility(View.VISIBLE);
				holderCategory.tvText2.setVisibility(View.GONE);
				holderCategory.ivImg2.setLayoutParams(lp);
				ilu.displayImage(
						"http://www.app-server.example/"
								+ wb.getCib2().getPic(), holderCategory.ivImg2,
						R.drawable.no_img_head_small);
			}
		} else {
			// A missing second item hides tiles two and three before the third block decides tile
			// three.
			holderCategory.ivImg2.setVisibility(View.GONE);
			holderCategory.ivImg3.setVisibility(View.GONE);
			holderCategory.tvText2.setVisibility(View.GONE);
			holderCategory.tvText3.setVisibility(View.GONE);
		}
		if (wb.getCib3() != null) {
			if (TextUtils.isEmpty(wb.getCib3().getPic())) {
				holderCategory.ivImg3.setVisibility(View.GONE);
				holderCategory.tvText3.setVisibility(View.VISIBLE);
				holderCategory.tvText3.setLayoutParams(lp);
				holderCategory.tvText3.setText(StringUtils2.stringToImage(
						mContext, wb.getCib3().getTitle()));
				holderCategory.tvText3.setBackgroundColor(Color.parseColor(wb
						.getCib3().getBgColor()));
			} else {
				holderCategory.ivImg3.setVisibility(View.VISIBLE);
				holderCategory.tvText3.setVisibility(View.GONE);
				holderCategory.ivImg3.setLayoutParams(lp);
				ilu.displayImage(
						"http://www.app-server.example/"
								+ wb.getCib3().getPic(), holderCategory.ivImg3,
						R.drawable.no_img_head_small);
			}
		} else {
			holderCategory.ivImg3.setVisibility(View.GONE);
			holderCategory.tvText3.setVisibility(View.GONE);
		}

		// The title is prefixed with a fixed bracketed label, giving "[label]title".
		String type = "扎堆";
		holderCategory.tvTitle.setText("[" + type + "]" + wb.getTitle());
		holderCategory.tvLove.setText(String.valueOf(wb.getLove()));
		holderCategory.tvViews.setText(String.valueOf(wb.getView()));
		holderCategory.tvTime.setText(TimeDistance.getDistance(wb.getTime()
				.replace("T", " ")));

		return convertView;
	}

	private static class ViewHolder {
		ImageView headImg, ivSex, ivImg;
		TextView tvName, tvLove, tvViews, tvLocationAgeJob, tvTitle,
				tvContent, tvTime;
	}

	private static class ViewHolderCategory {
		ImageView ivHead, ivImg1, ivImg2, ivImg3;
		TextView tvTitle, tvText1, tvText2, tvText3, tvTime, tvLove, tvViews;
	}

	/**
	 * Splits the screen width less 20 dp into three equal parts; a 1080 px width at density 3
	 * gives (1080 - 60) / 3 = 340 px per tile. Casting the context to Activity throws
	 * ClassCastException for any other context.
	 */
	private int calcHeight() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		int W = mDisplayMetrics.widthPixels;
		return (W - dip2px(mContext, 20)) / 3;
	}

	private int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 1.5 gives
		// 30.5, truncated to 30.
		return (int) (dpValue * scale + 0.5f);
	}
}
