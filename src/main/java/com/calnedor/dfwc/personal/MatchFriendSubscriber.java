/*
 * Handles the JSON reply to MatchFriend's friend request. It updates friends, pageFriends, isEnd
 * and the isLoading and isRefreshing flags that the load-more, retry and refresh handlers read as
 * guards. On code 200 a refresh replaces the list and a page load appends to it. On error it marks
 * the footer as failed or, with an empty list, swaps in the network error layout. Every path ends
 * by clearing both flags so the next request can start.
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

class MatchFriendSubscriber extends Subscriber<JSONObject> {

    final MatchFriend owner;

    MatchFriendSubscriber(MatchFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(JSONObject jsonResp) {
        handleResponse(jsonResp);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable error) {
        owner.ptrrListViewFrame.refreshComplete();
        // A failed refresh leaves the footer alone; only a failed page load marks it failed.
        if (!owner.isRefreshing && owner.wrapperAdapter !=null) {
            owner.wrapperAdapter.setLoadFailed(true);
            owner.wrapperAdapter.updateFooter();
        }
        owner.isLoading = false;
        owner.isRefreshing = false;

        if (owner.friends.size() > 0) {

            if (!NetworkUtils.isNetworkAvailable()) {
                owner.showTip("当前网络不可用,请检查网络配置");
            } else if (error instanceof ConnectException) {
                owner.showTip("网络异常,请检查网络配置");
            } else if (error instanceof SocketTimeoutException) {
                owner.showTip("网络请求超时");
            } else if (error instanceof IOException) {
                owner.showTip("网络异常,请检查网络配置");
            }

        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                //网络可用
                owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                owner.networkErrorLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.setVisibility(View.INVISIBLE);
                owner.emptyLayout.setVisibility(View.INVISIBLE);
                owner.networktip.setText("网络错误");
            } else {
                //网络不可用
                owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                owner.networkErrorLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.setVisibility(View.INVISIBLE);
                owner.emptyLayout.setVisibility(View.INVISIBLE);
                owner.networktip.setText("网络不可用");
            }
        }
    }

    public void handleResponse(JSONObject resJson) {
        int code = resJson.getIntValue("code");

        if (code == 200) {
            JSONArray friendsArray = resJson.getJSONArray("rows");
            owner.parseFriends(friendsArray);
            // A page shorter than pageSize is the last one. With pageSize 20, a reply of 7 rows
            // sets isEnd, which then stops MatchFriendLoadMoreHandler.
            if (owner.pageFriends.size() < owner.pageSize) {
                owner.isEnd = true;
            }

            if (owner.isRefreshing) {
                owner.ptrrListViewFrame.refreshComplete();
                owner.friends.clear();
                owner.friends.addAll(owner.pageFriends);
            } else {

                owner.friends.addAll(owner.pageFriends);
            }

            // pageFriends only buffers the current reply. Clearing it keeps the next page from
            // re-adding these rows.
            owner.pageFriends .clear();
            owner.refreshList();
        } else if (code == 10013) {
            owner.showTip("用户不存在");
        } else if (code == 10034) {
            owner.showTip("此版本已不支持,请升级到最新版本");
        }

        // Successful replies already completed the header in the isRefreshing branch.
        if (code != 200) {
            owner.ptrrListViewFrame.refreshComplete();
        }

        owner.isLoading = false;
        owner.isRefreshing = false;
    }
}
