/*
 * Consumes the result code of a PK list request and updates PKFragment's list state and views. On
 * codes 0 and 1 it moves parsedList into gatherList, replacing the rows on a pull refresh and
 * appending otherwise. It then either builds a GatherMultiTypeAdapter wrapped in a BannerAdapter
 * on first data, or redraws the existing wrapper. Errors show a full-screen network message before
 * any data exists, and a footer state plus a tip afterwards. Both paths stop the refresh indicator
 * and clear loading and refreshPending, which PKRefreshHandler and PKLoadMoreScrollListener check
 * before starting another request.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calnedor.dfwc.adapter.BannerAdapter;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class PKListSubscriber extends Subscriber<Integer> {
    final PKFragment fragment;
    /**
     * Expected page length; a page with fewer parsed items than this marks the list as finished.
     */
    final int pageSize;

    PKListSubscriber(PKFragment fragment, int pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // These resets run on every failure, so the refresh header closes and the next pull or
        // scroll is allowed to start a request.
        fragment.refreshLayout.refreshComplete();
        fragment.contentView.setVisibility(View.GONE);
        fragment.loading = false;
        // dataReady stays false until the first successful response. A failed first load therefore
        // swaps in the error view with a message chosen by connectivity, while later failures keep
        // the list and only show a tip.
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
            // A failure outside a pull refresh puts the wrapper's footer into its loading state
            // and redraws it; a refresh failure leaves the footer as it was.
            if ((!fragment.refreshPending) && (fragment.loadMoreAdapter != null)) {
                fragment.loadMoreAdapter.setFooterLoading(true);
                fragment.loadMoreAdapter.refresh();
            }
            // Connectivity is checked first, then the specific socket exceptions ahead of their
            // IOException superclass; any other exception type shows no tip.
            if (!NetworkUtils.isNetworkAvailable())
                fragment.showTip("当前网络不可用,请检查网络配置");
            else if ((e instanceof ConnectException)) {
                fragment.showTip("网络异常,请检查网络配置");
            } else if ((e instanceof SocketTimeoutException)) {
                fragment.showTip("网络请求超时");
            } else if ((e instanceof IOException)) {
                fragment.showTip("网络异常,请检查网络配置");
            }
        }
        // Cleared only at the end because the branch above reads it to tell a refresh failure from
        // a load-more failure.
        fragment.refreshPending = false;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Integer code) {
        handleResponse(code);
    }

    public void handleResponse(Integer code) {
        fragment.refreshLayout.refreshComplete();
        fragment.contentView.setVisibility(View.GONE);
        fragment.loading = false;
        if ((code == 1) || (code == 0)) {
            // A short page ends paging. With pageSize 10 and 7 parsed items, reachedEnd becomes
            // true and PKLoadMoreScrollListener stops requesting more.
            if (fragment.parsedList.size() < pageSize) {
                fragment.reachedEnd = true;
            }

            fragment.dataReady = true;
            // On a refresh the old rows are dropped and the new page replaces them; otherwise the
            // page is appended after the rows already shown.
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
        // Codes 1 and 0 build the same adapter stack on first data and differ only in the click,
        // check and retry listeners they attach.
        if (code == 1) {
            // First success: create the item adapter over gatherList, wrap it in a BannerAdapter
            // with the optional imageUrl, and set the wrapper on the RecyclerView; later responses
            // reuse both.
            if (fragment.adapter == null) {
                fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(), fragment.glideManager, fragment.gatherList);
                fragment.loadMoreAdapter = new BannerAdapter(fragment.glideManager);
                if (!TextUtils.isEmpty(fragment.imageUrl)) {
                    fragment.loadMoreAdapter.setImageUrl(fragment.imageUrl);
                }
                fragment.loadMoreAdapter.setWrappedAdapter(fragment.adapter);
                fragment.recyclerView.setAdapter(fragment.loadMoreAdapter);
                fragment.adapter.setClickListener(new GatherItemDetailListener(this));
                fragment.adapter.setCheckListener(new GatherMoreListener(this));
                fragment.loadMoreAdapter.setRetryListener(new PKLoadMoreListener(this));
            } else {
                if (!TextUtils.isEmpty(fragment.imageUrl)) {
                    fragment.loadMoreAdapter.setImageUrl(fragment.imageUrl);
                }
                // With adapters already present, hasMore is set to false before redrawing;
                // PKLoadMoreScrollListener turns it back on when it starts the next load.
                fragment.loadMoreAdapter.setHasMore(false);
                fragment.loadMoreAdapter.refresh();
            }
        } else if (code == 0) {
            if (fragment.adapter == null) {
                fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(), fragment.glideManager, fragment.gatherList);
                fragment.loadMoreAdapter = new BannerAdapter(fragment.glideManager);
                if (!TextUtils.isEmpty(fragment.imageUrl)) {
                    fragment.loadMoreAdapter.setImageUrl(fragment.imageUrl);
                }
                fragment.loadMoreAdapter.setWrappedAdapter(fragment.adapter);
                fragment.recyclerView.setAdapter(fragment.loadMoreAdapter);
                fragment.adapter.setClickListener(new GatherCategoryClickListener(this));
                fragment.adapter.setCheckListener(new GatherMoreListenerAlt(this));
                fragment.loadMoreAdapter.setRetryListener(new PKLoadMoreListenerAlt(this));
            } else {
                if (!TextUtils.isEmpty(fragment.imageUrl)) {
                    fragment.loadMoreAdapter.setImageUrl(fragment.imageUrl);
                }
                fragment.loadMoreAdapter.setHasMore(false);
                fragment.loadMoreAdapter.refresh();
            }
        } else {
            // Any other code is treated as an error. 10006, 10007 and 10019 map to messages, and
            // an unlisted code toasts with empty text.
            String str = "";
            switch (code) {
                case 10006:
                    str = "非法请求";
                    break;
                case 10007:
                    str = "其他错误";
                    break;
                case 10019:
                    str = "参数为空";
                    break;
            }

            // Duration 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(this.fragment.context, str, 1).show();
        }
        // Reset after the branches above have used it to choose between replacing and appending.
        fragment.refreshPending = false;
    }
}
