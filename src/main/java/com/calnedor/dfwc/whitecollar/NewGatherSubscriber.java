/*
 * Applies a new-gather request result to NewGatherFragment. It ends the refresh animation, clears
 * loading, then merges parsedList into gatherList or reports the failure. refreshPending, set by
 * the pull-refresh handler, chooses between replacing and appending. dataReady, set here on the
 * first success, chooses between the full-screen error view and a tip. This subscriber is passed
 * to the listeners it attaches so they can reach the fragment.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class NewGatherSubscriber extends Subscriber {
    final NewGatherFragment fragment;

    NewGatherSubscriber(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onNext(Object o) {
        // Each emitted item must be a non-null Integer, or the cast or unboxing throws.
        handleResult((Integer) o);
    }

    @Override public void onCompleted(){}

    @Override public void onError(Throwable throwable) {
        throwable.printStackTrace();
        fragment.refreshLayout.refreshComplete();
        fragment.contentView.setVisibility(View.GONE);
        fragment.loading = false;

        // Before any data has loaded, the content is swapped for the network-error view, with tip
        // text chosen by connectivity.
        if (!fragment.dataReady) {
            if (NetworkUtils.isNetworkAvailable()) {
                fragment.networkErrorView.setVisibility(View.VISIBLE);
                fragment.contentView.setVisibility(View.INVISIBLE);
                fragment.networktip.setText("网络错误");
            } else {
                fragment.networkErrorView.setVisibility(View.VISIBLE);
                fragment.contentView.setVisibility(View.INVISIBLE);
                fragment.networktip.setText("网络不可用");
            }
        } else {
            // A later load-more failure (not a pull refresh) sets the wrapper's footer loading
            // state, then a tip follows by connectivity and exception type.
            if (!fragment.refreshPending && fragment.gatherAdapter != null) {
                fragment.gatherAdapter.setFooterLoading(true);
                fragment.gatherAdapter.notifyDataSetChanged();
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                fragment.showTip("当前网络不可用,请检查网络配置");
            } else {
                if (throwable instanceof ConnectException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (throwable instanceof SocketTimeoutException) {
                    fragment.showTip("网络请求超时");
                } else if (throwable instanceof IOException) {
                    fragment.showTip("网络异常,请检查网络配置");
                }
            }
        }
        // Cleared on every outcome, so the next request appends unless a pull refresh sets it
        // again.
        fragment.refreshPending = false;
    }

    public void handleResult(Integer code) {
        fragment.refreshLayout.refreshComplete();
        fragment.contentView.setVisibility(View.GONE);
        fragment.loading = false;

        // 0 and 1 are the success results. After a pull refresh with three parsed rows, gatherList
        // becomes exactly those three; otherwise they are appended after the existing items.
        if (code == 1 || code == 0) {
            fragment.dataReady = true;

            if (fragment.refreshPending) {
                fragment.gatherList.clear();
                fragment.gatherList.addAll(0, fragment.parsedList);
            } else {
                if (fragment.adapter != null) {
                    fragment.adapter.getItemCount();
                    fragment.parsedList.size();
                }
                fragment.gatherList.addAll(fragment.parsedList);
            }
        }

        if (code == 1) {
            // Adapters and listeners are created only while none exist, which is the first
            // success. Later results turn off has-more on the wrapper and refresh it.
            if (fragment.adapter == null) {
                fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(),fragment.glideManager,fragment.gatherList);
                fragment.gatherAdapter = new LoadMoreWrapperAdapter();
                fragment.gatherAdapter.setWrappedAdapter(fragment.adapter);
                fragment.recyclerView.setAdapter(fragment.gatherAdapter);
                fragment.adapter.setClickListener(new NewGatherItemClickListener(this));
                fragment.adapter.setCheckListener(new NewGatherMoreListener(this));
                fragment.gatherAdapter.setRetryListener(new GatherLoadMoreCallback(this));
            } else {
                fragment.gatherAdapter.setHasMore(false);
                fragment.gatherAdapter.notifyDataSetChanged();
            }
        } else if (code == 0) {
            // This branch attaches GatherItemOpenListener, GatherItemLongClickListener and
            // GatherPullLoadMoreCallback rather than the classes used for code 1.
            if (fragment.adapter == null) {
                fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(),fragment.glideManager,fragment.gatherList);
                fragment.gatherAdapter = new LoadMoreWrapperAdapter();
                fragment.gatherAdapter.setWrappedAdapter(fragment.adapter);
                fragment.recyclerView.setAdapter(fragment.gatherAdapter);
                fragment.adapter.setClickListener(new GatherItemOpenListener(this));
                fragment.adapter.setCheckListener(new GatherItemLongClickListener(this));
                fragment.gatherAdapter.setRetryListener(new GatherPullLoadMoreCallback(this));
            } else {
                fragment.gatherAdapter.setHasMore(false);
                fragment.gatherAdapter.notifyDataSetChanged();
            }
        } else {
            // Any other code shows a toast. 10006, 10007 and 10019 get specific texts: illegal
            // request, other error and empty parameter.
            String message = "";
            switch (code) {
                case 10006:
                    message = "非法请求";
                    break;
                case 10007:
                    message = "其他错误";
                    break;
                case 10019:
                    message = "参数为空";
                    break;
            }
            Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
        }
        fragment.refreshPending = false;
    }


}
