/*
 * Shows scored comments as red-packet rows with the sender's avatar, nickname with an icon that
 * depends on account type and sex, a fixed invitation message, a relative time, and the score
 * after a ¥ sign. Every row has view type 1 and layout f4. Binding passes the activity and Glide
 * manager into each holder, so a tap on the avatar can open that user's home screen through
 * AvatarClickListener.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.ScoredComment;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.whitecollar.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RedPacketAdapter extends RecyclerView.Adapter {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);
    /**
     * This is the caller's list by reference, not a copy.
     */
    private List<ScoredComment> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored as a BaseActivity and handed to holders as a FragmentActivity, which
     * AvatarClickListener passes on.
     */
    private BaseActivity activity;
    private RequestManager glide;

    public RedPacketAdapter(BaseActivity activity, List<ScoredComment> items, RequestManager glide) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
        context = activity;
        this.activity = activity;
        this.glide = glide;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRedPacketViewHolder((RedPacketViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRedPacketViewHolder(parent, viewType);
    }

    public RedPacketViewHolder createRedPacketViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.f4, parent, false);
        return new RedPacketViewHolder(view);
    }

    public void bindRedPacketViewHolder(RedPacketViewHolder holder, int position) {
        holder.bindData(items.get(position), activity, glide);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores the view type, so every row is built the same way.
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids move when rows shift.
        return i;
    }



    public static class RedPacketViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView messageView;
        TextView amountView;
        View divider;
        ScoredComment item;
        FragmentActivity activity;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.yd);
            nameView = (TextView) itemView.findViewById(R.id.ye);
            amountView = (TextView) itemView.findViewById(R.id.a1t);
            timeView = (TextView) itemView.findViewById(R.id.yh);
            messageView = (TextView) itemView.findViewById(R.id.a1s);
            divider = itemView.findViewById(R.id.yi);
            // The avatar listener is attached once per holder. It reads item and activity only
            // when tapped, so rebinding retargets it without a new listener.
            avatar.setOnClickListener(new AvatarClickListener(this));
        }

        /**
         * item.user and its avatar thumbnail must be present. The same URL is loaded as both the
         * thumbnail and the full image, each caching the source on disk and center-cropped.
         */
        public void bindData(ScoredComment item, FragmentActivity activity, RequestManager glide) {
            this.item = item;
            this.activity = activity;
            glide.load(item.user.avatar.thumbnailPic.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .thumbnail(glide.load(item.user.avatar.thumbnailPic.url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop())
                    .centerCrop()
                    .into(avatar);
            // Colors are reset on every bind. -1 is opaque white as an ARGB int, and the other
            // negative constants are packed ARGB colors as well.
            itemView.setBackgroundColor(-1);
            nameView.setText(item.user.nickName);
            // Two tests pick one of four icons: accountType 1 or not, then sex 1 or not. For
            // example, accountType 1 with sex 2 gets b56. The icon sits at the end of the name.
            if (item.user.accountType == 1) {
                if (item.user.sex == 1) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axo, 0);
                } else {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.b56, 0);
                }

            } else {
                if (item.user.sex == 1) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
                } else {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
                }
            }
            nameView.setTextColor(-13750738);
            messageView.setTextColor(-5329234);
            // The message is a fixed string, the same on every row, and does not come from the
            // item.
            messageView.setText("Ta送上一个诚意红包想认识你");
            divider.setBackgroundColor(-1644826);
            // The time shown is computed from item.text by RelativeTimeUtils.formatTimeAgo.
            timeView.setText(RelativeTimeUtils.formatTimeAgo(item.text));
            // String concatenation places the score's default string form after the ¥ sign.
            amountView.setText("¥" + item.score);
        }

    }


}
