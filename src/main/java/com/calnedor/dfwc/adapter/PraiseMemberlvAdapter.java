/*
 * Lists the members who liked an item, drawing each FriendListBean with the friend_list_item
 * layout. getView recycles rows through a ViewHolder. It sets the avatar, username, sex icon, and
 * a slash-joined location, age and job line. The adapter has no night-mode handling and no click
 * listeners.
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
import com.calnedor.dfwc.bean.FriendListBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

/**
 * 点赞人员列表适配器。
 */
public class PraiseMemberlvAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing the list.
     */
    private List<FriendListBean> list;
    private ImageLoaderUtils ilu;
    private LayoutInflater mInflater;

    public PraiseMemberlvAdapter(Context context, List<FriendListBean> list) {
        mInflater = LayoutInflater.from(context);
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
        FriendListBean flb = list.get(position);

        ViewHolder holder;

        // Only new rows inflate and look up views; recycled rows reuse the holder stored in the
        // tag.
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

        ilu.displayImage(flb.getPicfile(), holder.rivHead, -1);
        holder.tvName.setText(flb.getUsername());

        // The sex must be non-null; any value other than the literal shows the female icon.
        if (flb.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.drawable.male);
        } else {
            holder.ivSex.setImageResource(R.drawable.female);
        }

        // Unlike the other adapters there are no brackets: location "A", age 30 and job "B" give
        // "A/30岁/B".
        holder.tvLocationAgeJob.setText(flb.getLocation() + "/" + flb.getAge()
                + "岁/" + flb.getJob());
        return convertView;
    }

    private static class ViewHolder {
        RoundedImageView rivHead;
        TextView tvName;
        ImageView ivSex;
        TextView tvLocationAgeJob;
    }

}
