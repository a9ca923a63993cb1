/*
 * Receives the status code of one FollowGather page load and updates the list and screen state.
 * Codes 0 and 1 count as success. handleLoadResult then merges gather.gatherItems into
 * followItems2, replacing the list on a pull refresh and appending otherwise. The first success
 * builds the adapter chain and registers the tap, long-press and retry listeners. onError clears
 * the request flags and shows either a footer failure with a popup, once data has loaded, or the
 * full-screen error view.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class FollowLoadSubscriber extends Subscriber {
    final FollowGather gather;

    FollowLoadSubscriber(FollowGather gather) {
        this.gather = gather;
    }

    @Override
    public void onNext(Object o) {
        handleLoadResult((Integer) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Ends any pull-to-refresh animation and releases the requesting guard before branching,
        // so a retry is possible whatever path follows.
        gather.mPtrFrame.refreshComplete();
        gather.requesting = false;
        // editing only becomes true after the first successful load. Before that there is no list
        // to show, so the whole screen switches to the error view instead.
        if (gather.editing) {
            // The footer failure is shown only when no pull refresh or pending refresh is in
            // progress, which means a load-more failed.
            if (!gather.refreshPending && !gather.pullRefreshing && gather.gatherAdapter != null) {
                gather.gatherAdapter.setLoadFailed(true);
                gather.gatherAdapter.refresh();
            }
            // Connectivity is checked before the exception type, so being offline wins. Exceptions
            // outside these IO types show no popup.
            if (!NetworkUtils.isNetworkAvailable()) {
                gather.showTitlePopup("当前网络不可用,请检查网络配置");
            } else if (e instanceof ConnectException) {
                gather.showTitlePopup("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                gather.showTitlePopup("网络请求超时");
            } else if (e instanceof IOException) {
                gather.showTitlePopup("网络异常,请检查网络配置");
            }
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                gather.mPtrFrame.setVisibility(View.INVISIBLE);
                gather.lvNetworkerror.setVisibility(View.VISIBLE);
                gather.lvLoading.setVisibility(View.INVISIBLE);
                gather.networktip.setText("网络错误");
            } else {
                gather.mPtrFrame.setVisibility(View.INVISIBLE);
                gather.lvNetworkerror.setVisibility(View.VISIBLE);
                gather.lvLoading.setVisibility(View.INVISIBLE);
                gather.networktip.setText("网络不可用");
            }
        }
        gather.pullRefreshing = false;
        gather.refreshPending = false;
    }

    public void handleLoadResult(Integer code) {
        gather.requesting = false;
        //更新数据
        if (code == 1 || code == 0) {//获取到数据
            //初始化标记
            gather.editing = true;
            // A page of fewer than 10 items, for example 6, sets reachedEnd, which stops
            // ScrollLoadMoreListener from loading more.
            if (gather.gatherItems.size() < 10) {
                gather.reachedEnd = true;
            }

            //更新数据源
            if (gather.pullRefreshing) {//下拉刷新
                gather.mPtrFrame.refreshComplete();
                // On a refresh the new page replaces the old list. Using clear then addAll keeps
                // the same list object that GatherMultiTypeAdapter was built with.
                gather.followItems2.clear();
                gather.followItems2.addAll(0, gather.gatherItems);
            } else {//上拉加载
                gather.followItems2.addAll(gather.gatherItems);
            }

        }
        // A failed pull refresh still needs its header animation ended; the success branch already
        // did that above.
        if (gather.pullRefreshing && code != 1 && code != 0) {
            gather.mPtrFrame.refreshComplete();
        }
        gather.pullRefreshing = false;
        gather.refreshPending = false;
        gather.mPtrFrame.setVisibility(View.VISIBLE);
        gather.lvNetworkerror.setVisibility(View.INVISIBLE);
        gather.lvLoading.setVisibility(View.INVISIBLE);

        if (code >= 0) {
        }
        if (code != 1 && code != 0) {
            String msg = "";
            // Only these three server codes produce a popup. Any other failure code leaves msg
            // empty, and nothing is shown.
            if (code == 10019) {
                msg = "参数为空";
            } else if (code == 10006) {
                msg = "非法请求";
            } else if (code == 10007) {
                msg = "其他错误";
            }
            if (msg.length() > 0) {
                gather.showTitlePopup(msg);
            }
        } else {
            // followAdapter stays null until the first success, so the adapters and their
            // listeners are built exactly once. Later successes only turn off the loading footer
            // and redraw.
            if (gather.followAdapter == null) {
                gather.followAdapter = new GatherMultiTypeAdapter(gather, gather.imageLoader, gather.followItems2);
                gather.gatherAdapter = new LoadMoreWrapperAdapter();
                gather.gatherAdapter.setWrappedAdapter(gather.followAdapter);
                gather.gatherRecyclerview.setAdapter(gather.gatherAdapter);
                gather.followAdapter.setClickListener(new OpenDetailListener(this));
                gather.followAdapter.setCheckListener(new GatherLongClickListener(this));
                gather.gatherAdapter.setRetryListener(new AdapterLoadMoreListener(this));
            } else {
                gather.gatherAdapter.setLoading(false);
                gather.gatherAdapter.refresh();
            }
        }

    }
}
