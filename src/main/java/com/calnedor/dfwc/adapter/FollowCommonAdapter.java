/*
 * Builds one RecyclerView list with a followed-circle section and a followed-posts section. The
 * rows use four types: 1 is the circle header, 3 the single circle row, 2 the posts header and 4
 * one row per post. getItemCount and getItemViewType work out this layout from the size of the
 * gathers list and the size of the inherited item list. getItemViewType also writes the inherited
 * viewType field, and onCreateViewHolder reads that field to pick a holder. Types 3 and 4 get
 * TypedViewHolders that wrap items from createItem, while both headers get SectionViewHolders.
 * Listeners given to the setters are copied into each item when createItem builds it.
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
import com.calnedor.dfwc.adapter.item.EmptyGatherItem;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

import java.util.List;

/**
 * 关注圈子和动态adapter
 */
public class FollowCommonAdapter extends SimpleRecyclerAdapter {
    protected Context context;
    protected RequestManager glideManager;
    /**
     * Only the size and the first element of this list are used, so at most one circle row appears
     * however many circles it holds.
     */
    List<UserSearchInfo> gathers;
    /**
     * These listener fields are read only in createItem, so set them before any holder is created;
     * items built earlier keep the listeners they were given.
     */
    DynamicItemAdapter.PositionClickListener gatherClickListener;
    DynamicItemAdapter.ItemClickListener topicClickListener;
    GatherMultiTypeAdapter.OnGatherItemListener moreClickListener;
    GatherMultiTypeAdapter.OnGatherActionListener joinClickListener;
    private DynamicItemAdapter.ChildClickListener headerClickListener;

    PostItem.PostActionListener itemClickListener;
    ItemFilter userClickListener;

    private OnEmptyClickListener emptyListener;

    /**
     * Passed to EmptyGatherItem.setShowMore each time the circle row is bound; createItem starts
     * every such item with false.
     */
    private boolean showEmpty;


    /**
     * dynamics becomes the inherited item list that getItems returns, and isHolder sets the first
     * showEmpty value.
     */
    public FollowCommonAdapter(Context context, RequestManager requestManager, List<UserSearchInfo> gathers, List<StatusBean> dynamics, boolean isHolder) {
        super(dynamics);
        this.context = context;
        this.glideManager = requestManager;
        this.gathers = gathers;
        this.showEmpty = isHolder;
    }

    /**
     * Does not notify the adapter, so the new value reaches the circle row only when that row is
     * next bound.
     */
    public void setShowEmpty(boolean empty) {
        this.showEmpty = empty;
    }

    @Override
    public int getItemCount() {
        // Example: 2 circles and 5 posts give 5 + 1 + 2 = 8 rows (circle header, circle row, posts
        // header, 5 posts). Circles with no posts give 3 rows, so the posts header still shows. No
        // circles and 5 posts give 6 rows, and an empty list gives 0 rows with no headers.
        int gathersSize = gathers.size();
        int dynamicsSize = getItems().size();
        //  包含了圈子和动态的
        if (gathersSize > 0) {
            //  有圈子
            return dynamicsSize + 1 + 2;
        } else if (dynamicsSize > 0) {
            // With no circles there is only the posts header plus one row per post.
            return dynamicsSize + 1;
        } else {
            return dynamicsSize;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The result is also stored in the viewType field, which onCreateViewHolder and
        // createItem read.
        int gathersSize = gathers.size();
        int dynamicsSize = getItems().size();
        // 1: 圈子标题 2: 动态标题 3: 圈子 4: 动态
        if (gathersSize > 0) {//有圈子
            if (dynamicsSize > 0) {//有动态
                if (position == 0) {
                    viewType = 1;
                } else if (position == 1) {
                    viewType = 3;
                } else if (position == 2) {
                    viewType = 2;
                } else {
                    viewType = 4;
                }
            } else {
                // With circles but no posts, getItemCount reports 3 rows, so position 2 is a posts
                // header with no post rows under it.
                if (position == 0) {
                    viewType = 1;
                } else if (position == 1) {
                    viewType = 3;
                } else {
                    viewType = 2;
                }
            }
        } else if (position == 0) {
            // With no circles, position 0 is the posts header and every later position is a post;
            // an empty list has 0 rows, so no position is asked for.
            viewType = 2;
        } else {
            viewType = 4;
        }
        return (Integer) viewType;
    }

    @Override
    public Object getItemType(Object item) {
        return super.getItemType(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the field last written by getItemViewType, not the viewType argument, so the holder
        // type comes from the most recent getItemViewType call.
        int type = (Integer) this.viewType;
        RecyclerView.ViewHolder holder;
        // Circle and post rows wrap a binder item from createItem, and both header types share the
        // R.layout.dp section layout.
        if (type == 4 || type == 3) {
            SimpleRecyclerAdapter.TypedViewHolder bindHolder = new SimpleRecyclerAdapter.TypedViewHolder(parent.getContext(), parent, createItem(this.viewType));
            holder = bindHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp, parent, false);
            holder = new SectionViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 4) {
            int num = 0;
            // Post rows start after three rows when circles exist: with circles, position 3 maps
            // to post 0. Without circles, position 1 maps to post 0 because only the posts header
            // comes before it.
            int gathersSize = gathers.size();
            int dynamicsSize = getItems().size();
            if (gathersSize > 0) {//有圈子
                num = position - 1 - 2;
            } else {
                num = position - (dynamicsSize > 0 ? 1 : 0);
            }
            Object item = getItems().get(num);
            SimpleRecyclerAdapter.TypedViewHolder binder = (SimpleRecyclerAdapter.TypedViewHolder) holder;

            Object data = getBindData(item, type);
            binder.binder.a(data, position);
        } else if (type == 3) {
            SimpleRecyclerAdapter.TypedViewHolder viewHolder = (TypedViewHolder) holder;
            // The cast holds because createItem returns an EmptyGatherItem for every type other
            // than 4. Only gathers.get(0) is bound, so later circles never appear.
            EmptyGatherItem emptyGatherItem = (EmptyGatherItem) viewHolder.binder;
            emptyGatherItem.setShowMore(this.showEmpty);
            emptyGatherItem.a(gathers.get(0), position);
        } else if (type == 1) {
            // The two header rows differ only in title and icon: 关注的圈子 with b2o for circles, 关注的动态
            // with b2p for posts.
            FollowCommonAdapter.SectionViewHolder vh = (FollowCommonAdapter.SectionViewHolder) holder;
            String title = "关注的圈子";
            vh.setSectionTitle(title);
            int icon = R.drawable.b2o;
            vh.setSectionIcon(icon);
        } else if (type == 2) {
            FollowCommonAdapter.SectionViewHolder vh = (FollowCommonAdapter.SectionViewHolder) holder;
            String title = "关注的动态";
            vh.setSectionTitle(title);
            int icon = R.drawable.b2p;
            vh.setSectionIcon(icon);
        }
    }

    @Override
    public d.a.a.a_2 createItem(Object type) {
        // Type 4 builds a PostItem; any other value, including 3, builds an EmptyGatherItem.
        Integer typeViewType = (Integer) type;
        if (typeViewType == 4) {
            PostItem item = new PostItem(context, glideManager);
            // Wiring goes by setter, not by field name. headerClickListener goes to
            // setPraiseListener, topicClickListener to setMoreListener, gatherClickListener to
            // setShareListener and userClickListener to setTagListener.
            item.setPraiseListener(headerClickListener);
            item.setMoreListener(topicClickListener);
            item.setShareListener(gatherClickListener);
            item.setTagListener(userClickListener);
            item.setShowFollow(true);
            item.setPostClickListener(itemClickListener);
            return item;
        } else {
            // emptyListener becomes the follow callback, joinClickListener the item click listener
            // and moreClickListener the action listener. Show-more starts false and is set from
            // showEmpty on bind.
            EmptyGatherItem item = new EmptyGatherItem(context, glideManager);
            item.setShowCount(true);
            item.setFollowCallback(emptyListener);
            item.setShowMore(false);
            item.setItemClickListener(joinClickListener);
            item.setActionListener(moreClickListener);
            return item;
        }
    }

    /**
     * Holder for both header rows; its constructor has ButterKnife bind the icon and title views
     * from R.id.xj and R.id.xk.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.xj)
        ImageView ivSection;
        @BindView(R.id.xk)
        TextView tvSection;

        SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSectionTitle(String title) {
            tvSection.setText(title);
        }

        public void setSectionIcon(int drawableId) {
            ivSection.setImageResource(drawableId);
        }

    }

    public void setHeaderClickListener(DynamicItemAdapter.ChildClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setUserClickListener(ItemFilter userClickListener) {
        this.userClickListener = userClickListener;
    }

    public void setGatherClickListener(DynamicItemAdapter.PositionClickListener gatherClickListener) {
        this.gatherClickListener = gatherClickListener;
    }

    public void setTopicClickListener(DynamicItemAdapter.ItemClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    public void setJoinClickListener(GatherMultiTypeAdapter.OnGatherActionListener joinClickListener) {
        this.joinClickListener = joinClickListener;
    }

    public void setEmptyListener(OnEmptyClickListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setMoreClickListener(GatherMultiTypeAdapter.OnGatherItemListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Handed to each EmptyGatherItem as its follow callback in createItem.
     */
    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public void setItemClickListener(PostItem.PostActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
