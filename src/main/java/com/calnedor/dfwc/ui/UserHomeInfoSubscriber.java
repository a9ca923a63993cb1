/*
 * Receives an Integer status code in onNext and updates the user home page from it, while onError
 * handles failures of the chain. On 200 it styles and fills the header, then requests the current
 * tab's content for userId. Other codes reset the loading flags and may show a tip. onError picks
 * either a full-list error view or a footer reset with a tip. Both paths then clear isLoadingMore
 * and isReloading and swap the refresh spinner back for ivDetail.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.Subscriber;

class UserHomeInfoSubscriber extends Subscriber {

    final UserHomePageNew page;

    final long userId;

    UserHomeInfoSubscriber(UserHomePageNew userHomePage, long id) {
        page = userHomePage;
        userId = id;
    }

    @Override public void onNext(Object o) {
        handleCode((Integer) o);
    }

    @Override public void onCompleted() {

    }

    @Override public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // The full error view is used when the active tab has nothing loaded yet: tab 1 without
        // isListLoaded, or tab 2 without isFollowed. Otherwise content is already on screen, and
        // only the footer and a tip change.
        if (((page.currentTab == 1) && !page.isListLoaded) || (
                (page.currentTab == 2) && !page.isFollowed)) {
            if (NetworkUtils.isNetworkAvailable()) {
                // The choice between the two error views depends on
                // NetworkUtils.isNetworkAvailable at the moment of failure, not on the kind of
                // throwable.
                page.adapter.showNetworkError();
            } else {
                page.adapter.showNetworkUnavailable();
            }
            page.adapter.notifyDataSetChanged();
        } else {
            //非刷新时需要处理footer loading
            if (!page.isReloading) {
                page.adapter.setFooterLoading(false);
                page.adapter.setHasFooter(true);
                page.adapter.notifyDataSetChanged();
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                page.showTip("当前网络不可用,请检查网络配置");
            } else {
                // ConnectException and SocketTimeoutException are checked before IOException
                // because both are subclasses of it. Any other throwable shows no tip.
                if (throwable instanceof ConnectException) {
                    page.showTip("网络异常,请检查网络配置");
                } else if (throwable instanceof SocketTimeoutException) {
                    page.showTip("网络请求超时");
                } else if (throwable instanceof IOException) {
                    page.showTip("网络异常,请检查网络配置");
                }
            }
        }
        // Clearing both flags lets the next retry, scroll-to-end or pull refresh start a request.
        page.isLoadingMore = false;
        page.isReloading = false;

        page.ivDetail.setVisibility(View.VISIBLE);
        page.ivRefreshLoading.setVisibility(View.GONE);
    }

    public void handleCode(Integer code) {
        if (code == 200) {
            // The header style depends on sexText: 男 selects setFollowedStyle, and any other text
            // selects setUnfollowedStyle.
            if (page.userInfo.sexText.equals("男")) {
                page.setFollowedStyle();
            } else {
                page.setUnfollowedStyle();
            }
            page.tvTitle.setText(page.userInfo.nickName);
            page.headerHolder.bindUser(page.userInfo, page.requestManager);

            // Tab 1 requests photos with the fixed arguments 0, 1, 10, "0", "0"; any other tab
            // loads dynamics for userId.
            if (page.currentTab == 1) {
                page.uploadPhotoWithParams(userId, 0, 1, 10, "0", "0");
            } else {
                page.loadDynamics(userId);
            }

            if ((page.currentTab == 1)
                    && page.isListLoaded) {
                page.adapter.notifyDataSetChanged();
            }
        } else {
            page.isLoadingMore = false;
            page.isReloading = false;
            String tip = "";
            // For example, code 10013 shows 用户不存在. Codes not listed leave tip empty, so no tip
            // appears.
            switch (code) {
                case 10006:
                    tip = "非法请求";
                    break;
                case 10007:
                    tip = "其他错误";
                    break;
                case 10013:
                    tip = "用户不存在";
                    break;
                case 10019:
                    tip = "参数为空";
                    break;
                case 10034:
                    tip = "此版本已不支持,请升级到最新版本";
                    break;
                default:
                    break;
            }
            if (tip.length() > 0) {
                page.showTip(tip);
            }
        }
    }
}
