/*
 * Lists conversations, one row per MessageListBean, with avatar, name, sex icon, location line and
 * date. getView recycles rows through a ViewHolder. In day mode it attaches a HeadClickListener
 * tagged "MessageList" to the avatar; in night mode it whitens the name and leaves the age out.
 * The date is normalized by parsing it and formatting it again with the adapter's single
 * yyyy-MM-dd SimpleDateFormat, which keeps only the day part.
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
import com.calnedor.dfwc.bean.MessageListBean;
import com.calnedor.dfwc.listeners.HeadClickListener;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.views.RoundedImageView;
import com.telribex.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 消息列表适配器。
 */
public class MessageListAdapter extends BaseAdapter {
    private static final String TAG = "MessageListAdapter";
    private LayoutInflater mInflater;
    private List<MessageListBean> list;
    private ImageLoaderUtils ilu;
    /**
     * SimpleDateFormat is not thread-safe. This instance is private and used only from getView on
     * the UI thread.
     */
    private SimpleDateFormat sdf;
    private Context mContext;

    public MessageListAdapter(Context context, List<MessageListBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        ilu = new ImageLoaderUtils(context);
        // A fixed locale keeps parsing and formatting independent of the device's locale settings.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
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
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageListBean mlb = list.get(position);

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_list_item, null);
            holder = new ViewHolder();
            holder.rivHead = (RoundedImageView) convertView
                    .findViewById(R.id.riv_message_list_img);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_message_list_name);
            holder.tvCount = (TextView) convertView
                    .findViewById(R.id.tv_message_list_count);
            holder.tvDate = (TextView) convertView
                    .findViewById(R.id.tv_message_list_date);
            holder.ivSex = (ImageView) convertView
                    .findViewById(R.id.iv_message_list_sex);
            holder.tvLocationAgeJob = (TextView) convertView
                    .findViewById(R.id.tv_message_list_location_age_job);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ilu.displayImage(mlb.getPicfile(), holder.rivHead, -1);
        holder.tvName.setText(mlb.getUsername());

        // The null check lets a missing sex fall through to the female icon instead of throwing.
        if (mlb.getSex() != null && mlb.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.drawable.male);
        } else {
            holder.ivSex.setImageResource(R.drawable.female);
        }

        if (DFWCApplication.isNight) {
            holder.tvName.setTextColor(Color.WHITE);
            holder.tvLocationAgeJob.setText("[" + mlb.getLocation() + "] " + mlb.getJob());
        } else {
            holder.tvLocationAgeJob.setText("[" + mlb.getLocation() + "] "
                    + mlb.getAge() + "岁/" + mlb.getJob());
            // Only day mode gives the avatar a click listener, built with this row's userno.
            holder.rivHead.setOnClickListener(new HeadClickListener(mContext, mlb.getUserno(), "MessageList"));
        }

        LogUtils.v(TAG, "date = " + mlb.getDate());
        // If the date cannot be parsed, the stack trace is printed and tvDate is cleared.
        try {
            // DateFormat.parse(String) reads only as much text as the pattern needs. A value such
            // as "yyyy-MM-ddTHH:mm:ss" therefore parses from its date part alone, and the
            // formatted result drops the time.
            holder.tvDate.setText(sdf.format(sdf.parse(mlb.getDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDate.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        RoundedImageView rivHead;
        TextView tvName;
        ImageView ivSex;
        TextView tvLocationAgeJob;
        TextView tvCount;
        TextView tvDate;
    }
}
