/*
 * Lists IndexedUserInfo entries as user cards, each with an add button and a remove button. Each
 * row inflates one layout, and each FriendViewHolder receives the item listener and the
 * OnBlackClickListener when it is created. On bind, the holder stores the row, fills in the name,
 * details line, sex icon and avatar through the shared Glide RequestManager, and shows either the
 * add button or the remove button depending on the row's type. The whole row and the two buttons
 * each get their own click handler built around the holder.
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
import com.calnedor.dfwc.model.IndexedUserInfo;
import com.calnedor.dfwc.views.OnItemClickListener;
import com.calnedor.dfwc.views.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BlackRecycleviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<IndexedUserInfo> blacklist;

    /**
     * Callbacks for the per-row add and remove buttons. Each receives the tapped view and an
     * IndexedUserInfo.
     */
    public interface OnBlackClickListener {
        void onAddBlack(View view, IndexedUserInfo friendInfo);

        void onRemoveBlack(View view, IndexedUserInfo friendInfo);
    }

    OnItemClickListener itemListener;
    OnBlackClickListener clickListener;
    RequestManager glide;
    Context context;

    public BlackRecycleviewAdapter(Context context, List<IndexedUserInfo> blacklist, RequestManager glide) {
        this.context = context;
        this.blacklist = blacklist;
        this.glide = glide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.b5, parent, false);
        // Both listeners are read here and kept by the holder. setItemListener and
        // setClickListener therefore have to be called before rows are created if every row is to
        // receive them.
        return new FriendViewHolder(view, itemListener, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because getItemViewType gives one type and only FriendViewHolder
        // is ever created.
        FriendViewHolder viewHolder = (FriendViewHolder) holder;
        viewHolder.bind(blacklist.get(position), glide);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return blacklist.size();
    }

    @Override
    public long getItemId(int position) {
        // A row's id is the user's userId. This matters only when stable ids are enabled, and in
        // that case duplicate userIds give duplicate ids.
        return blacklist.get(position).getUser().userId;
    }


    static class FriendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.n1)
        ImageView ivFriendSex;
        @BindView(R.id.n3)
        ImageView ivAddBalck;
        @BindView(R.id.n4)
        ImageView ivRemoveBlack;
        @BindView(R.id.n0)
        TextView tvFriendListName;
        @BindView(R.id.n2)
        TextView tvFriendListLocationAgeJob;
        @BindView(R.id.mz)
        RoundedImageView ivHeadImg;
        /**
         * Replaced on every bind, so after recycling it always refers to the row the holder
         * currently shows.
         */
        IndexedUserInfo item;
        OnItemClickListener listener;
        OnBlackClickListener clickListener;

        FriendViewHolder(View itemView, OnItemClickListener listener, OnBlackClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.clickListener = clickListener;
            // Three separate handlers are registered: the whole row, ivAddBalck and ivRemoveBlack.
            // Each is given this holder, and only the row handler also receives the item listener.
            itemView.setOnClickListener(new BlackItemClickListener(this, listener));
            ivAddBalck.setOnClickListener(new BlackFriendClickListener(this));
            ivRemoveBlack.setOnClickListener(new BlackRemoveClickListener(this));
        }

        void bind(IndexedUserInfo info, RequestManager glide) {
            item = info;
            // Builds the details line in the same way as the other friend list: for example, city
            // "C", age 30 and jobDesc "J" give "C • 30岁 • J".
            tvFriendListLocationAgeJob.setText(info.getUser().city + " • " + info.getUser().age + "岁 • " + info.getUser().jobDesc);
            glide.load(info.getUser().avatar.thumbnailPic.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.avm)
                    .thumbnail(glide.load(info.getUser().avatar.thumbnailPic.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop())
                    .centerCrop()
                    .into(ivHeadImg);
            tvFriendListName.setText(info.getUser().nickName);
            // sexText must be non-null. "男" selects the axf drawable and any other value selects
            // aul. The drawable is reset on every bind.
            if (info.getUser().sexText.equals("男")) {
                tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.axf, 0);
            } else {
                tvFriendListName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.aul, 0);
            }
            // Type 0 shows the add button and any other type shows remove. INVISIBLE keeps the
            // hidden button's space, so the row layout does not shift when the type changes.
            if (info.getType() == 0) {
                ivAddBalck.setVisibility(View.VISIBLE);
                ivRemoveBlack.setVisibility(View.INVISIBLE);
            } else {
                ivAddBalck.setVisibility(View.INVISIBLE);
                ivRemoveBlack.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Reaches only holders created after this call; see onCreateViewHolder.
     */
    public void setClickListener(OnBlackClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
