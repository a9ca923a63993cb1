/*
 * Binds CategoryDetailBean posts into a ListView with one row layout, switching some text and
 * colors on the static DFWCApplication.isNight flag. getView reuses or creates a ViewHolder, then
 * fills in the author block: head picture, name, sex, time and location line. It then fills the
 * body, which is either a nested image grid or a colored text block. Next comes an optional grid
 * of liker images with its click listener, followed by the love, comment and share counts. Each
 * nested grid gets a new CategoryDetailSgvAdapter or CategoryDetailLoveSgvAdapter on every bind.
 */
package com.calnedor.dfwc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.CategoryDetailBean;
import com.calnedor.dfwc.listeners.HeadClickListener;
import com.calnedor.dfwc.listeners.PraiseGridViewItemClickListener;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.utils.TimeDistance;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.views.ScrollGridView;

import java.util.List;

public class CategoryDetaillvAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = CategoryDetaillvAdapter.class
			.getSimpleName();
	private LayoutInflater mInflater;
	private List<CategoryDetailBean> list;
	private ImageLoaderUtils ilu;
	private Context mContext;

	/**
	 * The list is held by reference and read on every getCount and getView call.
	 */
	public CategoryDetaillvAdapter(Context context,
			List<CategoryDetailBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.ilu = new ImageLoaderUtils(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryDetailBean cdb = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.category_detail_item,
					null);
			holder = new ViewHolder();
			holder.rivHead = (RoundedImageView) convertView
					.findViewById(R.id.riv_category_detail_lv_head_img);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_category_detail_lv_name);
			holder.ivSex = (ImageView) convertView
					.findViewById(R.id.iv_category_detail_lv_sex);
			holder.tvLocationAgeJob = (TextView) convertView
					.findViewById(R.id.tv_category_detail_lv_location_age_job);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_category_detail_lv_time);

			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_category_detail_lv_title);
			holder.sgvImg = (GridView) convertView
					.findViewById(R.id.sgv_category_detail_img);
			holder.sgvLoveImg = (ScrollGridView) convertView
					.findViewById(R.id.sgv_category_detail_love_img);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_category_detail_lv_item_text);
			holder.tvLove = (TextView) convertView
					.findViewById(R.id.tv_category_detail_love);
			holder.tvComment = (TextView) convertView
					.findViewById(R.id.tv_category_detail_comment);
			holder.tvShare = (TextView) convertView
					.findViewById(R.id.tv_category_detail_share);
			holder.dash = convertView.findViewById(R.id.v_category_detail_dash);
			holder.ivLove = (ImageView) convertView
					.findViewById(R.id.iv_category_detail_love_label);
			// The black background is applied only when a row is inflated while night mode is on;
			// reused rows skip this step.
			if (DFWCApplication.isNight) {
				convertView.setBackgroundColor(Color.parseColor("#000000"));
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置头像点击监听事件
		holder.rivHead.setOnClickListener(new HeadClickListener(mContext,
				cdb.getUserno(), cdb.getName(),
				DFWCApplication.isNight ? "CategoryDetailBlack"
						: "CategoryDetail"));
		// 设置爱心是否点亮
		if (cdb.isLove())
			holder.ivLove.setImageResource(R.drawable.white_collar_love);
		else
			holder.ivLove.setImageResource(R.drawable.detail_love);
		// 设置头像
		ilu.displayImage(cdb.getHeadUrl(), holder.rivHead, -1);
		// 设置名字
		holder.tvName.setText(cdb.getName());
		// 设置性别
		if (cdb.getSex().equals("男"))
			holder.ivSex.setImageResource(R.drawable.male);
		else
			holder.ivSex.setImageResource(R.drawable.female);

		// A 'T' separator in the time string is replaced by a space before
		// TimeDistance.getDistance computes the relative time.
		holder.tvTime.setText(TimeDistance.getDistance(cdb.getTime().replace(
				"T", " ")));
		// 设置地址、年龄、工作信息
		if (DFWCApplication.isNight)
			holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] "
					+ cdb.getJob());
		else
			holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] "
					+ cdb.getAge() + "岁" + "/" + cdb.getJob());

		// A non-null, non-empty image list selects grid mode. Otherwise the title is shown as body
		// text on the bean's bgColor, which Color.parseColor must be able to parse.
		if (cdb.getImg() != null && cdb.getImg().size() > 0) {
			holder.sgvImg.setVisibility(View.VISIBLE);
			holder.tvContent.setVisibility(View.GONE);
			if (TextUtils.isEmpty(cdb.getTitle())) {
				holder.tvTitle.setVisibility(View.GONE);
			} else {
				holder.tvTitle.setVisibility(View.VISIBLE);
				if (DFWCApplication.isNight)
					holder.tvTitle.setTextColor(Color.parseColor("#ffffff"));
				holder.tvTitle.setText(StringUtils.stringToImage(mContext,
						cdb.getTitle()));
			}
			// One image gets a single-column grid; two or more get three columns. For example,
			// five images fill one row of three and one row of two.
			if (cdb.getImg().size() == 1) {
				holder.sgvImg.setNumColumns(1);
				CategoryDetailSgvAdapter cdsa = new CategoryDetailSgvAdapter(
						mContext, cdb.getImg());
				holder.sgvImg.setAdapter(cdsa);
			} else {
				holder.sgvImg.setNumColumns(3);
				CategoryDetailSgvAdapter cdsa = new CategoryDetailSgvAdapter(
						mContext, cdb.getImg());
				holder.sgvImg.setAdapter(cdsa);
			}
		} else {
			holder.tvTitle.setVisibility(View.GONE);
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.sgvImg.setVisibility(View.GONE);
			holder.tvContent.setText(StringUtils.stringToImage(mContext,
					cdb.getTitle()));
			holder.tvContent.setBackgroundColor(Color
					.parseColor(cdb.getBgColor()));
		}

		// The dashed divider and the liker grid appear only when loveImg has at least one entry.
		if (cdb.getLoveImg() != null && cdb.getLoveImg().size() > 0) {
			holder.dash.setVisibility(View.VISIBLE);
			// setLayerType exists only from API 11, so the software layer for the divider is
			// requested only on those versions.
			if (Build.VERSION.SDK_INT >= 11) {
				holder.dash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			holder.sgvLoveImg.setVisibility(View.VISIBLE);
			CategoryDetailLoveSgvAdapter cdlsa = new CategoryDetailLoveSgvAdapter(
					mContext, cdb.getLoveImg());
			holder.sgvLoveImg.setAdapter(cdlsa);
			// The click listener receives the post's keyno, a screen string chosen by night mode,
			// and the same loveImg list the grid shows.
			holder.sgvLoveImg.setOnItemClickListener(new PraiseGridViewItemClickListener(
					mContext, cdb.getKeyno(),
					DFWCApplication.isNight ? "CategoryDetailBlack"
							: "CategoryDetail", cdb.getLoveImg()));
		} else {
			holder.dash.setVisibility(View.GONE);
			holder.sgvLoveImg.setVisibility(View.GONE);
		}
		// Counts go through String.valueOf so setText gets text. An int argument would be treated
		// as a string resource id.
		holder.tvLove.setText(String.valueOf(cdb.getLove()));
		holder.tvComment.setText(String.valueOf(cdb.getComment()));
		holder.tvShare.setText(String.valueOf(cdb.getShare()));
		return convertView;
	}

	/**
	 * Holds the row's child views, found once at inflation. dash is a plain View used as the
	 * divider shown alongside the liker grid.
	 */
	private static class ViewHolder {
		RoundedImageView rivHead;
		TextView tvName;
		ImageView ivSex;
		TextView tvLocationAgeJob;
		TextView tvTitle;
		GridView sgvImg;
		ScrollGridView sgvLoveImg;
		View dash;
		TextView tvContent;
		TextView tvLove;
		TextView tvComment;
		TextView tvShare;
		TextView tvTime;
		ImageView ivLove;
	}

}
