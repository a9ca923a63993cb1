/*
 * Receives one page of praise messages for RelatedPraiseFragment and keeps the fragment's list,
 * flags and views in step with the request. onNext fills fragment.praises when offset is 0 and
 * extends it otherwise. onCompleted and onError both end the pull-to-refresh animation and clear
 * pendingLoad and refreshing, and onError also chooses between the error screen and a tip. The
 * fragment's pendingLoad, noMore, hasLoaded and refreshing flags are shared with the load-more
 * listeners, which start no request while pendingLoad or noMore is set.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.message.MessageManager;
import com.calnedor.dfwc.model.MessagePair;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class RelatedPraiseSubscriber extends Subscriber<List<MessagePair>> {

    final RelatedPraiseFragment fragment;
    /**
     * Offset 0 marks a first load or a refresh, whose result replaces the list; any other value
     * appends to it.
     */
    final long offset;

    RelatedPraiseSubscriber(RelatedPraiseFragment fragment, long offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onNext(List<MessagePair> items) {
        handleResult(items);
    }

    /**
     * Updates views directly, so it must be delivered on the Android main thread.
     */
    public void handleResult(List<MessagePair> items) {
        // a page shorter than 10 items means there is nothing more to load
        if (items.size() < 10) {
            fragment.noMore = true;
        }

        // Once hasLoaded is true, onError keeps the list on screen and shows a tip instead of the
        // full error layout.
        fragment.hasLoaded = true;

        fragment.ptrListViewFrame.setVisibility(View.VISIBLE);

        // Example: offset 0 with 7 items leaves exactly those 7 rows and sets noMore; offset 42
        // with 10 items appends all 10 and leaves noMore untouched.
        if(offset == 0) {
            fragment.praises.clear();
            fragment.praises.addAll(items);
        }
        else {
            fragment.praises.addAll(items);
        }

        // hasMore is turned off after every page, and the load-more listeners turn it on again
        // before each request; noMore is what actually stops further requests.
        fragment.wrapperAdapter.setHasMore(false);
        fragment.wrapperAdapter.notifyDataChanged();

        // The empty tip follows the whole list, not just this page, so an empty appended page
        // keeps the existing rows and hides the tip.
        if(fragment.praises.size() > 0){
            fragment.lvNoPraiseTip.setVisibility(View.GONE);
        }else{
            fragment.lvNoPraiseTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompleted() {
        fragment.loadingLayout.setVisibility(View.GONE);

        // A delay of 0 queues refreshComplete on the frame's handler, so it runs after this
        // callback returns.
        fragment.ptrListViewFrame.postDelayed(new RelatedPraiseCompleteRefresher(this), 0);

        // Clearing pendingLoad here lets the load-more listeners request the next page.
        fragment.pendingLoad = false;
        fragment.refreshing = false;

        // Every successful load, appended pages included, marks praises as read through
        // MessageManager.
        MessageManager.getInstance().markPraisesRead();
    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        fragment.ptrListViewFrame.postDelayed(new RelatedPraiseErrorRefresher(this), 0);

        fragment.loadingLayout.setVisibility(View.GONE);

        fragment.pendingLoad = false;

        // Before any page has loaded there is nothing to keep on screen, so the error layout
        // replaces the loading layout. When the network is down, only that layout appears and no
        // tip is shown.
        if (!fragment.hasLoaded) {
            if (!NetworkUtils.isNetworkAvailable()) {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.INVISIBLE);
            } else {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.INVISIBLE);

                // Order matters: ConnectException and SocketTimeoutException are subclasses of
                // IOException, so they must be tested before the general IOException branch to get
                // their own tips.
                if(e instanceof ConnectException) {
                    fragment.showTip("网络异常,请检查网络配置");
                }
                else if (e instanceof SocketTimeoutException) {
                    fragment.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if(e instanceof HttpException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof RequestException) {
                    RequestException re = (RequestException) e;

                    String tip = "";

                    // Only four return codes produce a tip. Any other code leaves tip empty, and
                    // nothing is shown; exception types not listed above also show no tip.
                    switch (re.getRetCode()) {
                        case 10034:
                            tip = "此版本已不支持,请升级到最新版本";
                            break;

                        case 10006:
                            tip = "非法请求";
                            break;

                        case 10019:
                            tip = "参数为空";
                            break;

                        case 10007:
                            tip = "其他错误";
                            break;
                    }

                    if(tip.length() > 0) {
                        fragment.showTip(tip);
                    }
                }
            }
        } else {
            // With data already shown, a failed page sets the footer through
            // setFooterLoading(true) unless the failure came from a refresh. The null check covers
            // an adapter that has not been set yet.
            if (!fragment.refreshing && fragment.wrapperAdapter != null) {
                fragment.wrapperAdapter.setFooterLoading(true);
                fragment.wrapperAdapter.notifyDataChanged();
            }

            // With rows on screen, a lost network is reported as a tip rather than through the
            // error layout.
            if (!NetworkUtils.isNetworkAvailable()) {
                fragment.showTip("当前网络不可用,请检查网络配置");
            } else {
                if (e instanceof ConnectException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    fragment.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if(e instanceof HttpException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof RequestException) {
                    RequestException re = (RequestException) e;

                    String tip = "";

                    switch (re.getRetCode()) {
                        case 10034:
                            tip = "此版本已不支持,请升级到最新版本";
                            break;

                        case 10006:
                            tip = "非法请求";
                            break;

                        case 10019:
                            tip = "参数为空";
                            break;

                        case 10007:
                            tip = "其他错误";
                            break;
                    }

                    if(tip.length() > 0) {
                        fragment.showTip(tip);
                    }
                }
            }
        }

        // refreshing is cleared last because the footer check above reads it.
        fragment.refreshing = false;
    }
}
