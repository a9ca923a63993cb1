/*
 * Renders a chat conversation with two row layouts: messages from the current user and messages
 * from others. getItemViewType splits rows by comparing each message's userno with
 * DFWCApplication.userNo. getViewTypeCount of 2 makes the ListView hand each recycled view back
 * only to rows of the same type, so myMessage and otherMessage can cast the tag to their own
 * holder. Both paths show either an image, loaded from a fixed host plus the content path, or text
 * passed through StringUtils.stringToImage. Both show the date with 'T' replaced by a space; only
 * rows from others carry an avatar.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.MessageDetailBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;

import java.util.List;

/**
 * 聊天详情。
 */
public class MessageDetaillvAdapter extends BaseAdapter {
    /**
     * View types must lie in 0 to getViewTypeCount() - 1, which is why these are 0 and 1.
     */
    private static final int OTHERMESSAGE = 0;
    private static final int MYMESSAGE = 1;

    private List<MessageDetailBean> list;
    private LayoutInflater mInflater;
    private ImageLoaderUtils ilu;
    private Context mContext;

    public MessageDetaillvAdapter(Context context,
                                  List<MessageDetailBean> list) {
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

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return; a smaller count
        // breaks the ListView's recycler.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A message counts as the current user's when its userno equals DFWCApplication.userNo.
        return list.get(position).getUserno() == DFWCApplication.userNo ? MYMESSAGE
                : OTHERMESSAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageDetailBean mdb = list.get(position);

        int currentType = getItemViewType(position);

        // Dispatches on the row type, so each helper only ever sees a convertView inflated by
        // itself.
        return currentType == OTHERMESSAGE ? otherMessage(mdb, convertView)
                : myMessage(mdb, convertView);
    }

    private View myMessage(MessageDetailBean mdb, View convertView) {
        MeViewHolder meholder;
        // Because of the per-type recycling, a non-null convertView here always carries a
        // MeViewHolder tag.
        if (convertView == null) {
            meholder = new MeViewHolder();
            convertView = mInflater.inflate(R.layout.message_detail_me, null);
            meholder.date = (TextView) convertView
                    .findViewById(R.id.tv_message_detail_me_date);
            meholder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_message_detail_me_content);
            meholder.ivImg = (ImageView) convertView
                    .findViewById(R.id.iv_message_detail_me_content);
            convertView.setTag(meholder);
        } else {
            meholder = (MeViewHolder) convertView.getTag();
        }
        // For picture messages the content is a relative path appended to the fixed host;
        // otherwise it is text. Both branches set visibility, because recycled rows may have shown
        // the other kind.
        if (mdb.isPic()) {
            meholder.ivImg.setVisibility(View.VISIBLE);
            meholder.tvContent.setVisibility(View.GONE);
            ilu.displayImage("http://www.app.example/" + mdb.getContent(), meholder.ivImg, -1);
        } else {
            meholder.ivImg.setVisibility(View.GONE);
            meholder.tvContent.setVisibility(View.VISIBLE);
            meholder.tvContent.setText(StringUtils.stringToImage(mContext,
                    mdb.getContent()));
        }
        // The date is shown as stored, with 'T' swapped for a space and no relative formatting.
        meholder.date.setText(mdb.getDate().replace("T", " "));
        return convertView;
    }

    private View otherMessage(MessageDetailBean mdb, View convertView) {
        OtherViewHolder otherholder;
        if (convertView == null) {
            otherholder = new OtherViewHolder();
            convertView = mInflater.inflate(R.layout.message_detail_other, null);
            otherholder.head = (ImageView) convertView
                    .findViewById(R.id.riv_message_detail_head);
            otherholder.date = (TextView) convertView
                    .findViewById(R.id.tv_message_detail_date);
            otherholder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_message_detail_content);
            otherholder.ivImg = (ImageView) convertView
                    .findViewById(R.id.iv_message_detail_content);
            convertView.setTag(otherholder);
        } else {
            otherholder = (OtherViewHolder) convertView.getTag();
        }
        // The sender's avatar comes from picfile, with no_img_head as the placeholder.
        ilu.displayImage(mdb.getPicfile(), otherholder.head,
                R.drawable.no_img_head);
        if (mdb.isPic()) {
            otherholder.ivImg.setVisibility(View.VISIBLE);
            otherholder.tvContent.setVisibility(View.GONE);
            ilu.displayImage("http://www.app.example/" + mdb.getContent(), otherholder.ivImg,
                    -1);
        } else {
            otherholder.ivImg.setVisibility(View.GONE);
            otherholder.tvContent.setVisibility(View.VISIBLE);
            otherholder.tvContent.setText(StringUtils.stringToImage(mContext,
                    mdb.getContent()));
        }
        otherholder.date.setText(mdb.getDate().replace("T", " "));
        return convertView;
    }

    private static class MeViewHolder {
        TextView date;
        TextView tvContent;
        ImageView ivImg;
    }

    private static class OtherViewHolder {
        ImageView head;
        TextView date;
        TextView tvContent;
        ImageView ivImg;
    }

}
