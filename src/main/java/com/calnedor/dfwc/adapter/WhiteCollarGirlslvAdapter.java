/*
 * Shows WhiteCollarBean entries in white_collar_girls_lv_item rows with head image, sex icon,
 * name, a location, age and job line, and a love count. getView recycles rows through a ViewHolder
 * stored as the view tag and rebinds every field on each call; the list is kept by reference, so
 * the caller's edits appear on the next bind.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.WhiteCollarBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;

import java.util.List;

public class WhiteCollarGirlslvAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<WhiteCollarBean> list;
	private ImageLoaderUtils ilu;

	public WhiteCollarGirlslvAdapter(Context context, List<WhiteCollarBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		ilu = new ImageLoaderUtils(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		WhiteCollarBean wcb = list.get(position);
		// Child views are looked up only when a new row is inflated; recycled rows reuse the
		// cached holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.white_collar_girls_lv_item,
					null);
			holder = new ViewHolder();

			holder.img = (ImageView) convertView.findViewById(R.id.riv_white_collar_head);
			holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_white_collar_sex);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_white_collar_name);
			holder.tvLocationAgeJob = (TextView) convertView.findViewById(R.id.tv_white_collar_location_age_job);
			holder.tvLoveCount = (TextView) convertView.findViewById(R.id.tv_white_collar_love_count);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ilu.displayImage(wcb.getHeadUrl(), holder.img, -1);
		// Sex values other than the compared string fall back to the female icon.
		if (wcb.getSex().equals("男")) {
			holder.ivSex.setImageResource(R.drawable.male);
		} else {
			holder.ivSex.setImageResource(R.drawable.female);
		}
		holder.tvName.setText(wcb.getName());
		// The line is built as bracketed location, a space, the age followed by its suffix, then
		// the job, so every row uses the same layout of that text.
		holder.tvLocationAgeJob.setText("[" + wcb.getLocation() + "] "
				+ wcb.getAge() + "岁/" + wcb.getJob());
		holder.tvLoveCount.setText(String.valueOf(wcb.getLoveCount()));

		return convertView;
	}

	private static class ViewHolder {
		ImageView img, ivSex;
		TextView tvName, tvLocationAgeJob, tvLoveCount;
	}
}
