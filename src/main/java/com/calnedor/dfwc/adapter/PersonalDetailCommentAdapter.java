/*
 * Shows the comments on a personal detail page. Each row gets an avatar opening a
 * HeadClickListener, whose source label depends on night mode, plus name, sex icon, relative time,
 * location line, and the title rendered through stringToImage. Rows whose author userno equals
 * DFWCApplication.userNo show a delete control wired to PersonalDetailCommentDeleteListener for
 * that bean; other rows hide it. In night mode the title text turns white, the row background
 * black, and the age is dropped from the location line.
 */
package com.calnedor.dfwc.adapter;

import android.annotation.SuppressLint;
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
import com.calnedor.dfwc.bean.PersonalDetailCommentBean;
import com.calnedor.dfwc.listeners.HeadClickListener;
import com.calnedor.dfwc.listeners.PersonalDetailCommentDeleteListener;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.utils.TimeDistance;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

/**
 * 个人中心中的评论列表适配器
 */
public class PersonalDetailCommentAdapter extends BaseAdapter {
    private static final String TAG = PersonalDetailCommentAdapter.class
            .getSimpleName();
    private LayoutInflater mInflater;
    private List<PersonalDetailCommentBean> list;
    private ImageLoaderUtils ilu;
    private Context mContext;

    public PersonalDetailCommentAdapter(Context context,
                                        List<PersonalDetailCommentBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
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

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalDetailCommentBean cdb = list.get(position);

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.personal_detail_comment_item, null);
            holder = new ViewHolder();
            holder.rivHead = (RoundedImageView) convertView
                    .findViewById(R.id.riv_personal_detail_comment_head_img);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_personal_detail_comment_name);
            holder.ivSex = (ImageView) convertView
                    .findViewById(R.id.iv_personal_detail_comment_sex);
            holder.tvLocationAgeJob = (TextView) convertView
                    .findViewById(R.id.tv_personal_detail_comment_location_age_job);
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_personal_detail_comment_time);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_personal_detail_comment_title);
            holder.tvDelete = (TextView) convertView
                    .findViewById(R.id.tv_personal_detail_comment_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility because rows are recycled. Without the GONE branch, a row
        // first used for the user's own comment would keep its delete control on someone else's
        // comment.
        if (cdb.getUserno() == DFWCApplication.userNo) {
            holder.tvDelete.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, so it always refers to this row's bean and
            // not the bean the recycled view showed before.
            holder.tvDelete.setOnClickListener(new PersonalDetailCommentDeleteListener(
                    mContext, cdb));
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        if (DFWCApplication.isNight) {
            holder.tvTitle.setTextColor(Color.WHITE);
            convertView.setBackgroundColor(Color.BLACK);
        }

        ilu.displayImage(cdb.getHeadUrl(), holder.rivHead, -1);
        // The label passed to HeadClickListener is chosen from isNight at bind time.
        holder.rivHead.setOnClickListener(new HeadClickListener(mContext, cdb
                .getUserno(),
                DFWCApplication.isNight ? "PersonalDetailBlack" : "PersonalDetail"));
        holder.tvName.setText(cdb.getName());

        // The sex must be non-null; anything other than the literal shows the female icon.
        if (cdb.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.drawable.male);
        } else {
            holder.ivSex.setImageResource(R.drawable.female);
        }

        // The stored time has its 'T' replaced by a space before TimeDistance converts it to a
        // distance from now.
        holder.tvTime.setText(TimeDistance.getDistance(cdb.getTime().replace(
                "T", " ")));

        if (DFWCApplication.isNight) {
            // Same format as the other adapters: location "X" and job "Y" give "[X] Y" at night,
            // and "[X] 25岁/Y" by day with age 25.
            holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] "
                    + cdb.getJob());
        } else {
            holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] "
                    + cdb.getAge() + "岁/" + cdb.getJob());
        }

        holder.tvTitle.setText(StringUtils
                .stringToImage(mContext, cdb.getTitle()));
        return convertView;
    }

    private static class ViewHolder {
        RoundedImageView rivHead;
        TextView tvName;
        ImageView ivSex;
        TextView tvLocationAgeJob;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDelete;
    }

}
