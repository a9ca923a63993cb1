/*
 * Feeds a RecyclerView with a tab header at row 0. The header is followed either by one post row
 * per list item or, when mode is nonzero, by a single status row. Callers set listeners, tab
 * states and mode through setters and then call refresh or refreshItems, because no setter
 * notifies the view itself. Holders and items are built from the type that getItemViewType chose,
 * and onBindViewHolder shifts post positions by one to make room for the header. Listeners are
 * copied into each PostItem or StatusItem when it is created, so they should be set before rows
 * are first laid out.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.adapter.item.StatusItem;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

import java.util.List;

public class CategoryDetailAdapter extends SimpleRecyclerAdapter {
    /**
     * Zero shows posts, and any other value shows one status row and is passed to
     * StatusItem.setStateAndHeight; setMode, selectTab and setFooterStatus all write this same
     * field.
     */
    public int mode = 0;
    public int subMode = 0;
    private Context context;
    private RequestManager imageManager;
    private DynamicItemAdapter.ChildClickListener contentListener;
    /**
     * Tab state handed to the header on every bind; it is -1 until set, and only the value 1
     * selects the new tab.
     */
    int newState = -1;
    int hotState = -1;
    PostItem.PostActionListener selectListener;
    ItemFilter adListener;
    TabSelectListener tabListener;
    StatusItem.RetryListener statusListener;
    DynamicItemAdapter.ItemClickListener pressListener;
    DynamicItemAdapter.PositionClickListener clickListener;
    private boolean showDivider = true;

    public CategoryDetailAdapter(Context context, RequestManager imageManager, List<StatusBean> items) {
        super(items);
        this.context = context;
        this.imageManager = imageManager;
    }

    @Override
    public int getItemCount() {
        // In mode 0 with 5 posts this gives 6 rows, the header plus the posts, and an empty list
        // gives only the header; any other mode gives 2, the header and the status row.
        return mode != 0 ? 2 : getItems().size() + 1;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    @Override
    public List getItems() {
        return super.getItems();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // 2: tab header, 3: status row, 1: post row
        if (position == 0) {
            // The result is kept in the viewType field. onCreateViewHolder reads that field, so it
            // depends on this call having just run for the same position.
            viewType = 2;
        } else {
            viewType = mode != 0 ? 3 : 1;
        }
        return (Integer) viewType;
    }

    @Override
    public Object getItemType(Object item) {
        return super.getItemType(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder viewHolder;
        // Branches on the viewType field, not on the int argument: types 1 and 3 both wrap
        // createItem's result in a TypedViewHolder, and anything else inflates the tab header.
        if ((Integer) viewType == 1) {
            viewHolder = new SimpleRecyclerAdapter.TypedViewHolder(parent.getContext(), parent, createItem(viewType));
        } else if ((Integer) viewType == 3) {
            viewHolder = new SimpleRecyclerAdapter.TypedViewHolder(parent.getContext(), parent, createItem(viewType));
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ba, parent, false);
            viewHolder = new TabViewHolder(v, context);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Post rows read the item one slot back because row 0 is the header, so position 1 binds
        // item 0 and position 4 binds item 3.
        if (type == 1) {
            ((SimpleRecyclerAdapter.TypedViewHolder) holder).binder.a(getBindData(getItems().get(position - 1), type), position);
        } else if (type == 3) {
            // A type 3 holder's binder is the StatusItem that createItem made, so this cast holds;
            // it gets the current mode and subMode before it is bound with no data.
            StatusItem item = (StatusItem) ((SimpleRecyclerAdapter.TypedViewHolder) holder).binder;
            item.setStateAndHeight(mode, subMode);
            item.a(null, position);
        } else {
            TabViewHolder tabHolder = (TabViewHolder) holder;
            tabHolder.bind(tabListener, newState, hotState);
        }
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        TabSelectListener tabListener;
        @BindView(R.id.nq)
        TextView tvTabNew;
        @BindView(R.id.nt)
        TextView tvTabHot;
        @BindView(R.id.np)
        View lvTopDivider;
        @BindView(R.id.ik)
        View lvBottomDivider;
        @BindView(R.id.nr)
        View lvnewIndicator;
        @BindView(R.id.nu)
        View lvhotIndicator;
        @BindView(R.id.ns)
        View lvTabDivider;
        int selectedTab = -1;
        int selectedSub = -1;

        TabViewHolder(View v, Context context) {
            super(v);
            ButterKnife.bind(this, v);
            tvTabNew.setOnClickListener(new ShowNewTabClickListener(this));
            tvTabHot.setOnClickListener(new ShowHotTabClickListener(this));
        }

        /**
         * Restyles only when newState differs from the cached selectedTab, so rebinding with the
         * same state neither repaints nor calls onTabSelected again. Since both start at -1, a
         * header bound before setNewState is called stays unstyled. A newState of 1 reports tab 1,
         * and every other value selects the hot tab and reports 2.
         */
        public void bind(TabSelectListener tabListener, int newState, int hotState) {
            this.tabListener = tabListener;
            this.selectedSub = hotState;
            if (this.selectedTab != newState) {
                this.selectedTab = newState;
                if (newState == 1) {
                    tvTabNew.setTextColor(0xff2e2e2e);
                    tvTabHot.setTextColor(0xff9a9a9a);
                    lvhotIndicator.setVisibility(View.GONE);
                    lvnewIndicator.setVisibility(View.VISIBLE);
                    if (tabListener != null) {
                        tabListener.onTabSelected(1);
                    }
                } else {
                    tvTabNew.setTextColor(0xff9a9a9a);
                    tvTabHot.setTextColor(0xff2e2e2e);
                    lvnewIndicator.setVisibility(View.GONE);
                    lvhotIndicator.setVisibility(View.VISIBLE);
                    if (tabListener != null) {
                        tabListener.onTabSelected(2);
                    }
                }
            }
        }
    }

    /**
     * Type 1 builds a PostItem that carries the adapter's current listeners, with showDivider
     * passed as its follow setting; every other type builds a StatusItem with the retry listener.
     * Listener changes made later do not reach items that were already built.
     */
    @Override
    public d.a.a.a_2 createItem(Object viewType) {
        d.a.a.a_2 item;
        if ((Integer) viewType == 1) {
            PostItem postItem = new PostItem(context, imageManager);
            item = postItem;
            postItem.setPraiseListener(contentListener);
            postItem.setMoreListener(pressListener);
            postItem.setShareListener(clickListener);
            postItem.setTagListener(adListener);
            postItem.setShowFollow(showDivider);
            postItem.setPostClickListener(selectListener);
        } else {
            StatusItem statusItem = new StatusItem();
            item = statusItem;
            statusItem.setRetryListener(statusListener);
        }
        return item;
    }

    public void prepareHolder(DynamicItemAdapter.ChildClickListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setAdListener(ItemFilter adListener) {
        this.adListener = adListener;
    }

    public void setClickListener(DynamicItemAdapter.PositionClickListener shareListener) {
        this.clickListener = shareListener;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setSelectListener(PostItem.PostActionListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTabListener(TabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Only stored; the header picks it up the next time it is bound after a refresh.
     */
    public void setNewState(int newState) {
        this.newState = newState;
    }

    public void setHotState(int hotState) {
        this.hotState = hotState;
    }

    /**
     * Switching tabs always resets subMode to 0.
     */
    public void selectTab(int which) {
        setMode(which, 0);
    }

    public void setMode(int which, int selectedSub) {
        mode = which;
        this.subMode = selectedSub;
    }

    public void setStatusListener(StatusItem.RetryListener statusListener) {
        this.statusListener = statusListener;
    }

    // The status row's state: 0 shows the posts, 2 no network, 3 load error, 4 empty.
    public void setFooterStatus(int status) { mode = status; }
    /**
     * Both methods just rebind every row, and one of them has to run after any setter before the
     * change shows.
     */
    public void refresh() { notifyDataSetChanged(); }
    public void refreshItems() { notifyDataSetChanged(); }

    public interface TabSelectListener {
        void onTabSelected(int selected);
    }
}
