/*
 * Receives the black-list page responses of an Rx request and updates the Black screen, whose
 * list, adapter, flags and layouts it reads and writes directly. onNext hands each JSON response
 * to handleResponse, which merges the rows into blackList and refreshes the adapter. onError
 * chooses between a tip and a full error layout. Both paths end by clearing the isLoaded and
 * isLoading flags.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class BlackListSubscriber extends Subscriber {

    private final Black activity;

    BlackListSubscriber(final Black act) {
        this.activity = act;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable e) {
        activity.ptrrListViewFrame.refreshComplete();
        // isLoading is read here, before it is cleared below; when it is false the failure is
        // flagged on the wrapper adapter instead.
        if (!activity.isLoading && activity.wrapperAdapter != null) {
            activity.wrapperAdapter.setLoadFailed(true);
            activity.wrapperAdapter.notifyDataSetChanged();
        }

        activity.isLoaded = false;
        activity.isLoading = false;
        // When rows are already shown, only a tip appears; when the list is empty, the whole list
        // frame is swapped for the network error layout.
        if (activity.blackList.size() > 0) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.showTip("当前网络不可用,请检查网络配置");
            } else {
                // ConnectException and SocketTimeoutException are both IOExceptions, so they must
                // be tested before the plain IOException branch; any other throwable shows no tip
                // at all.
                if (e instanceof ConnectException) {
                    activity.showTip("网络异常,请检查网络配置");
                } else if (e instanceof SocketTimeoutException) {
                    activity.showTip("网络请求超时");
                } else if (e instanceof IOException) {
                    activity.showTip("网络异常,请检查网络配置");
                }
            }
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                activity.networkErrorLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.networktip.setText("网络错误");
            } else {
                activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                activity.networkErrorLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.networktip.setText("网络不可用");
            }
        }
    }

    @Override
    public void onNext(final Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(final JSONObject ret) {
        int code = ret.getIntValue("code");
        switch (code) {
            case 200:
                JSONArray array = ret.getJSONArray("rows");
                activity.parseBlackList(array);
                // A page shorter than pageSize marks the end; for example, pageSize 20 with 7
                // parsed rows sets isEmptyShown.
                if (activity.parsedBlackList.size() < activity.pageSize) {
                    activity.isEmptyShown = true;
                }
                // When isLoading is set, the rows replace the list; otherwise they are appended
                // after the pages already shown.
                if (activity.isLoading) {
                    activity.ptrrListViewFrame.refreshComplete();
                    activity.blackList.clear();
                    activity.blackList.addAll(activity.parsedBlackList);
                } else {
                    activity.blackList.addAll(activity.parsedBlackList);
                }
                // Cleared so that the same rows are not added again with the next page.
                activity.parsedBlackList.clear();

                activity.refreshAdapter();
                break;
            case 10013:
                activity.showTip("用户不存在");
                break;
            case 10034:
                activity.showTip("此版本已不支持,请升级到最新版本");
                break;
        }
        // Non-200 codes, including those that show no tip, still end the refresh indicator.
        if (code != 200) {
            activity.ptrrListViewFrame.refreshComplete();
        }
        activity.isLoaded = false;
        activity.isLoading = false;
    }
}
