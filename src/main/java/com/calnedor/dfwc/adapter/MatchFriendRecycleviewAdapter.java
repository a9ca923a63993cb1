/*
 * Shows matched users in a RecyclerView, one row per UserSlotInfo, and binds each row from the
 * slot's owner. It uses the R.layout.cv row that FriendRecycleviewAdapter also uses.
 * onCreateViewHolder gives the current click listener to each new FriendViewHolder, which puts a
 * MatchFriendRowClickListener on the row, and onBindViewHolder fills the row through bindMatch.
 * getItemId uses the owner's userId.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserSlotInfo;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;

import java.util.List;

public class MatchFriendRecycleviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<UserSlotInfo> matches;
        Context context;
        RequestManager glideManager;

    public MatchFriendRecycleviewAdapter(Context context, List<UserSlotInfo> list, RequestManager glideManager) {
            this.context = context;
            this.matches = list;
            this.glideManager = glideManager;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            UserSlotInfo groupWithUserModel = matches.get(position);
            friendViewHolder.bindMatch(groupWithUserModel.getOwner(), glideManager);
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        @Override
        public long getItemId(int position) {
        // The owner's userId is the row id, so getOwner must return a user for every entry.
        return matches.get(position).getOwner().userId;
        }

        OnItemClickListener clickListener;


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.cv, parent, false);
            // The listener is taken at creation, so call setClickListener before rows are made;
            // existing rows keep the listener, possibly null, that they were built with.
            FriendViewHolder friendViewHolder = new FriendViewHolder(view, clickListener);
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
            /**
             * ivPoint comes from R.id.u0 in the shared row layout and is hidden on every bind.
             */
            @BindView(R.id.u0)
            ImageView ivPoint;

            OnItemClickListener clickListener;

            FriendViewHolder(View view, OnItemClickListener clickListener) {
                super(view);
                ButterKnife.bind(this, view);
                this.clickListener = clickListener;
                view.setOnClickListener(new MatchFriendRowClickListener(this, clickListener));
            }

            void bindMatch(UserBaseInfo match, RequestManager glideManager) {
                // Example: city Chengdu, age 30 and jobDesc Teacher give "Chengdu • 30岁 •
                // Teacher". The avatar then loads the thumbnail URL, with a thumbnail request for
                // the same URL, both centre-cropped and disk-cached as source, and avm shows until
                // a load finishes.
                tvFriendListLocationAgeJob.setText(match.city + " • " + match.age  + "岁 • " + match.jobDesc);
                //设置头像
                glideManager.load(match.avatar.thumbnailPic.url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.avm)
                        .thumbnail(glideManager
                                .load(match.avatar.thumbnailPic.url)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .centerCrop()).centerCrop().into(ivHeadImg);
                tvFriendListName.setText(match.nickName);
                // accountType 1 picks the axo/b56 icon pair and any other value picks the axf/aul
                // pair; within each pair only the exact text 男 gets the first icon.
                if(match.accountType == 1) {
                    if (match.sexText.equals("男")) {
                        tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.axo,0);
                    } else {
                        tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.b56,0);
                    }
                }
                else
                {
                    if (match.sexText.equals("男")) {
                        tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.axf,0);
                    } else {
                        tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.aul,0);
                    }
                }
                // Visibility is set on every bind so recycled rows always start from the same
                // state.
                ivEnterindicator.setVisibility(View.VISIBLE);
                ivPoint.setVisibility(View.GONE);
            }
        }
    }
