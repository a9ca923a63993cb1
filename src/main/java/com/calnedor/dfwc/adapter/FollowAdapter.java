/*
 * Builds a RecyclerView list that places a gather block ahead of the rows of a wrapped
 * WhiteWcRecyclerAdapterNew. With any gathers, position 0 is a section header, position 1 is the
 * hot block showing the first gather, position 2 is a second header, and later positions map to
 * dynamicAdapter at offset 3. With no gathers, a single header leads the dynamic rows when there
 * are any. getItemCount, getItemViewType, onBindViewHolder and c each repeat this offset, so a
 * layout change has to be made in all four.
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
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements f.a_2.a_3<ImageInfo>, f.a_2.b_2<ImageInfo> {
    public interface GatherClickListener {
        void onGatherClick(UserSearchInfo gather);
    }

    public interface ViewMoreListener {
        void onViewMore();
    }

    /**
     * Forwards to dynamicAdapter.c with the header offset removed; positions whose type is 3 or
     * below get an empty list. With gathers the offset is 3, so position 5 maps to dynamic item 2.
     * Without gathers the offset is 1 when dynamic rows exist.
     */
    @Override
    public List<ImageInfo> c(int position) {
        List<ImageInfo> images;
        if (getItemViewType(position) > 3) {
            int start = 3;
            int gatherSize = gathers.size();
            int dySize = dynamicAdapter.getItemCount();
            if (gatherSize > 0) {
                int dynamicStart = start;
                images = dynamicAdapter.c(position - dynamicStart);
            } else {
                int dynamicStart = dySize > 0 ? 1 : 0;
                images = dynamicAdapter.c(position - dynamicStart);
            }
        } else {
            images = new ArrayList<>();
        }
        return images;
    }

    @Override
    public com.bumptech.glide.GenericRequestBuilder a(ImageInfo item) {
        return glide.load(item).diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    @Override
    public int[] a(ImageInfo item, int adapterPosition, int perItemPosition) {
        return new int[]{item.width, item.height};
    }

    /**
     * Supplies every row after the header rows; its item count and view types drive this adapter's
     * layout.
     */
    private WhiteWcRecyclerAdapterNew dynamicAdapter;

    //Data
    protected Context context;
    protected RequestManager glide;
    /**
     * Only the first gather is displayed, inside the hot block; the list size also decides whether
     * the header rows exist.
     */
    List<UserSearchInfo> gathers;
    GatherClickListener gatherClickListener;
    /**
     * Shows the view-more text and its divider in the hot block.
     */
    private boolean showMoreButton;
    private ViewMoreListener viewMoreListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 3 is the hot block, and types 1 and 2 share one section layout that differs only in
        // the title and icon set on bind. Every other type is created by dynamicAdapter, so types
        // 1 to 3 from it would be built here as headers instead.
        if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ch, parent, false);
            viewHolder = new HotViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp, parent, false);
            viewHolder = new SectionViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp, parent, false);
            viewHolder = new SectionViewHolder(itemView);
        } else {
            viewHolder = dynamicAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == 3) {
            HotViewHolder hotViewHolder = (HotViewHolder) holder;
            hotViewHolder.bind(context, glide, gathers, gatherClickListener, viewMoreListener, showMoreButton);
        } else if (type == 1) {
            SectionViewHolder holder1 = (SectionViewHolder) holder;
            holder1.setTitle("关注的圈子");
            holder1.setIcon(R.drawable.b2o);
        } else if (type == 2) {
            SectionViewHolder holder2 = (SectionViewHolder) holder;
            holder2.setTitle("关注的动态");
            holder2.setIcon(R.drawable.b2p);
        } else {
            // The header count is removed before delegating: 3 (1 + 2) with gathers, otherwise 1
            // when dynamic rows exist.
            int gatherSize = gathers.size();
            int dySize = dynamicAdapter.getItemCount();
            if (gatherSize > 0) {
                int start = 1;
                int dynamicStart = start + 2;
                dynamicAdapter.onBindViewHolder(holder, position - dynamicStart);
            } else {
                int dynamicStart = dySize > 0 ? 1 : 0;
                dynamicAdapter.onBindViewHolder(holder, position - dynamicStart);
            }
        }
    }

    /**
     * With gathers there are always three leading rows, even with no dynamic rows; 2 gathers and 0
     * dynamic rows give 3 rows. Without gathers, the header is added only when dynamic rows exist,
     * so an empty feed gives 0.
     */
    @Override
    public int getItemCount() {
        int gatherSize = gathers.size();
        int dySize = dynamicAdapter.getItemCount();
        if (gatherSize > 0) {
            int start = 3;
            return dySize + start;
        } else {
            return dySize > 0 ? dySize + 1 : dySize;
        }
    }

    /**
     * With gathers, positions 0, 1 and 2 are types 1, 3 and 2; without gathers, position 0 is type
     * 2. Later positions take dynamicAdapter's type after the offset. Example: with gathers and 5
     * dynamic rows, position 4 takes the type of dynamic item 1.
     */
    @Override
    public int getItemViewType(int position) {
        int result = 1;
        int gatherSize = gathers.size();
        int dySize = dynamicAdapter.getItemCount();
        if (gatherSize > 0) {
            if (dySize > 0) {
                if (position == 0) {
                    result = 1;
                } else if (position == 1) {
                    result = 3;
                } else if (position == 2) {
                    result = 2;
                } else {
                    int start = 3;
                    result = dynamicAdapter.getItemViewType(position - start);
                }
            } else {
                if (position == 0) {
                    result = 1;
                } else if (position == 1) {
                    result = 3;
                } else {
                    result = 2;
                }
            }
        } else {
            if (position == 0) {
                result = 2;
            } else {
                int start = 1;
                result = dynamicAdapter.getItemViewType(position - start);
            }
        }
        return result;
    }

    /**
     * Header row; onBindViewHolder sets its text and icon, and this one class serves both types 1
     * and 2.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xk)
        TextView tvSection;
        @BindView(R.id.xj)
        ImageView ivSection;

        SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTitle(String title) {
            tvSection.setText(title);
        }

        public void setIcon(int res) {
            ivSection.setImageResource(res);
        }
    }

    /**
     * Hot block with three gather slots and dividers; bind reveals only the first slot, so slots 2
     * and 3 and the first two dividers stay hidden.
     */
    static class HotViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.r1)
        TextView tvViewMore;

        @BindView(R.id.su)
        View lvHotItem1;

        @BindView(R.id.sv)
        View dividerone;

        @BindView(R.id.sw)
        View lvHotItem2;

        @BindView(R.id.sx)
        View dividertwo;

        @BindView(R.id.sy)
        View lvHotItem3;
        @BindView(R.id.sz)
        View dividerthree;
        @BindView(R.id.t0)
        View lvHotGatherDivider;

        HotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, RequestManager glide, List<UserSearchInfo> gathers, GatherClickListener gatherClickListener, ViewMoreListener viewMoreListener, boolean showMoreButton) {
            // Clearing the listener when none is given stops a reused holder from firing an old
            // callback.
            if (viewMoreListener != null) {
                tvViewMore.setOnClickListener(new HotItemClickListener(this, viewMoreListener));
            } else {
                tvViewMore.setOnClickListener(null);
            }
            // Everything starts hidden, so a rebind after the gathers empty or showMoreButton
            // turns off leaves nothing stale on screen.
            lvHotItem1.setVisibility(View.GONE);
            dividerone.setVisibility(View.GONE);
            lvHotItem2.setVisibility(View.GONE);
            dividertwo.setVisibility(View.GONE);
            lvHotItem3.setVisibility(View.GONE);
            dividerthree.setVisibility(View.GONE);
            tvViewMore.setVisibility(View.GONE);
            if (gathers.size() >= 1) {
                lvHotItem1.setVisibility(View.VISIBLE);
                bindGather(context, glide, gathers.get(0), lvHotItem1, gatherClickListener);
            }
            if (showMoreButton) {
                dividerthree.setVisibility(View.VISIBLE);
                tvViewMore.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Wraps the slot view in a new NewViewHolder on each bind so its child views are bound and
         * filled.
         */
        private void bindGather(Context context, RequestManager glide, UserSearchInfo gather, View lvHotItem, GatherClickListener gatherClickListener) {
            NewViewHolder gatherViewHolder = new NewViewHolder(lvHotItem);
            gatherViewHolder.bind(context, glide, gather, gatherClickListener);
        }
    }

    /**
     * Fills one gather row with its icon, its title and two counters.
     */
    static class NewViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.t1)
        ImageView ivGatherIcon;

        @BindView(R.id.ng)
        TextView tvGatherTitle;

        @BindView(R.id.t2)
        TextView tvDynamicCount;

        @BindView(R.id.t3)
        TextView tvDynamicLabel;

        @BindView(R.id.nj)
        TextView tvJoninCount;

        @BindView(R.id.t4)
        ImageView ivEnterIndicator;
        @BindView(R.id.qy)
        TextView tvJoinLabel;

        NewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, RequestManager glide, UserSearchInfo gather, GatherClickListener gatherClickListener) {
            if (gatherClickListener != null) {
                itemView.setOnClickListener(new NewGatherClickListener(this, gatherClickListener, gather));
            } else {
                itemView.setOnClickListener(null);
            }
            // av9 is shown while loading, on failure, and as the Glide fallback when the URL is
            // null.
            glide.load(gather.avatarUrl)
                    .placeholder(R.drawable.av9)
                    .error(R.drawable.av9)
                    .fallback(R.drawable.av9)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivGatherIcon);
            // The title goes through ExpressionUtil, as comment content does in
            // DynamicCommentAdapter.
            tvGatherTitle.setText(ExpressionUtil.buildExpression(context, gather.nickName));
            // Concatenating with an empty string turns the number into text; setText given a bare
            // int would read it as a string resource id. tvJoninCount shows sortOrder.
            tvDynamicCount.setText("" + gather.unreadCount);
            tvJoninCount.setText("" + gather.sortOrder);
        }
    }
}
