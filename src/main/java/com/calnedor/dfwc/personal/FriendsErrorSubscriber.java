/*
 * Takes the result of a page request for one of three hosts, picked by the constructor used, and
 * updates that host's list and flags. onNext does not parse the response itself. It moves the
 * host's page buffer (pendingFriends, newFriends or pageItems), which FriendsMapper fills from the
 * same response, into the shown list. Both onNext and onError end the pull-to-refresh animation
 * and clear the host's busy flags, so the next refresh or load-more can start. onError picks
 * between the full error panel and a short tip by whether the list is empty.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.util.NetworkUtils;

import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * On the main thread: puts a parsed page into the list (a load-more adds it at the end, any other
 * load replaces the list) and a full page leaves the load-more footer on. A failure with nothing
 * shown swaps the list for the network error panel; with rows shown only a tip tells.
 */
class FriendsErrorSubscriber extends Subscriber<JSONObject> {
    final AttentMeFragment attentMe;
    final MeAttentFragment meAttent;
    final Relation relation;

    FriendsErrorSubscriber(AttentMeFragment attentMe) {
        this(attentMe, null, null);
    }

    FriendsErrorSubscriber(MeAttentFragment meAttent) {
        this(null, meAttent, null);
    }

    FriendsErrorSubscriber(Relation relation) {
        this(null, null, relation);
    }

    private FriendsErrorSubscriber(AttentMeFragment attentMe, MeAttentFragment meAttent, Relation relation) {
        this.attentMe = attentMe;
        this.meAttent = meAttent;
        this.relation = relation;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(JSONObject response) {
        if (attentMe != null) {
            attentMe.listViewFrame.refreshComplete();
            // isLoadingMore marks a footer load, so old rows stay and the page is appended. A pull
            // refresh or first load clears the list first, so rows are not duplicated.
            if (!attentMe.isLoadingMore) {
                attentMe.friendList.clear();
            }
            attentMe.friendList.addAll(attentMe.pendingFriends);
            // A full page suggests more rows. With pageSize 20, a page of 20 gives hasMore true
            // and a page of 7 gives false, which turns the load-more footer off.
            attentMe.hasMore = attentMe.pendingFriends.size() >= attentMe.pageSize;
            attentMe.isRefreshing = false;
            attentMe.isLoadingMore = false;
            attentMe.refreshList();
            attentMe.wrapperAdapter.setHasMore(attentMe.hasMore);
        } else if (meAttent != null) {
            meAttent.listViewFrame.refreshComplete();
            // For this host the loading flag plays the load-more role, so only a fresh load clears
            // friends.
            if (!meAttent.loading) {
                meAttent.friends.clear();
            }
            meAttent.friends.addAll(meAttent.newFriends);
            meAttent.hasMore = meAttent.newFriends.size() >= meAttent.pageSize;
            meAttent.loading = false;
            meAttent.refreshing = false;
            meAttent.refreshList();
            meAttent.adapterWrapper.setHasMore(meAttent.hasMore);
        } else {
            relation.mPtrFrame.refreshComplete();
            // isRequesting plays the load-more role for Relation.
            if (!relation.isRequesting) {
                relation.items.clear();
            }
            relation.items.addAll(relation.pageItems);
            relation.isRefreshing = false;
            relation.isRequesting = false;
            relation.refreshList();
            // Relation keeps no hasMore field. The footer state is computed straight from the
            // buffer size, with the same full-page rule.
            relation.wrapperAdapter.setHasMore(relation.pageItems.size() >= relation.pageSize);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Connectivity decides the tip text: offline gets the unavailable-network text first; when
        // online, a SocketTimeoutException gets the timeout text and anything else the generic
        // one.
        boolean online = NetworkUtils.isNetworkAvailable();
        String tip = !online ? "当前网络不可用,请检查网络配置"
                : e instanceof SocketTimeoutException ? "网络请求超时" : "网络异常,请检查网络配置";
        if (attentMe != null) {
            attentMe.listViewFrame.refreshComplete();
            attentMe.isRefreshing = false;
            attentMe.isLoadingMore = false;
            // With no rows to show, the list is hidden and only the error panel stays visible, its
            // label chosen by connectivity. Rows already shown are kept, and only the tip appears.
            if (attentMe.friendList.isEmpty()) {
                attentMe.friendLv.setVisibility(View.INVISIBLE);
                attentMe.offlineLayout.setVisibility(View.VISIBLE);
                attentMe.loadingLayout.setVisibility(View.INVISIBLE);
                attentMe.emptyLayout.setVisibility(View.INVISIBLE);
                attentMe.statusText.setText(online ? "网络错误" : "网络不可用");
            } else {
                attentMe.showTip(tip);
            }
        } else if (meAttent != null) {
            meAttent.listViewFrame.refreshComplete();
            meAttent.loading = false;
            meAttent.refreshing = false;
            if (meAttent.friends.isEmpty()) {
                meAttent.friendLv.setVisibility(View.INVISIBLE);
                meAttent.offlineLayout.setVisibility(View.VISIBLE);
                meAttent.onlineLayout.setVisibility(View.INVISIBLE);
                meAttent.emptyLayout.setVisibility(View.INVISIBLE);
                meAttent.tipText.setText(online ? "网络错误" : "网络不可用");
            } else {
                meAttent.showTip(tip);
            }
        } else {
            relation.mPtrFrame.refreshComplete();
            relation.isRefreshing = false;
            relation.isRequesting = false;
            if (relation.items.isEmpty()) {
                relation.mPtrFrame.setVisibility(View.INVISIBLE);
                relation.llNetworkError.setVisibility(View.VISIBLE);
                relation.llLoading.setVisibility(View.INVISIBLE);
                relation.llEmpty.setVisibility(View.INVISIBLE);
                relation.networktip.setText(online ? "网络错误" : "网络不可用");
            } else {
                relation.showPopup(tip);
            }
        }
    }
}
