/*
 * Shows a list of UserSlotInfo rows as friend cards in a RecyclerView. Each row inflates the same
 * layout. Each new FriendViewHolder gets the current indicator mode and item listener when it is
 * created. On bind, the adapter passes the row's count, its owner and the shared Glide
 * RequestManager to FriendViewHolder.bind. That method fills in the name, details line, sex icon
 * and avatar, and in indicator mode it also sets the dot or the arrow. The caller's list is used
 * directly rather than copied, so changes to it appear once the RecyclerView rebinds.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserSlotInfo;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AttentFriendRecycleviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<UserSlotInfo> friends;
    OnItemClickListener itemListener;
    RequestManager glide;
    Context context;
    boolean showIndicator;

    public AttentFriendRecycleviewAdapter(Context context, List<UserSlotInfo> friends, RequestManager glide) {
        this.context = context;
        this.friends = friends;
        this.glide = glide;
    }

    /**
     * Affects only rows created after this call; see onCreateViewHolder.
     */
    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * On for the "关注我的" list, where each row's isRead count picks the unread dot or the arrow.
     */
    public void setAttentMeMode(boolean attentMe) {
        this.showIndicator = attentMe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cv, parent, false);
        // showIndicator and itemListener are copied into the holder here. Calls to setAttentMeMode
        // or setItemListener made after holders exist leave those rows with the old values, which
        // may be false or null.
        return new FriendViewHolder(view, showIndicator, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because getItemViewType gives a single view type and
        // onCreateViewHolder builds only FriendViewHolder.
        FriendViewHolder viewHolder = (FriendViewHolder) holder;
        viewHolder.bind(friends.get(position).getCount(), friends.get(position).getOwner(), glide);
    }


    @Override
    public int getItemViewType(int position) {
        // Defers to the default, which is 0 for every position, so all rows share one layout and
        // one holder class.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its owner's userId. RecyclerView uses this only when stable ids are
        // enabled, and in that case two rows with the same userId share an id.
        return friends.get(position).getOwner().userId;
    }


    /**
     * Looks up its views with ButterKnife in the constructor. It registers one
     * FriendClickListener, built from this holder and the listener, as the click handler for the
     * whole row.
     */
    static class FriendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.n1)
        ImageView ivFriendSex;
        @BindView(R.id.u0)
        ImageView ivPoint;
        @BindView(R.id.p3)
        ImageView ivEnterindicator;
        @BindView(R.id.n0)
        TextView tvFriendListName;
        @BindView(R.id.n2)
        TextView tvFriendListLocationAgeJob;
        @BindView(R.id.mz)
        RoundedImageView ivHeadImg;

        OnItemClickListener listener;
        boolean showIndicator;

        FriendViewHolder(View itemView, boolean indicator, OnItemClickListener listener) {
            super(itemView);
            // Must run before anything reads a @BindView field; those fields are null until then.
            ButterKnife.bind(this, itemView);
            this.showIndicator = indicator;
            this.listener = listener;
            itemView.setOnClickListener(new FriendClickListener(this, listener));
        }

        void bind(int count, UserBaseInfo user, RequestManager glide) {
            // Builds the details line: for example, city "C", age 25 and jobDesc "J" give "C • 25岁
            // • J". A null city or jobDesc is printed as "null".
            tvFriendListLocationAgeJob.setText(user.city + " • " + user.age + "岁 • " + user.jobDesc);
            // Sends a full request and a thumbnail request for the same URL, both center-cropped
            // and caching the source data on disk. The avm placeholder shows until an image
            // arrives. user.avatar and its thumbnailPic must be non-null.
            glide.load(user.avatar.thumbnailPic.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .thumbnail(glide.load(user.avatar.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop())
                    .centerCrop()
                    .into(ivHeadImg);
            tvFriendListName.setText(user.nickName);
            // sexText must be non-null. The value "男" puts the axf drawable after the name, and
            // any other value puts aul there. The drawable is set on every bind, so a recycled
            // holder never keeps the previous row's icon.
            if (user.sexText.equals("男")) {
                tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
            } else {
                tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
            }
            // When indicator mode is off, neither view is touched and both keep the visibility
            // from the layout. When it is on, a count of 0 shows ivPoint and hides
            // ivEnterindicator, and any other count, including a negative one, does the reverse.
            if (showIndicator) {
                if (count == 0) {
                    ivEnterindicator.setVisibility(View.GONE);
                    ivPoint.setVisibility(View.VISIBLE);
                } else {
                    ivEnterindicator.setVisibility(View.VISIBLE);
                    ivPoint.setVisibility(View.GONE);
                }
            }
        }
    }
}
