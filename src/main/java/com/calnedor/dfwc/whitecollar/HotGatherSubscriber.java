/*
 * Rx subscriber for HotGather page requests; codes 0 and 1 are the success values that
 * HotGatherResultMapper produces for a 200 reply. On success, handleCode merges gatherItems into
 * hotItems, marks editing so that refresh and load-more become possible, and builds the adapter
 * chain the first time. On failure, onError marks the footer as failed or, before any page has
 * loaded, shows the full-screen error view. Both paths clear requesting and refreshing, which the
 * refresh and load-more handlers read.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.bumptech.glide.Glide;
import com.calnedor.dfwc.adapter.GatherAdapter;
import com.calnedor.dfwc.adapter.PreloadWrapperAdapter;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import preload.RecyclerPreloader;
import rx.Subscriber;

class HotGatherSubscriber extends Subscriber
{

    final HotGather gather;

    HotGatherSubscriber(HotGather gather)
    {
        this.gather = gather;
    }

    @Override public void onNext(Object o)
    {
        handleCode((Integer) o);
    }

    @Override public void onCompleted()
    {

    }

    @Override public void onError(Throwable throwable)
    {
        // The pull indicator is stopped in every failure case, whether or not a refresh was
        // running.
        gather.mPtrFrame.refreshComplete();
        gather.requesting = false;
        // editing is true once a page has loaded, so the list stays in place and the failure shows
        // only as a popup and, for a load-more, a failed footer that GatherLoadMoreHandler can
        // retry.
        if(gather.editing)
        {
            if(!gather.refreshing && gather.hotAdapter != null)
            {
                gather.hotAdapter.setLoadFailed(true);
                gather.hotAdapter.notifyDataSetChanged();
            }

            if(!NetworkUtils.isNetworkAvailable())
            {
                gather.showTitlePopup("当前网络不可用,请检查网络配置");
            }
            else if(throwable instanceof ConnectException)
            {
                gather.showTitlePopup("网络异常,请检查网络配置");
            }
            else if(throwable instanceof SocketTimeoutException)
            {
                gather.showTitlePopup("网络请求超时");
            }
            else if(throwable instanceof IOException)
            {
                gather.showTitlePopup("网络异常,请检查网络配置");
            }
        }
        else
        {
            // With no page loaded yet, the list and loading views are hidden and the error view is
            // shown, with text that depends on whether the network is up.
            if(NetworkUtils.isNetworkAvailable())
            {
                gather.mPtrFrame.setVisibility(View.INVISIBLE);
                gather.lvNetworkerror.setVisibility(View.VISIBLE);
                gather.lvLoading.setVisibility(View.INVISIBLE);
                gather.networktip.setText("网络错误");
            }
            else
            {
                gather.mPtrFrame.setVisibility(View.INVISIBLE);
                gather.lvNetworkerror.setVisibility(View.VISIBLE);
                gather.lvLoading.setVisibility(View.INVISIBLE);
                gather.networktip.setText("网络不可用");
            }
        }

        gather.refreshing = false;
    }

    public void handleCode(Integer code)
    {
        // The flag is cleared first, whatever the code, so that the next refresh or load-more can
        // start.
        gather.requesting = false;
        if(code == 1 || code == 0)
        {
            gather.editing = true;
            // A page of fewer than 10 items sets reachedEnd. Load-more only runs while reachedEnd is
            // false, so paging stops until a refresh resets it.
            if(gather.gatherItems.size() < 10)
            {
                gather.reachedEnd = true;
            }

            // Example: with 30 old items and 10 new ones, a refresh leaves 10 items, while a
            // load-more appends them and leaves 40.
            if(gather.refreshing)
            {
                gather.mPtrFrame.refreshComplete();
                gather.hotItems.clear();
                gather.hotItems.addAll(0, gather.gatherItems);
            }
            else
            {
                gather.hotItems.addAll(gather.gatherItems);
            }
        }
        // A refresh answered with a server error code still needs its indicator stopped, because
        // the branch above handles only 0 and 1.
        if(gather.refreshing && code != 1 && code != 0)
        {
            gather.mPtrFrame.refreshComplete();
        }
        gather.refreshing = false;
        // These views are reset for every code, so an error code also hides the error and loading
        // views.
        gather.mPtrFrame.setVisibility(View.VISIBLE);
        gather.lvNetworkerror.setVisibility(View.INVISIBLE);
        gather.lvLoading.setVisibility(View.INVISIBLE);
        if(code == 1 || code == 0)
        {
            // On the first success only, the GatherAdapter over hotItems is wrapped in a
            // PreloadWrapperAdapter, its preloader is hooked to the list's scrolling, and the
            // click and retry handlers are attached.
            if(gather.adapter == null)
            {
                gather.adapter = new GatherAdapter(gather, gather.hotItems, gather.imageLoader);
                gather.hotAdapter = new PreloadWrapperAdapter(Glide.with(gather));
                gather.hotAdapter.setWrappedAdapter(gather.adapter);
                RecyclerPreloader<ImageInfo> sizeProvider = new RecyclerPreloader<>(gather.imageLoader, gather.hotAdapter, gather.hotAdapter, 2);
                gather.hotAdapter.setPreloadProviders(gather.adapter, gather.adapter);
                gather.gatherRecyclerview.addOnScrollListener(sizeProvider);
                gather.gatherRecyclerview.setAdapter(gather.hotAdapter);
                gather.adapter.setOnGatherClickListener(new GatherItemClickHandler(this));
                gather.hotAdapter.setRetryListener(new GatherLoadMoreHandler(this));

            }
            else
            {
                // Later successes only turn off the adapter's has-more state and redraw it with
                // the updated hotItems.
                gather.hotAdapter.setHasMore(false);
                gather.hotAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            // Only 10006, 10007 and 10019 have messages here; any other code shows nothing.
            String popupMsg = "";
            switch(code)
            {
                case 10006://非法请求
                    popupMsg = "非法请求";
                    break;
                case 10007:
                    popupMsg = "其他错误";
                    break;
                case 10019:
                    popupMsg = "参数为空";
                    break;
                default:
                    break;
            }
            if(popupMsg.length() > 0)
            {
                gather.showTitlePopup(popupMsg);
            }
        }

    }

}
