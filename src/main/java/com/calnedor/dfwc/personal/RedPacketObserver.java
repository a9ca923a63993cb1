/*
 * Subscriber for one page of red-packet records that merges the page into the owner's list and
 * updates the UI. On code 200 it parses rows into newRecords. It then replaces records when
 * hasMore is true, as pull-to-refresh sets it, or otherwise appends to them, and redraws the list.
 * Other codes and errors end the refresh and show a tip or the error layout. Both paths reset
 * isRefreshing and hasMore, which lets the refresh and load-more listeners start the next request.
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

class RedPacketObserver extends Subscriber<JSONObject> {

    final MyRedPacket owner;

    RedPacketObserver(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        owner.ptrrListViewFrame.refreshComplete();
        // The null check covers an error that arrives before headerAdapter exists. Otherwise, a
        // failed non-refresh load puts the footer into its loading state.
        if (!owner.hasMore && null != owner.headerAdapter) {
            owner.headerAdapter.setFooterLoading(true);
            owner.headerAdapter.notifyDataSetChanged();
        }
        owner.isRefreshing = false;
        owner.hasMore = false;
        // When records are already on screen, the list stays visible and only a tip is shown. With
        // the network up, an exception outside these types shows no tip.
        if (owner.records.size() > 0) {
            if (!NetworkUtils.isNetworkAvailable()) {
                owner.showTip("当前网络不可用,请检查网络配置");
            } else if (e instanceof ConnectException) {
                owner.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                owner.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                owner.showTip("网络异常,请检查网络配置");
            }
        } else {
            // With nothing loaded, the list frame is replaced by the error layout, and its text
            // says whether the network is up.
            if (NetworkUtils.isNetworkAvailable()) {
                // 有网络
                owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                owner.networkErrorLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.setVisibility(View.INVISIBLE);
                owner.networktip.setText("网络错误");
            } else {
                owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                owner.networkErrorLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.setVisibility(View.INVISIBLE);
                owner.networktip.setText("网络不可用");
            }
        }
    }

    @Override
    public void onNext(JSONObject result) {
        handleResponse(result);
    }

    public void handleResponse(JSONObject result) {
        int code = result.getIntValue("code");
        boolean success = (200 == code);
        if (success) {
            JSONArray rows = result.getJSONArray("rows");
            owner.parseRecords(rows);
            int newRecordCount = owner.newRecords.size();
            // A page shorter than pageSize sets isLoading, which makes the pull-load listener
            // ignore further load-more. For example, pageSize 20 with 7 rows sets it.
            if (newRecordCount < owner.pageSize) {
                owner.isLoading = true;
            }
            if (owner.hasMore) {
                owner.ptrrListViewFrame.refreshComplete();
                owner.records.clear();
                owner.records.addAll(owner.newRecords);
            } else {
                owner.records.addAll(owner.newRecords);
            }
            owner.newRecords.clear();
            owner.refreshList();
        } else {
            owner.ptrrListViewFrame.refreshComplete();
            if (10013 == code) {
                owner.showTip("用户不存在");
            } else if (10034 == code) {
                owner.showTip("此版本已不支持,请升级到最新版本");
            }
        }
        owner.isRefreshing = false;
        owner.hasMore = false;
    }
}
