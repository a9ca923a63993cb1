/*
 * Binds RelationListBean rows into relation_list_item views, showing each person's head image,
 * name, sex icon, unread badge and a relation preview that is either an image or colored text.
 * getView reuses recycled rows through a ViewHolder stored as the view tag, so each bind must set
 * again every field it changes. The palette array and the Random are shared by all rows and are
 * created lazily on the first text preview. DFWCApplication.isNight is read on every bind, so a
 * mode switch takes effect as rows are redrawn.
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
import com.calnedor.dfwc.bean.RelationListBean;
import com.calnedor.dfwc.listeners.HeadClickListener;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;
import java.util.Random;

public class RelationListAdapter extends BaseAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = "RelationListAdapter";
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so the caller's later edits to this list show up in getCount
     * and getView.
     */
    private List<RelationListBean> list;
    private ImageLoaderUtils ilu;
    private Context mContext;
    private String[] colors;
    private Random random;

    public RelationListAdapter(Context context, List<RelationListBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RelationListBean rlb = list.get(position);
        // A null convertView means no recycled row is offered; only then are the child views
        // looked up and cached in the holder, so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.relation_list_item, null);
            holder = new ViewHolder();
            holder.rivHead = (RoundedImageView) convertView.findViewById(R.id.riv_relation_list_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_relation_list_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_relation_list_count);
            holder.rivRelation = (RoundedImageView) convertView.findViewById(R.id.riv_relation_list_relation);
            holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_relation_list_sex);
            holder.tvLocationAgeJob = (TextView) convertView.findViewById(R.id.tv_relation_list_location_age_job);
            holder.tvRelation = (TextView) convertView.findViewById(R.id.tv_relation_list_relation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        this.ilu.displayImage(rlb.getPicfile(), holder.rivHead, -1);
        // In night mode the name is drawn white and the age is left out of the location line;
        // otherwise the line reads bracketed location, age with its suffix, then job.
        if (DFWCApplication.isNight) {
            holder.tvName.setTextColor(Color.WHITE);
            holder.tvLocationAgeJob.setText("[" + rlb.getLocation() + "] " + rlb.getJob());
        } else {
            holder.tvLocationAgeJob.setText("[" + rlb.getLocation() + "] " + rlb.getAge() + "岁/" + rlb.getJob());
        }
        holder.tvName.setText(rlb.getUsername());
        // The null check comes first, so a missing sex falls through to the female icon instead of
        // throwing.
        if (rlb.getSex() != null && rlb.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.drawable.male);
        } else {
            holder.ivSex.setImageResource(R.drawable.female);
        }
        // Counts above 99 are capped: 150 shows "99+", 7 shows "7", and 0 hides the badge.
        if (rlb.getUnread() != 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            if (rlb.getUnread() > 99) {
                holder.tvCount.setText("99+");
            } else {
                holder.tvCount.setText(rlb.getUnread() + "");
            }
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, so a recycled row always carries the current
        // row's user number and name.
        holder.rivHead.setOnClickListener(new HeadClickListener(mContext, rlb.getUserno(), rlb.getUsername(),
                "Relation"));
        // Both branches set the visibility of the image view and the text view, so a recycled row
        // never keeps the other kind of preview.
        if (rlb.isPic()) {
            holder.tvRelation.setVisibility(View.GONE);
            holder.rivRelation.setVisibility(View.VISIBLE);
            ilu.displayImage(rlb.getContent(), holder.rivRelation, R.drawable.no_img_head);
        } else {
            if (random == null) {
                random = new Random();
            }
            if (colors == null) {
                colors = mContext.getResources().getStringArray(R.array.color_bg);
            }
            holder.tvRelation.setVisibility(View.VISIBLE);
            // Picks one of the first eight entries of the color_bg array at random, so the same
            // row can change color each time it is rebound.
            holder.tvRelation.setBackgroundColor(Color.parseColor(colors[random.nextInt(8)]));
            holder.rivRelation.setVisibility(View.GONE);
            holder.tvRelation.setText(StringUtils.stringToImage(mContext, rlb.getContent()));
        }

        return convertView;
    }

    private static class ViewHolder {
        RoundedImageView rivHead, rivRelation;
        TextView tvName, tvCount, tvLocationAgeJob, tvRelation;
        ImageView ivSex;
    }
}
