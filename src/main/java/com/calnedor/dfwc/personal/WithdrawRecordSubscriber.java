/*
 * Applies a page of withdrawal records, or a failure, to WithdrawRecordActivity. On success the
 * rows are parsed into parsedRecords. Those replace recordList during a pull-to-refresh and are
 * otherwise appended, then refreshRecords redraws the screen. Both the success and the error paths
 * clear isLoading and isRefreshing so that the next request can start.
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

//提现记录
class WithdrawRecordSubscriber extends Subscriber {

    final WithdrawRecordActivity activity;

    WithdrawRecordSubscriber(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.ptrrListViewFrame.refreshComplete();
        // The footer state is changed only for page loads, not for a pull-to-refresh, and only
        // once the wrapper adapter exists.
        if (!activity.isRefreshing && activity.loadMoreAdapter != null) {
            activity.loadMoreAdapter.setFooterLoading(true);
            activity.loadMoreAdapter.notifyDataSetChanged();
        }
        activity.isLoading = false;
        activity.isRefreshing = false;
        // With records already on screen a failure only shows a tip. With none, the list is
        // replaced by the network layout, whose text depends on whether a network is available.
        if (activity.recordList.size() > 0) {
            if (!NetworkUtils.isNetworkAvailable()) {
                activity.showTip("当前网络不可用,请检查网络配置");
            } else if (e instanceof ConnectException) {
                activity.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                activity.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                activity.showTip("网络异常,请检查网络配置");
            }
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                activity.networkLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.noDataLayout.setVisibility(View.INVISIBLE);
                activity.networktip.setText("网络错误");
            } else {
                activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                activity.networkLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.noDataLayout.setVisibility(View.INVISIBLE);
                activity.networktip.setText("网络不可用");
            }
        }
    }

    @Override
    public void onNext(Object o) {
        handleResult((JSONObject) o);
    }

    public void handleResult(JSONObject jsonObject) {
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            JSONArray array = jsonObject.getJSONArray("rows");
            activity.parseRecords(array);
            // Fewer parsed rows than pageSize, for example 8 when pageSize is 10, marks the last
            // page.
            if (activity.parsedRecords.size() < activity.pageSize) {
                activity.isLastPage = true;
            }
            // A refresh replaces the whole list with this page, while a page load keeps the
            // existing rows and adds the new ones after them.
            if (activity.isRefreshing) {
                activity.ptrrListViewFrame.refreshComplete();
                activity.recordList.clear();
                activity.recordList.addAll(activity.parsedRecords);
            } else {
                activity.recordList.addAll(activity.parsedRecords);
            }
            // parsedRecords is reused between responses, so it is emptied once its rows are copied
            // into recordList.
            activity.parsedRecords.clear();
            activity.refreshRecords();
        } else if (code == 10013) {
            activity.showTip("用户不存在");
        } else if (code == 10034) {
            activity.showTip("此版本已不支持,请升级到最新版本");
        }
        // Any code other than 200, including codes with no tip, also stops the pull-to-refresh
        // indicator.
        if (code != 200) {
            activity.ptrrListViewFrame.refreshComplete();
        }
        // Both flags are cleared for every code, so that a later retry or refresh is not blocked
        // by isLoading.
        activity.isLoading = false;
        activity.isRefreshing = false;
    }
}
