/*
 * Wraps another RecyclerView adapter and adds two optional rows on top of the base class's header
 * and footer handling: a load-more footer and an empty-view header. Counts, types, holder creation
 * and binding for the middle rows all go to the wrapped adapter, and WrapperDataObserver passes
 * its change reports on. The footer exists while hasMore is true and shows either a loading row or
 * an end row, chosen by footerLoading; the header exists while emptyEnabled is true. Some flag
 * setters call notifyDataSetChanged and others only change the field, so the latter need a refresh
 * call afterwards.
 */
package com.calnedor.dfwc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnedor.dfwc.R;

/**
 * 增加上拉加载更多功能的适配器装饰类
 */
public class LoadMoreWrapperAdapter extends HeaderRecyclerAdapter {

    /**
     * Must be set through setWrappedAdapter before the list asks for counts or types, because the
     * basic-item methods call it without a null check.
     */
    private RecyclerView.Adapter wrappedAdapter;

    boolean emptyEnabled;

    boolean footerLoading;

    boolean headerLoading;

    RetryListener retryListener;

    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored and the current one stays registered.
        if(adapter!=null){
            // Detaching the observer from the old adapter stops its changes from still refreshing
            // this wrapper.
            if (wrappedAdapter != null) {
                // adapter exists
                wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            wrappedAdapter = adapter;
            // Every change in the wrapped adapter, including range notifications such as
            // notifyItemInserted, reaches the wrapper as a full refresh.
            wrappedAdapter.registerAdapterDataObserver(dataObserver);
        }
    }
    View emptyView;
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getBasicItemType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public int getBasicItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void bindBasicHolder(final RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder,position);
    }

    @Override
    public RecyclerView.ViewHolder createBasicHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void bindFooterHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FooterHolder){
            final FooterHolder viewHolder = (FooterHolder) holder;
            if(footerLoading){
                viewHolder.loadingView.setVisibility(View.VISIBLE);
                viewHolder.endView.setVisibility(View.GONE);
                if (retryListener != null) {
                    // A new RetryClickListener is attached on each bind and calls the adapter's
                    // retryListener when the footer is tapped.
                    viewHolder.itemView.setOnClickListener(new RetryClickListener(this));
                } else {
                    viewHolder.itemView.setOnClickListener(null);
                }
            }else {
                viewHolder.loadingView.setVisibility(View.GONE);
                viewHolder.endView.setVisibility(View.VISIBLE);
                // Clears a retry listener left from an earlier bind of this recycled holder.
                viewHolder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dr,parent,false);
        return new FooterHolder(view);
    }

    @Override
    public boolean hasFooter() {
        // Whether the footer exists depends only on hasMore; footerLoading only picks what the
        // footer shows.
        return hasMore;
    }

    boolean hasMore;
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public void bindHeaderHolder(RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
       // An EmptyHolder around the shared emptyView is built only when both the flag and a view
       // are set; otherwise null is returned.
       if(emptyEnabled && emptyView!=null)return new EmptyHolder(emptyView);
       else return null;
    }


    public void setEmptyEnabled(boolean enabled){
        this.emptyEnabled=enabled;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader() {
        return emptyEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    private RecyclerView.AdapterDataObserver dataObserver = new WrapperDataObserver(this);

    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public void setHeaderLoading(boolean headerLoading){
        // Setting either loading flag clears the other one (here the footer flag), so at most one
        // is true. Neither setter notifies, so the footer redraws only after a call such as
        // updateFooter.
        this.headerLoading = headerLoading;
        if(footerLoading)footerLoading = false;
    }

    public void setFooterLoading(boolean footerLoading){
        this.footerLoading = footerLoading;
        if(headerLoading)headerLoading = false;
    }

    public void setRetryListener(RetryListener retryListener){
        this.retryListener = retryListener;
    }

    /**
     * These five methods each just run a full refresh; call one after a setter that only changes a
     * field.
     */
    public void notifyDataChanged(){ notifyDataSetChanged(); }
    public void refresh(){ notifyDataSetChanged(); }
    public void refreshLoadState(){ notifyDataSetChanged(); }
    public void notifyStateChanged(){ notifyDataSetChanged(); }
    public void updateFooter(){ notifyDataSetChanged(); }
    // A loading or failed footer shows the tappable loading row.
    public void setLoading(boolean loading){ setFooterLoading(loading); }
    public void setLoadingMore(boolean loading){ setFooterLoading(loading); }
    public void setLoadFailed(boolean failed){ setFooterLoading(failed); }
    public void setLoadMoreFailed(boolean failed){ setFooterLoading(failed); }
    /**
     * hideRetry and the four hasMore setters below change a field without notifying, unlike
     * setHasMore and setEmptyEnabled.
     */
    public void hideRetry(){ footerLoading = false; }
    public void setFooterVisible(boolean visible){ hasMore = visible; }
    public void setShowFooter(boolean show){ hasMore = show; }
    public void setFooterEnabled(boolean enabled){ hasMore = enabled; }
    public void setLoadMoreEnabled(boolean enabled){ hasMore = enabled; }

    /**
     * Clears both loading flags and refreshes; hasMore and emptyEnabled keep their values.
     */
    public void reset(){
        footerLoading = false;
        headerLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Holder for the footer layout; bindFooterHolder shows loadingView or endView, one at a time.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        public TextView loadingView;
        public TextView endView;

        public FooterHolder(View view) {
            super(view);
            endView = (TextView) view.findViewById(R.id.om);
            loadingView =(TextView)view.findViewById(R.id.xn);

        }
    }

    public interface RetryListener{
        void onRetry();
    }
}
