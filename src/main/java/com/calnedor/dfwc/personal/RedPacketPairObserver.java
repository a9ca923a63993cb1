/*
 * Subscriber for the combined result of a stats request and a records request, which
 * RedPacketPairZipFunc pairs together. It handles records the same way as the single-page
 * observer. It succeeds only when both bodies carry code 200, and on success it also copies
 * balance from the stats body into the owner's field and balanceView. Failure codes and errors end
 * the refresh and show a tip or the error layout, and both paths reset isRefreshing and hasMore.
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

class RedPacketPairObserver extends Subscriber<MyRedPacket.PacketPair> {

    final MyRedPacket owner;

    RedPacketPairObserver(MyRedPacket owner) {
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
        // Existing records stay visible and only a tip is shown. With the network up, an error
        // outside these exception types shows no tip.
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
    public void onNext(MyRedPacket.PacketPair result) {
        handleResult(result);
    }

    public void handleResult(MyRedPacket.PacketPair result) {
        JSONObject statsBody = result.first;
        JSONObject listBody = result.second;
        int statsCode = statsBody.getIntValue("code");
        int listCode = listBody.getIntValue("code");
        // Stats code 200 with list code 10013 fails as a whole, so neither the list nor the
        // balance changes, and the tip comes from the list code. A stats failure with list code
        // 200 shows no tip.
        boolean success = (200 == statsCode) && (200 == listCode);
        if (success) {
            JSONArray rows = listBody.getJSONArray("rows");
            owner.parseRecords(rows);
            int entries = owner.newRecords.size();
            if (entries < owner.pageSize) {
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
            // getIntValue yields 0 when the stats body lacks balance, so the view then shows 0.
            owner.balance = statsBody.getIntValue("balance");
            owner.balanceView.setText(owner.balance + "");
            owner.refreshList();
        } else {
            owner.ptrrListViewFrame.refreshComplete();
            if (10013 == listCode) {
                owner.showTip("用户不存在");
            } else if (10034 == listCode) {
                owner.showTip("此版本已不支持,请升级到最新版本");
            }
        }
        owner.isRefreshing = false;
        owner.hasMore = false;
    }
}
