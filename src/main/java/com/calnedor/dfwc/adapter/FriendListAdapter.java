/*
 * Shows FriendListBean entries in a ListView, each row with a round head picture, user name, sex
 * icon and location line. getView inflates friend_list_item only when no view is recycled and
 * caches its children in a ViewHolder. It then rebinds every field from the bean at that position.
 * The static DFWCApplication.isNight flag switches the name text to white and drops the age from
 * the location line.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.FriendListBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<FriendListBean> list;
	private ImageLoaderUtils ilu;

	public FriendListAdapter(Context context, List<FriendListBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.ilu = new ImageLoaderUtils(context);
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
		FriendListBean flb = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.friend_list_item, null);
			holder = new ViewHolder();
			holder.rivHead = (RoundedImageView) convertView
					.findViewById(R.id.riv_friend_list_img);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_friend_list_name);
			holder.ivSex = (ImageView) convertView
					.findViewById(R.id.iv_friend_sex);
			holder.tvLocationAgeJob = (TextView) convertView
					.findViewById(R.id.tv_friend_list_location_age_job);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Night mode shows "location/job". Day mode shows "location/age岁/job", so an age of 28
		// appears as "/28岁/" between location and job.
		if (DFWCApplication.isNight) {
			holder.tvName.setTextColor(Color.parseColor("#ffffff"));
			holder.tvLocationAgeJob.setText(flb.getLocation() + "/"
					+ flb.getJob());
		} else
			holder.tvLocationAgeJob.setText(flb.getLocation() + "/"
					+ flb.getAge() + "岁/" + flb.getJob());
		// The head picture is loaded from the bean's picfile through ImageLoaderUtils, with -1
		// passed where other calls pass a fallback drawable id.
		ilu.displayImage(flb.getPicfile(), holder.rivHead, -1);
		holder.tvName.setText(flb.getUsername());
		// Only the exact value "男" selects the male icon; any other value shows the female icon.
		if (flb.getSex().equals("男"))
			holder.ivSex.setImageResource(R.drawable.male);
		else
			holder.ivSex.setImageResource(R.drawable.female);

		return convertView;
	}

	private static class ViewHolder {
		RoundedImageView rivHead;
		TextView tvName;
		ImageView ivSex;
		TextView tvLocationAgeJob;
	}
}
