/*
 * Shows friends in a RecyclerView, one row per UserWithCount, and binds each row from that entry's
 * user. onCreateViewHolder inflates the R.layout.cv row and gives the current click listener to a
 * new FriendViewHolder, which puts a FriendItemClickListener on the row. onBindViewHolder then
 * fills the row's texts, icons and avatar through bindFriend, and getItemId uses the user's
 * userId.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

public class FriendRecycleviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held by reference, so changes the caller makes to the list are what getItemCount and
         * onBindViewHolder read.
         */
        List<UserWithCount> friends;
        Context context;
        RequestManager glideManager;

    public FriendRecycleviewAdapter(Context context, List<UserWithCount> list, RequestManager glideManager) {
            this.context = context;
            this.friends = list;
            this.glideManager = glideManager;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            UserWithCount groupWithUserModel = friends.get(position);
            friendViewHolder.bindFriend(groupWithUserModel.user, context, glideManager);
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }

        @Override
        public long getItemId(int position) {
        // Uses the user's userId as the row id, so two entries for the same user share an id.
        return friends.get(position).user.userId;
        }

        OnItemClickListener clickListener;


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.cv, parent, false);
            // The listener is taken when the holder is created, so call setClickListener before
            // rows exist; rows made earlier keep the listener they got, which may be null.
            FriendRecycleviewAdapter.FriendViewHolder friendViewHolder = new FriendRecycleviewAdapter.FriendViewHolder(view, clickListener);


            return friendViewHolder;
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        static class FriendViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.mz)
            RoundedImageView ivHeadImg;
            @BindView(R.id.n0)
            TextView tvFriendListName;
            @BindView(R.id.n1)
            ImageView ivFriendSex;
            @BindView(R.id.n2)
            TextView tvFriendListLocationAgeJob;
            @BindView(R.id.p3)
            ImageView ivEnterindicator;
            @BindView(R.id.my)
            LinearLayout llFriendItemBg;

            @BindView(R.id.n5)
            View vFriendItemLine;

            OnItemClickListener clickListener;

            FriendViewHolder(View view, OnItemClickListener clickListener) {
                super(view);
                ButterKnife.bind(this, view);
                this.clickListener = clickListener;
                view.setOnClickListener(new FriendItemClickListener(this, clickListener));
            }

            void bindFriend(UserBaseInfo user, Context context, RequestManager glideManager) {
                // Every property is set on each bind because holders are recycled. The background,
                // name colour, gender icon, divider colour and indicator are all reset, so nothing
                // from a previous user remains.
                llFriendItemBg.setBackgroundColor(Color.WHITE);
                tvFriendListName.setTextColor(0xff2e2e2e);
                tvFriendListName.setText(user.nickName);
                // Only the exact text 男 gets the axf icon, and any other sexText, including an
                // empty one, gets aul; sexText must not be null.
                if (user.sexText.equals("男")) {
                    tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
                } else {
                    tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
                }
                // Example: city Shanghai, age 28 and jobDesc Designer give "Shanghai • 28岁 •
                // Designer"; a null city or jobDesc prints as "null".
                tvFriendListLocationAgeJob.setText(user.city + " • " + user.age + "岁 • " + user.jobDesc);
                tvFriendListLocationAgeJob.setTextColor(0xffaeaeae);
                // Loads the middle-size avatar and caches the original download on disk, with avm
                // shown until it arrives; avatar and middlePic must not be null.
                glideManager.load(user.avatar.middlePic.url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.avm)
                        .centerCrop().into(ivHeadImg);
                vFriendItemLine.setBackgroundColor(0xffe6e6e6);
                ivEnterindicator.setImageResource(R.drawable.b0n);

            }
        }
    }
