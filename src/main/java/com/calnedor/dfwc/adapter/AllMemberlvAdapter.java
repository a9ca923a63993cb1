/*
 * Fills a member list: each row shows an avatar loaded from the member's picture URL, a sex icon,
 * the user name and a line with location, age and job. Rows are recycled through a ViewHolder kept
 * in the row's tag, so view lookups run only when a row is first inflated.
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
import com.calnedor.dfwc.bean.MemberBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;

import java.util.List;

public class AllMemberlvAdapter extends BaseAdapter {
	private List<MemberBean> list;
	private LayoutInflater mInflater;
	private ImageLoaderUtils ilu;
	private Context mContext;

	public AllMemberlvAdapter(Context context, List<MemberBean> data) {
		mInflater = LayoutInflater.from(context);
		list = data;
		ilu = new ImageLoaderUtils(context);
		mContext = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MemberBean mb = (MemberBean) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.all_member_lv_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.riv_all_member_head);
			holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_all_member_sex);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_all_member_name);
			holder.tvLocationAgeJob = (TextView) convertView.findViewById(R.id.tv_all_member_location_age_job);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ilu.displayImage(mb.getPicfile(), holder.img, R.drawable.no_img_head);
		// Only the exact string "男" shows the male icon; any other value, including an empty one,
		// shows the female icon.
		if (mb.getSex().equals("男")) {
			holder.ivSex.setImageResource(R.drawable.male);
		} else {
			holder.ivSex.setImageResource(R.drawable.female);
		}
		holder.tvName.setText(mb.getUsername());
		// For location X, age 25 and job Y, this shows "[X] 25岁/Y".
		holder.tvLocationAgeJob.setText("[" + mb.getLocation() + "] " + mb.getAge() + "岁" + "/" + mb.getJob());
		return convertView;
	}
	
	/**
	 * Holds the four child views found once per inflated row, so rebinding a recycled row skips
	 * findViewById.
	 */
	private static class ViewHolder{
		ImageView img;
		ImageView ivSex;
		TextView tvName;
		TextView tvLocationAgeJob;
	}
}
