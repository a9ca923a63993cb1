/*
 * Turns the integer result of a list request into updates on the shared PianpianGatherFragment.
 * Each outcome, success or failure, first ends the pull-to-refresh, hides the loading view and
 * clears the requested flag so another load can start. On a result of 0 or 1, parsedList is merged
 * into gatherList. The first such result builds a GatherMultiTypeAdapter wrapped in a
 * BannerAdapter, with click, long-press and retry listeners that reach the fragment through this
 * subscriber. pendingRefresh chooses between replacing and appending the list, and it is reset at
 * the end of both paths.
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

class GatherListSubscriber extends Subscriber<Integer> {
    /**
     * Every listener created in handleResult reaches the fragment through this field, so they all
     * act on the same fragment state.
     */
    final PianpianGatherFragment fragment;

    GatherListSubscriber(PianpianGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        fragment.ptrFrame.refreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.requested = false;
        // While isActive is false there is no list on screen, so the error view takes its place;
        // its text depends only on whether a network is available.
        if (!fragment.isActive) {
            if (NetworkUtils.isNetworkAvailable()) {
                fragment.networkErrorView.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.INVISIBLE);
                fragment.networktip.setText("网络错误");
            } else {
                fragment.networkErrorView.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.INVISIBLE);
                fragment.networktip.setText("网络不可用");
            }
        } else {
            // The footer is changed only for a failed load-more, not a refresh, and only if the
            // adapters were built.
            if (!fragment.pendingRefresh) {
                if (fragment.extraAdapter != null) {
                    fragment.extraAdapter.setFooterLoading(true);
                    fragment.extraAdapter.refreshLoadState();
                }
            }
            // The network check comes first. ConnectException and SocketTimeoutException are
            // tested before IOException because both are IOException subclasses and would
            // otherwise get the generic message. Any other Throwable shows no tip.
            if (!NetworkUtils.isNetworkAvailable()) {
                fragment.showTip("当前网络不可用,请检查网络配置");
            } else {
                if (e instanceof ConnectException) {
                    fragment.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    fragment.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    fragment.showTip("网络异常,请检查网络配置");
                }
            }
        }
        // This is cleared last so the branches above can still tell whether this was a refresh.
        fragment.pendingRefresh = false;
    }

    // result: 0 when new items were parsed, 1 when none were, otherwise the server's error code
    public void handleResult(Integer result) {
        fragment.ptrFrame.refreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.requested = false;
        if (result == 1 || result == 0) {
            fragment.isActive = true;
            // A refresh replaces the list and a load-more appends to it. For example, with 20
            // items shown and 10 parsed, a refresh leaves 10 and a load-more leaves 30.
            if (fragment.pendingRefresh) {
                fragment.gatherList.clear();

                fragment.gatherList.addAll(0, fragment.parsedList);
            } else {
                if (fragment.adapter != null) {
                    int lastSectionPosition = fragment.adapter.getItemCount();
                    int newCount = fragment.parsedList.size();
                }
                fragment.gatherList.addAll(fragment.parsedList);
            }
        }
        if (result == 1) {
            // The adapters are built once, while fragment.adapter is null, and later results reuse
            // them.
            if (fragment.adapter == null) {
                fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(), fragment.requestManager, fragment.gatherList);
                fragment.extraAdapter = new BannerAdapter(fragment.requestManager);
                // currentKeyword comes from PianpianGatherResponseMapper and is passed on only
                // when it is non-empty.
                if (!TextUtils.isEmpty(fragment.currentKeyword)) {
                    fragment.extraAdapter.setImageUrl(fragment.currentKeyword);
                }
                fragment.extraAdapter.setWrappedAdapter(fragment.adapter);
                // The RecyclerView is given the wrapping BannerAdapter, not the inner
                // GatherMultiTypeAdapter.
                fragment.recyclerView.setAdapter(fragment.extraAdapter);
                fragment.adapter.setClickListener(new OpenGatherDetailListener(this));
                fragment.adapter.setCheckListener(new GatherLongClickListener2(this));
                fragment.extraAdapter.setRetryListener(new GatherLoadMoreListener2(this));
            } else {
                if (!TextUtils.isEmpty(fragment.currentKeyword)) {
                    fragment.extraAdapter.setImageUrl(fragment.currentKeyword);
                }
                // With the adapters already built, this branch only updates the keyword and the
                // load state.
                fragment.extraAdapter.setHasMore(false);
                fragment.extraAdapter.refreshLoadState();
            }
        } else if (result == 0) {
            // Same as the branch above, except that the Alt listener classes are attached.
            if (fragment.adapter == null) {
                fragment.adapter = new GatherMultiTypeAdapter(fragment.getActivity(), fragment.requestManager, fragment.gatherList);
                fragment.extraAdapter = new BannerAdapter(fragment.requestManager);
                if (!TextUtils.isEmpty(fragment.currentKeyword)) {
                    fragment.extraAdapter.setImageUrl(fragment.currentKeyword);
                }
                fragment.extraAdapter.setWrappedAdapter(fragment.adapter);
                fragment.recyclerView.setAdapter(fragment.extraAdapter);
                fragment.adapter.setClickListener(new OpenGatherDetailListenerAlt(this));
                fragment.adapter.setCheckListener(new GatherLongClickListenerAlt(this));
                fragment.extraAdapter.setRetryListener(new GatherLoadMoreListenerAlt(this));
            } else {
                if (!TextUtils.isEmpty(fragment.currentKeyword)) {
                    fragment.extraAdapter.setImageUrl(fragment.currentKeyword);
                }
                fragment.extraAdapter.setHasMore(false);
                fragment.extraAdapter.refreshLoadState();
            }
        } else {
            // Only the three codes listed set a message. Any other code leaves errMsg empty, so no
            // toast appears.
            String errMsg = "";
            switch (result) {
                case 10006:
                    errMsg = "非法请求";
                    break;
                case 10007:
                    errMsg = "其他错误";
                    break;
                case 10019:
                    errMsg = "参数为空";
                    break;
            }
            if (errMsg.length() > 0) {
                Toast.makeText(fragment.context, errMsg, Toast.LENGTH_LONG).show();
            }
        }
        // This is reset after error codes as well as after successes.
        fragment.pendingRefresh = false;
    }

    @Override
    public void onNext(Integer result) {
        handleResult(result);
    }
}
