package com.calnedor.dfwc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The older screens' name for LoadMoreWrapperAdapter: the wrapped list plus a load-more footer.
 * It starts with the footer shown, so the list may page until a short page turns it off.
 */
public class WrapperAdapter extends LoadMoreWrapperAdapter {

    OnTryRequestClickLitener tryRequestListener;

    public WrapperAdapter() {
        hasMore = true;
    }

    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        setWrappedAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setWrappedAdapter(adapter);
    }

    public void setOnLoadMoreListener(RetryListener listener) {
        setRetryListener(listener);
    }

    public void setListener(RetryListener listener) {
        setRetryListener(listener);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setOnTryRequestClickListener(OnTryRequestClickLitener listener) {
        this.tryRequestListener = listener;
    }

    @Override
    public void bindFooterHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindFooterHolder(holder, position);
        // A tap on the loading footer asks again for the next page.
        if (footerLoading && tryRequestListener != null) {
            holder.itemView.setOnClickListener(new TryRequestClickListener(tryRequestListener, position));
        }
    }

    public interface OnTryRequestClickLitener {
        void onTryRequest(View v, int pos);
    }
}
