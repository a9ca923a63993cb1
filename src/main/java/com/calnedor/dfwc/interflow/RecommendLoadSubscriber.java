/*
 * Last stage of a recommend page request: it takes an Integer status (0 users loaded, 1 empty
 * page, otherwise a server code, as RecommendResponseMapper returns) and updates the fragment.
 * Every result and error ends the pull-to-refresh, clears locationRequested so a new request may
 * start, and resets pendingRefresh. Results 0 and 1 copy the fragment's new userList into
 * cachedList, replacing it on a refresh and appending otherwise, and build the adapters on the
 * first success. Errors show the retry view before any page has loaded and a popup afterwards.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.adapter.GatherListAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.popup.ToastUtil;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class RecommendLoadSubscriber extends Subscriber<Integer> {
    final RecommendFragment fragment;

    RecommendLoadSubscriber(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        this.fragment.ptrLayout.refreshComplete();
        // 8 is GONE; the branch below may change it to INVISIBLE.
        this.fragment.contentView.setVisibility(8);
        // Cleared so load-more, retry and pull-to-refresh may start a new request.
        this.fragment.locationRequested = false;
        // hidden is set only once a page has loaded, so before that the full-screen retry view is
        // used.
        if(!this.fragment.hidden) {
            if(NetworkUtils.isNetworkAvailable()) {
                // 0 is VISIBLE and 4 INVISIBLE, so contentView keeps its space while the retry
                // view shows.
                this.fragment.retryView.setVisibility(0);
                this.fragment.contentView.setVisibility(4);
                this.fragment.networktip.setText("网络错误");
            }
            else {
                this.fragment.retryView.setVisibility(0);
                this.fragment.contentView.setVisibility(4);
                this.fragment.networktip.setText("网络不可用");
            }
        }
        else {
            // On a failed load-more (no refresh pending) the footer is put into its loading state
            // and redrawn.
            if(!this.fragment.pendingRefresh && this.fragment.listAdapter != null) {
                this.fragment.listAdapter.setFooterLoading(true);
                this.fragment.listAdapter.notifyDataChanged();
            }

            // ConnectException and SocketTimeoutException are both IOExceptions, so they are
            // tested before the general case; any other error shows no popup.
            if(!NetworkUtils.isNetworkAvailable()) {
                this.fragment.showPopup("当前网络不可用,请检查网络配置");
            }
            else if(e instanceof ConnectException) {
                this.fragment.showPopup("网络异常,请检查网络配置");
            }
            else if(e instanceof SocketTimeoutException) {
                this.fragment.showPopup("网络请求超时");
            }
            else if(e instanceof IOException) {
                this.fragment.showPopup("网络异常,请检查网络配置");
            }
        }

        this.fragment.pendingRefresh = false;
    }

    @Override
    public void onNext(Integer result) {
        this.handleResult(result);
    }

    public void handleResult(Integer result) {
        this.fragment.ptrLayout.refreshComplete();
        this.fragment.retryView.setVisibility(8);
        // Both overlays are GONE before the result is applied.
        this.fragment.contentView.setVisibility(8);
        this.fragment.locationRequested = false;
        if(result == 1 || result == 0) {
            // Marks that a page has loaded; RecommendRefreshHandler only allows a pull once this
            // is set.
            this.fragment.hidden = true;
            if(this.fragment.pendingRefresh) {
                // A refresh replaces the cache: 30 cached and 10 new leaves 10 cached.
                this.fragment.cachedList.clear();
                this.fragment.cachedList.addAll(0, this.fragment.userList);
            }
            else {
                if(this.fragment.adapter != null) {
                    this.fragment.adapter.getDataSize();
                    this.fragment.userList.size();
                }

                // A load-more appends: 30 cached and 10 new gives 40.
                this.fragment.cachedList.addAll(this.fragment.userList);
            }
        }

        if(result == 1) {
            // Adapters are built only on the first successful result; an empty first page (1) gets
            // the Refresh listeners, a non-empty one (0) the LoadMore ones.
            if(this.fragment.adapter == null) {
                this.fragment.adapter = new GatherListAdapter(this.fragment.getActivity(), this.fragment.requestManager, this.fragment.cachedList);
                this.fragment.listAdapter = new LoadMoreWrapperAdapter();
                this.fragment.listAdapter.setWrappedAdapter(this.fragment.adapter);
                this.fragment.recyclerView.setAdapter(this.fragment.listAdapter);
                this.fragment.adapter.setOnGatherClickListener(new RefreshGatherClickListener(this));
                this.fragment.listAdapter.setRetryListener(new RefreshRetryListener(this));
            }
            else {
                // Later results keep the adapters and only turn hasMore off and redraw.
                this.fragment.listAdapter.setHasMore(false);
                this.fragment.listAdapter.notifyDataChanged();
            }
        }
        else if(result == 0) {
            if(this.fragment.adapter == null) {
                this.fragment.adapter = new GatherListAdapter(this.fragment.getActivity(), this.fragment.requestManager, this.fragment.cachedList);
                this.fragment.listAdapter = new LoadMoreWrapperAdapter();
                this.fragment.listAdapter.setWrappedAdapter(this.fragment.adapter);
                this.fragment.recyclerView.setAdapter(this.fragment.listAdapter);
                this.fragment.adapter.setOnGatherClickListener(new LoadMoreGatherClickListener(this));
                this.fragment.listAdapter.setRetryListener(new LoadMoreRetryListener(this));
            }
            else {
                this.fragment.listAdapter.setHasMore(false);
                this.fragment.listAdapter.notifyDataChanged();
            }
        }
        else {
            String str = "";
            // Only these three codes get a text; any other code passes an empty string on.
            switch(result) {
                case 10007: {
                    str = "其他错误";
                    break;
                }
                case 10019: {
                    str = "参数为空";
                    break;
                }
                case 10006: {
                    str = "非法请求";
                    break;
                }
            }

            ToastUtil.showToast(this.fragment.context, str);
        }

        // Reset last, so the cache branch above still knows whether this result came from a
        // refresh.
        this.fragment.pendingRefresh = false;
    }
}
