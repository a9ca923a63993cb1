/*
 * Binds a list of WhitewcBean rows into a ListView using two row layouts. Rows whose type is
 * "group" get a category layout with up to three square cells. All other rows get a single-post
 * layout that shows either one image or a colored text block. getView asks getItemViewType for the
 * row's kind, records it in currentType, and hands the bean and any recycled view to category() or
 * personal(). Each of those inflates its layout and caches a ViewHolder on first use, then rebinds
 * every field. The square cell size is computed once in the constructor from the screen width and
 * reused for every category row.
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
import com.calnedor.dfwc.utils.TimeDistance;
import com.calnedor.dfwc.utils.ZodiacUtils;

import java.util.List;

public class BlackWClvAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<WhitewcBean> list;
	private ImageLoaderUtils ilu;
	/**
	 * Side length in pixels of each square category cell; it stays -1 until the constructor calls
	 * calcHeight().
	 */
	private int itemHeight = -1;
	/**
	 * View type codes returned by getItemViewType. They must stay 0 and 1, because
	 * getViewTypeCount reports 2 and ListView expects types from 0 to count minus 1.
	 */
	private int CATEGORY = 0;
	private int PERSONAL = 1;
	/**
	 * Overwritten by every getView call, so it only reflects the row bound most recently.
	 */
	private int currentType = 0; // 开始选项
	private Context mContext;

	/**
	 * The context must be an Activity, because calcHeight() casts it to read the window's display
	 * metrics. The list is held by reference, so changes to it appear after notifyDataSetChanged.
	 */
	public BlackWClvAdapter(Context context, List<WhitewcBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.ilu = new ImageLoaderUtils(context);
		this.mContext = context;
		itemHeight = calcHeight();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Row ids are simply positions, so an id follows a row's place in the list rather than its
	 * bean.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A bean type equal to "group" maps to CATEGORY (0); any other type maps to PERSONAL (1).
	 */
	@Override
	public int getItemViewType(int position) {
		return list.get(position).getType().equals("group") ? CATEGORY
				: PERSONAL;
	}

	/**
	 * Two recycle pools, one per layout, so a convertView handed to category() or personal() was
	 * inflated by that same method and its tag holds the matching holder class.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WhitewcBean wb = list.get(position);
		// The type is looked up here and stored in the shared currentType field before dispatching
		// to the matching binder.
		currentType = getItemViewType(position);
		return currentType == CATEGORY ? category(wb, convertView) : personal(
				wb, convertView);
	}

	/**
	 * Binds a single-post row. With no convertView it inflates black_wc_item and caches its
	 * children in a ViewHolder tag; otherwise it reuses the tagged holder. Every visibility
	 * toggled below is set on both branches, so a recycled row never keeps the previous bean's
	 * image or text mode.
	 */
	private View personal(WhitewcBean wb, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.black_wc_item, null);
			holder = new ViewHolder();
			holder.headImg = (ImageView) convertView
					.findViewById(R.id.riv_black_wc_lv_head_img);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_name);
			holder.tvLove = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_love);
			holder.tvViews = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_views);
			holder.ivSex = (ImageView) convertView
					.findViewById(R.id.iv_black_wc_lv_sex);
			holder.tvLocationAgeJob = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_location_age_job);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_title);
			holder.ivImg = (ImageView) convertView
					.findViewById(R.id.iv_black_wc_lv_item_img);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_item_text);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The head image is a local drawable picked by zodiac code through ZodiacUtils.find, not a
		// downloaded picture.
		holder.headImg.setImageResource(ZodiacUtils.find(wb.getZodiacCode()));
		holder.tvName.setText(wb.getName());

		// Only the exact value "男" picks the male icon; any other value shows the female icon.
		if (wb.getSex().equals("男"))
			holder.ivSex.setImageResource(R.drawable.male);
		else
			holder.ivSex.setImageResource(R.drawable.female);

		holder.tvLove.setText(String.valueOf(wb.getLove()));
		holder.tvViews.setText(String.valueOf(wb.getView()));

		// Builds text in the form "[location] job"; this layout does not show age.
		holder.tvLocationAgeJob.setText("[" + wb.getLocation() + "] "
				+ wb.getJob());

		// A non-null first image URL selects image mode: the picture is shown, the text block is
		// hidden, and the title appears only when non-empty. Otherwise the title itself becomes
		// the body text on a colored background.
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
			// Loads the URL into ivImg, with no_content_img passed as the fallback drawable.
			ilu.displayImage(wb.getImg1Url(), holder.ivImg,R.drawable.no_content_img);

		} else {
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.ivImg.setVisibility(View.GONE);
			holder.tvTitle.setVisibility(View.GONE);
			holder.tvContent.setText(StringUtils.stringToImage(mContext,
					wb.getTitle()));
			// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
			// bean's bgColor must be a valid color string such as #RRGGBB or #AARRGGBB.
			holder.tvContent.setBackgroundColor(Color.parseColor(wb
					.getBgColor()));
		}
		// The time string has its 'T' between date and time replaced by a space before
		// TimeDistance.getDistance turns it into a relative distance.
		holder.tvTime.setText(TimeDistance.getDistance(wb.getTime().replace(
				"T", " ")));

		// A fresh listener is attached on every bind, so a recycled row carries the current bean's
		// user number, name and the string "MainActivity".
		holder.headImg.setOnClickListener(new HeadClickListener(mContext, wb
				.getUserno(), wb.getName(), "MainActivity"));
		return convertView;
	}

	/**
	 * Binds a group row: title, counters, time, and up to three square cells from getCib1 to
	 * getCib3. Each cell is shown as a picture when it has a pic name, or as colored title text
	 * when it does not.
	 */
	private View category(WhitewcBean wb, View convertView) {
		ViewHolderCategory holderCategory;
		if (convertView == null) {
			holderCategory = new ViewHolderCategory();
			convertView = mInflater.inflate(R.layout.black_wc_category_item,
					null);
			holderCategory.ivHead = (ImageView) convertView
					.findViewById(R.id.iv_black_wc_lv_category);
			holderCategory.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_title);
			holderCategory.tvLove = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_love);
			holderCategory.tvViews = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_views);
			holderCategory.tvTime = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_time);
			holderCategory.ivImg1 = (ImageView) convertView
					.findViewById(R.id.iv_black_wc_lv_category_img_1);
			holderCategory.ivImg2 = (ImageView) convertView
					.findViewById(R.id.iv_black_wc_lv_category_img_2);
			holderCategory.ivImg3 = (ImageView) convertView
					.findViewById(R.id.iv_black_wc_lv_category_img_3);

			holderCategory.tvText1 = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_text_1);
			holderCategory.tvText2 = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_text_2);
			holderCategory.tvText3 = (TextView) convertView
					.findViewById(R.id.tv_black_wc_lv_category_text_3);

			convertView.setTag(holderCategory);
		} else {
			holderCategory = (ViewHolderCategory) convertView.getTag();
		}
		// One LayoutParams of itemHeight by itemHeight is shared by whichever cell view is shown
		// in each slot, making them squares. On a 1080px-wide screen at density 3, that gives 340
		// by 340 px.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemHeight,
				itemHeight);

		// Cells are handled in order. A missing cib1 first hides all six cell views, and the cib2
		// and cib3 checks below then re-show only the cells whose bean is present. Likewise, a
		// missing cib2 hides slots 2 and 3.
		if (wb.getCib1() != null) {
			// An empty pic name means a text cell: the image is hidden and the cell's title is
			// drawn on its own background color, which must be parseable by Color.parseColor.
			if (TextUtils.isEmpty(wb.getCib1().getPic())) {
				holderCategory.ivImg1.setVisibility(View.GONE);
				holderCategory.tvText1.setVisibility(View.VISIBLE);
				holderCategory.tvText1.setLayoutParams(lp);
				holderCategory.tvText1.setText(StringUtils.stringToImage(
						mContext, wb.getCib1().getTitle()));
				holderCategory.tvText1.setBackgroundColor(Color.parseColor(wb
						.getCib1().getBgColor()));

			} else {
				holderCategory.ivImg1.setVisibility(View.VISIBLE);
				holderCategory.tvText1.setVisibility(View.GONE);
				holderCategory.ivImg1.setLayoutParams(lp);
				// pic holds only a file name, so the fixed host prefix is prepended to build the
				// URL. no_img_head_small is passed as the fallback drawable.
				ilu.displayImage("http://images.example/"
						+ wb.getCib1().getPic(), holderCategory.ivImg1, R.drawable.no_img_head_small);

			}
		} else {
			holderCategory.ivImg1.setVisibility(View.GONE);
			holderCategory.ivImg2.setVisibility(View.GONE);
			holderCategory.ivImg3.setVisibility(View.GONE);
			holderCategory.tvText1.setVisibility(View.GONE);
			holderCategory.tvText2.setVisibility(View.GONE);
			holderCategory.tvText3.setVisibility(View.GONE);

		}

		// Same picture-or-text rule as the first slot, applied to the second cell.
		if (wb.getCib2() != null) {
			if (TextUtils.isEmpty(wb.getCib2().getPic())) {
				holderCategory.ivImg2.setVisibility(View.GONE);
				holderCategory.tvText2.setVisibility(View.VISIBLE);
				holderCategory.tvText2.setLayoutParams(lp);
				holderCategory.tvText2.setText(StringUtils.stringToImage(
						mContext, wb.getCib2().getTitle()));
				holderCategory.tvText2.setBackgroundColor(Color.parseColor(wb
						.getCib2().getBgColor()));

			} else {
				holderCategory.ivImg2.setVisibility(View.VISIBLE);
				holderCategory.tvText2.setVisibility(View.GONE);
				holderCategory.ivImg2.setLayoutParams(lp);
				ilu.displayImage("http://images.example/"
						+ wb.getCib2().getPic(), holderCategory.ivImg2,R.drawable.no_img_head_small);
			}
		} else {
			holderCategory.ivImg2.setVisibility(View.GONE);
			holderCategory.ivImg3.setVisibility(View.GONE);
			holderCategory.tvText2.setVisibility(View.GONE);
			holderCategory.tvText3.setVisibility(View.GONE);

		}

		// Same rule for the third cell; a missing cib3 hides only slot 3.
		if (wb.getCib3() != null) {
			if (TextUtils.isEmpty(wb.getCib3().getPic())) {
				holderCategory.ivImg3.setVisibility(View.GONE);
				holderCategory.tvText3.setVisibility(View.VISIBLE);
				holderCategory.tvText3.setLayoutParams(lp);
				holderCategory.tvText3.setText(StringUtils.stringToImage(
						mContext, wb.getCib3().getTitle()));
				holderCategory.tvText3.setBackgroundColor(Color.parseColor(wb
						.getCib3().getBgColor()));

			} else {
				holderCategory.ivImg3.setVisibility(View.VISIBLE);
				holderCategory.tvText3.setVisibility(View.GONE);
				holderCategory.ivImg3.setLayoutParams(lp);
				ilu.displayImage("http://images.example/"
						+ wb.getCib3().getPic(), holderCategory.ivImg3,R.drawable.no_img_head_small);

			}
		} else {
			holderCategory.ivImg3.setVisibility(View.GONE);
			holderCategory.tvText3.setVisibility(View.GONE);

		}

		// The title is always prefixed with this fixed bracketed label, giving "[扎堆]" followed by
		// the bean's title.
		String type = "扎堆";
		holderCategory.tvTitle.setText("[" + type + "]" + wb.getTitle());

		holderCategory.tvLove.setText(String.valueOf(wb.getLove()));
		holderCategory.tvViews.setText(String.valueOf(wb.getView()));
		holderCategory.tvTime.setText(TimeDistance.getDistance(wb.getTime()
				.replace("T", " ")));
		return convertView;
	}

	/**
	 * Caches the child views of black_wc_item so rebinding skips findViewById.
	 */
	private static class ViewHolder {
		ImageView headImg;
		TextView tvName;
		TextView tvLove;
		TextView tvViews;
		ImageView ivSex;
		TextView tvLocationAgeJob;
		TextView tvTitle;
		ImageView ivImg;
		TextView tvContent;
		TextView tvTime;

	}

	/**
	 * Caches the child views of black_wc_category_item. The three img/text pairs share the three
	 * cell slots, and category() shows at most one view of each pair.
	 */
	private static class ViewHolderCategory {
		ImageView ivHead;
		TextView tvTitle;
		TextView tvLove;
		TextView tvViews;
		TextView tvTime;
		ImageView ivImg1;
		ImageView ivImg2;
		ImageView ivImg3;
		TextView tvText1;
		TextView tvText2;
		TextView tvText3;

	}

	// 按屏幕宽度（减去 20dp）的三分之一计算格子边长
	private int calcHeight() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		int W = mDisplayMetrics.widthPixels;
		// With widthPixels 1080 and density 3, 20dp is 60px, so (1080 - 60) / 3 = 340. Integer
		// division drops any remainder.
		return (W - dip2px(mContext, 20)) / 3;
	}

	// dp px 转换
	private int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest. For example, 10dp at density 1.75
		// gives 17.5 + 0.5 = 18.0, which becomes 18.
		return (int) (dpValue * scale + 0.5f);
	}

}
