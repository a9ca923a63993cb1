/*
 * Feeds UserAlbumCommentBean items into personal_detail_comment_item rows, binding head image,
 * name, sex icon, relative time, location line and the comment text. Deletion is delegated: the
 * adapter only reports the tapped position through IClickListener, and the owner registered with
 * setClickListener decides what follows. Rows are recycled through a ViewHolder kept as the view
 * tag.
 */
package com.calnedor.dfwc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.UserAlbumCommentBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.utils.TimeDistance;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

/**
 * Adapter for album comments. The delete action appears only on comments whose user number equals
 * DFWCApplication.userNo.
 */
public class UserAlbumCommentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<UserAlbumCommentBean> list;
    private ImageLoaderUtils ilu;
    private Context mContext;
    /**
     * Stays null until setClickListener is called; taps on delete are ignored while it is null.
     */
    private IClickListener icl;

    /**
     * Receives the adapter position of the tapped comment; the adapter itself never changes its
     * list in response.
     */
    public interface IClickListener {
        public void delete(int postion);
    }

    public void setClickListener(IClickListener icl) {
        this.icl = icl;
    }

    public UserAlbumCommentAdapter(Context context, List<UserAlbumCommentBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        ilu = new ImageLoaderUtils(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final UserAlbumCommentBean cdb = list.get(position);
        // Child views are looked up and cached only when no recycled row is offered.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.personal_detail_comment_item, null);
            holder = new ViewHolder();

            holder.rivHead = (RoundedImageView) convertView.findViewById(R.id.riv_personal_detail_comment_head_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_personal_detail_comment_name);
            holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_personal_detail_comment_sex);
            holder.tvLocationAgeJob = (TextView) convertView.findViewById(R.id.tv_personal_detail_comment_location_age_job);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_personal_detail_comment_time);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_personal_detail_comment_title);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_personal_detail_comment_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ilu.displayImage(cdb.getPicfile(), holder.rivHead, -1);
        holder.tvName.setText(cdb.getUsername());
        // Any sex value other than the compared string gets the female icon.
        if (cdb.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.drawable.male);
        } else {
            holder.ivSex.setImageResource(R.drawable.female);
        }
        // The date's 'T' separator is replaced with a space before TimeDistance.getDistance turns
        // it into relative time text.
        holder.tvTime.setText(TimeDistance.getDistance(cdb.getDate().replace("T", " ")));
        holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] " + cdb.getAge() + "岁/" + cdb.getJob());
        holder.tvTitle.setText(StringUtils.stringToImage(mContext, cdb.getContent()));
        // Visibility is set on both branches so a recycled row that showed the delete action for
        // the current user's comment does not keep it on someone else's comment.
        if (cdb.getUserno() == DFWCApplication.userNo) {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (icl != null) {
                        // Passes the position captured at bind time, so it matches the list order
                        // as of this row's last getView.
                        icl.delete(position);
                    }
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        RoundedImageView rivHead;
        ImageView ivSex;
        TextView tvName, tvLocationAgeJob, tvTime, tvTitle, tvDelete;
    }
}
