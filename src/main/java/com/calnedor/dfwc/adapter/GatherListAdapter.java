/*
 * Lists message items as rows that show the sender's avatar, nickname, zodiac name and badge, job
 * description, and the message content. The adapter has no click logic of its own. Each holder
 * captures the OnGatherClickListener current at its creation and forwards taps through
 * GatherListItemClickListener with its current item. setOnGatherClickListener therefore has to be
 * called before rows are first created, or those rows keep the earlier value. The item list is
 * held by reference, so a caller's changes show once the adapter is notified.
 */
package com.calnedor.dfwc.adapter;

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
import com.calnedor.dfwc.views.MaskLinearLayout;

import java.util.List;

public class GatherListAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list, not a copy; counts and binding read it live.
     */
    List<MessageItem> items;
    Context context;
    RequestManager glide;

    OnGatherClickListener clickListener;

    public GatherListAdapter(Context context, RequestManager glide, List<MessageItem> items) {
        this.context = context;
        this.glide = glide;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getDataSize() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGatherViewHolder((GatherViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGatherViewHolder(parent, viewType);
    }


    /**
     * The second argument receives onCreateViewHolder's view type, not a position; every row uses
     * layout f0 regardless.
     */
    public GatherViewHolder createGatherViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.f0, parent, false);
        // The listener value is read now, so later calls to setOnGatherClickListener do not reach
        // this holder.
        return new GatherViewHolder(view, glide, clickListener);
    }

    public void bindGatherViewHolder(GatherViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }


    public static class GatherViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView titleView;
        TextView subtitleView;
        ImageView badgeView;
        TextView countView;
        TextView timeView;
        MaskLinearLayout maskLayout;
        RequestManager glide;
        MessageItem item;

        public GatherViewHolder(View itemView, RequestManager glide, OnGatherClickListener listener) {
            super(itemView);
            this.glide = glide;
            avatar = (ImageView) itemView.findViewById(R.id.a1h);
            titleView = (TextView) itemView.findViewById(R.id.hy);
            subtitleView = (TextView) itemView.findViewById(R.id.a1i);
            badgeView = (ImageView) itemView.findViewById(R.id.a1j);
            countView = (TextView) itemView.findViewById(R.id.hz);
            timeView = (TextView) itemView.findViewById(R.id.kp);

            maskLayout = (MaskLinearLayout) itemView.findViewById(R.id.a1g);
            // The mask is enabled once at creation, not per bind, so every row built here has it
            // on.
            maskLayout.setMaskEnabled(true);

            // listen
            itemView.setOnClickListener(new GatherListItemClickListener(this, listener));
        }

        /**
         * Keeps the item on the holder so the click listener reports the row now shown. item.user
         * and its avatar are dereferenced without checks, so both must be set.
         */
        public void bindData(MessageItem item) {
            this.item = item;
            UserBaseInfo sender = item.user;
            // Loads middlePic into the avatar with smallPic as a thumbnail request that can appear
            // first. Both cache only the source on disk, and centerCrop fills the view.
            glide.load(sender.avatar.middlePic)
                    .placeholder(R.drawable.b0y)
                    .thumbnail(glide.load(sender.avatar.smallPic)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                    .into(avatar);

            titleView.setText(sender.nickName);
            subtitleView.setText(sender.zodiacName);
            badgeView.setImageResource(sender.zodiacDrawableId);
            // timeView shows the sender's jobDesc and countView shows the message content,
            // whatever their names suggest.
            timeView.setText(sender.jobDesc);
            countView.setText(item.content);
        }
    }

    /**
     * Set this before the RecyclerView creates rows; see createGatherViewHolder.
     */
    public void setOnGatherClickListener(OnGatherClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the MessageItem held by the tapped row's holder.
     */
    public interface OnGatherClickListener {
        void onGatherClick(MessageItem messageItem);
    }
}
