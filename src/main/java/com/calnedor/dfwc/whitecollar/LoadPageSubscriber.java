/*
 * Applies the result of a first-tab page load in CategoryDetail. On codes 0 or 1, it replaces
 * tabOneItems with parsedItems on a pending refresh or appends them otherwise. It also marks the
 * end when a page is shorter than pageSize and sets footer 0 for a non-empty list or 4 for an
 * empty one. Other codes show a toast. onError sets footer 3 or 2 before the first success, and a
 * failed footer plus a tip afterwards.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.Toast;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class LoadPageSubscriber extends Subscriber {
  final CategoryDetail detail;
  /**
   * Expected page length. A shorter page, for example 7 items when pageSize is 10, sets
   * isDataFetched.
   */
  final int pageSize;

  LoadPageSubscriber(CategoryDetail detail, int pageSize) {
    this.detail = detail;
    this.pageSize = pageSize;
  }

  @Override public void onNext(Object o) {
    handleLoadResult((Integer) o);
  }

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
    detail.ptrLayout.refreshComplete();
    detail.isRequesting = false;
    // Before the tab has ever loaded, there is no content to keep, so the error status goes on the
    // adapter's footer instead of a tip.
    if (!detail.firstTabLoaded) {
      //全部显示网络异常
      if (NetworkUtils.isNetworkAvailable()) {
        //网络异常
        detail.adapter.setFooterStatus(3);
      } else {//无网络
        detail.adapter.setFooterStatus(2);
      }
      detail.adapter.refresh();
    } else {
      if (!detail.hasPendingRefresh && detail.headerWrapper != null) {//如果没有待刷新的任务,需要显示加载失败的footView
        detail.headerWrapper.setLoadFailed(true);
        detail.headerWrapper.refresh();
      }
      if (!NetworkUtils.isNetworkAvailable()) {
        detail.showTip("当前网络不可用,请检查网络配置");
      } else if (e instanceof ConnectException) {
        detail.showTip("网络异常,请检查网络配置");
      } else if (e instanceof SocketTimeoutException) {
        detail.showTip("网络请求超时");
      } else if (e instanceof IOException) {
        detail.showTip("网络异常,请检查网络配置");
      }
    }
    detail.hasPendingRefresh = false;
  }

  //更新UI
  public void handleLoadResult(Integer code) {
    // Ends the refresh animation and clears isRequesting before any other update, so a later
    // request can start.
    detail.ptrLayout.refreshComplete();
    detail.isRequesting = false;
    if (code == 1 || code == 0) {//获取到数据
      //初始化标记
      detail.firstTabLoaded = true;
      if (detail.parsedItems.size() < pageSize) {//没有更多数据
        detail.isDataFetched = true;
      }
      if (detail.hasPendingRefresh) {//有下拉刷新
        detail.tabOneItems.clear();
        detail.tabOneItems.addAll(detail.parsedItems);
      } else {//上拉加载
        if (detail.adapter != null) {
        }
        detail.tabOneItems.addAll(detail.parsedItems);
      }
      if (detail.tabOneItems.size() > 0) {
        detail.adapter.setFooterStatus(0);
      } else {
        detail.adapter.setFooterStatus(4);
      }

      detail.adapter.setItems(detail.tabOneItems);
      detail.headerWrapper.setLoading(false);
      detail.headerWrapper.refresh();
    }
    if (code == 1 || code == 0) {
    } else {
      String msg = "";
      if (code == 10019) {
        msg = "参数为空";
      } else if (code == 10006) {
        msg = "非法请求";
      } else if (code == 10007) {
        msg = "其他错误";
      }
      Toast.makeText(detail.context, msg, Toast.LENGTH_LONG).show();
    }
    // Cleared last so that the replace-or-append choice above still sees the pending refresh.
    detail.hasPendingRefresh = false;
  }
}
