/*
 * Binds a MessageItem list to recycled rows of R.layout.message_list_item. The caller passes the
 * list in and the adapter keeps that reference, so the caller edits it and then notifies. Each row
 * view gets one MessageRowClickListener, built from this adapter and the row's holder, for both
 * taps and long presses. The two callback fields are set through the setters, and the
 * RequestManager passed in loads the avatars.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.MessageItem;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

/**
 * MessageList's conversations, one row each: the partner's avatar, name, sex, city, age and job,
 * the unread count (hidden at 0) and the last message time. Rows are read straight from the
 * list, so changes show after a notify. (adapter/MessageListAdapter is the older ListView one.)
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    final Context context;
    final List<MessageItem> messages;
    final RequestManager requestManager;
    /**
     * Package-private and unset until the matching setter runs, so either may be null when a row
     * is pressed.
     */
    OnItemClickLitener itemClickListener;
    ItemLongClickLitener itemLongClickListener;

    public MessageListAdapter(Context context, List<MessageItem> messages, RequestManager requestManager) {
        this.context = context;
        this.messages = messages;
        this.requestManager = requestManager;
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickLitener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the row's layout params are read.
        View view = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        // Set once per holder here, not in onBindViewHolder, so a recycled row keeps its listener
        // without a new one on each bind.
        MessageRowClickListener clickListener = new MessageRowClickListener(this, holder);
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageItem message = messages.get(position);
        UserBaseInfo user = message.getUser();
        holder.tvName.setText(user.nickName);
        // Every sex value other than 1, including 0, shows the female icon.
        holder.ivSex.setImageResource(user.sex == 1 ? R.drawable.male : R.drawable.female);
        // With city Shanghai, age 28 and jobDesc Designer, this shows "[Shanghai] 28岁/Designer".
        holder.tvLocationAgeJob.setText("[" + user.city + "] " + user.age + "岁/" + user.jobDesc);
        // Both branches set visibility because holders are reused. Without the GONE branch, a row
        // with 0 unread could keep the badge from a row bound earlier.
        if (message.getUnReadCount() > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(message.getUnReadCount()));
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        holder.tvDate.setText(message.getLastMsgTime());
        // SOURCE keeps the downloaded original on Glide's disk cache, and the placeholder shows
        // until the image arrives. Loading into a recycled holder's view replaces the request it
        // had before, so a late image from an older row does not land here.
        requestManager.load(user.avatar.thumbnailPic.url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.avm)
                .centerCrop()
                .into(holder.rivHead);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks the six views up once per inflated row, so each bind only sets values.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivHead;
        TextView tvName;
        ImageView ivSex;
        TextView tvLocationAgeJob;
        TextView tvCount;
        TextView tvDate;

        MessageViewHolder(View view) {
            super(view);
            rivHead = (RoundedImageView) view.findViewById(R.id.riv_message_list_img);
            tvName = (TextView) view.findViewById(R.id.tv_message_list_name);
            ivSex = (ImageView) view.findViewById(R.id.iv_message_list_sex);
            tvLocationAgeJob = (TextView) view.findViewById(R.id.tv_message_list_location_age_job);
            tvCount = (TextView) view.findViewById(R.id.tv_message_list_count);
            tvDate = (TextView) view.findViewById(R.id.tv_message_list_date);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickLitener {
        void onItemLongClick(View view, int position);
    }
}
