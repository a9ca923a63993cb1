/*
 * Applies the outcome of a photo list request to the profile page through flags it shares with
 * that page. isFollowed is set on the first success and decides how later errors are shown.
 * isLoadingMore and isReloading are cleared on every outcome. Each outcome also shows the detail
 * icon and hides the refresh spinner.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class PhotoPageSubscriber extends Subscriber {
    final UserHomePageNew page;

    PhotoPageSubscriber(UserHomePageNew pg) {
        this.page = pg;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object t) {
        handleResult((Integer) t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Before any successful load, the whole list area shows an error state. After one, the
        // existing photos stay, and only the footer and a tip report the failure.
        if (!page.isFollowed) {
            if (NetworkUtils.isNetworkAvailable()) {
                page.adapter.showNetworkError();
            } else {
                page.adapter.showNetworkUnavailable();
            }
            page.adapter.notifyDataSetChanged();
        } else {
            // While reloading, the footer is left as is. Otherwise it leaves its loading state and
            // stays shown.
            if (!page.isReloading) {
                page.adapter.setFooterLoading(false);
                page.adapter.setHasFooter(true);
                page.adapter.notifyDataSetChanged();
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                page.showTip("当前网络不可用,请检查网络配置");
            } else if (e instanceof ConnectException) {
                page.showTip("网络异常,请检查网络配置");
            } else if (e instanceof SocketTimeoutException) {
                page.showTip("网络请求超时");
            } else if (e instanceof IOException) {
                page.showTip("网络异常,请检查网络配置");
            }
        }
        page.isLoadingMore = false;
        page.isReloading = false;
        page.ivDetail.setVisibility(View.VISIBLE);
        page.ivRefreshLoading.setVisibility(View.GONE);
    }

    public void handleResult(Integer code) {
        page.isLoadingMore = false;
        page.isReloading = false;
        page.ivDetail.setVisibility(View.VISIBLE);
        page.ivRefreshLoading.setVisibility(View.GONE);
        if (code == 200) {
            page.isFollowed = true;
            // Clear and then addAll replaces rather than appends, so each success shows exactly
            // the latest fetchedPhotos.
            page.photos.clear();
            page.photos.addAll(page.fetchedPhotos);
            page.adapter.setShowLoading(false);
            // An empty result only hides the list; the empty-list flag stays false.
            if (page.photos.size() > 0) {
                page.adapter.setEmptyList(false);
                page.adapter.setHideList(false);
            } else {
                page.adapter.setEmptyList(false);
                page.adapter.setHideList(true);
            }
            page.adapter.setDataReady(true);
            page.adapter.notifyDataSetChanged();
            if (page.userInfo.sex == 1) {
                page.setFollowedStyle();
            } else {
                page.setUnfollowedStyle();
            }
            // The photo bottom bar appears only on the logged-in user's own page, and this code
            // never hides it.
            if (page.userInfo.userId == DFWCApplication.userNo) {
                page.lvPhotoBottombar.setVisibility(View.VISIBLE);
            }
        } else {
            String msg = "";
            // Unknown codes give no tip. On any non-200 code, the adapter flags stay as they were.
            switch (code) {
                case 10019:
                    msg = "参数为空";
                    break;
                case 10034:
                    msg = "此版本已不支持,请升级到最新版本";
                    break;
                case 10006:
                    msg = "非法请求";
                    break;
                case 10007:
                    msg = "其他错误";
                    break;
            }
            if (msg.length() > 0) {
                page.showTip(msg);
            }
        }
    }
}
