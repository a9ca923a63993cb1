/*
 * Second-tab counterpart of LoadPageSubscriber. It fills tabTwoItems from parsedItems, replacing
 * them on a pending refresh and appending otherwise. secondTabLoaded decides between a footer
 * status and a tip on error. Unlike the first tab, every success sets isDataFetched, whatever the
 * page size.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.Toast;

import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

class RefreshSubscriber extends Subscriber {
  final CategoryDetail detail;

  RefreshSubscriber(CategoryDetail detail) {
    this.detail = detail;
  }

  @Override public void onNext(Object o) {
    handleRefreshResult((Integer) o);
  }

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
    detail.ptrLayout.refreshComplete();
    detail.isRequesting = false;

    // Until the second tab has data, errors go to the adapter footer: status 3 with a connection
    // and 2 without.
    if (!detail.secondTabLoaded) {
      if (NetworkUtils.isNetworkAvailable()) {
        //网络异常
        detail.adapter.setFooterStatus(3);
      } else {
        //无网络
        detail.adapter.setFooterStatus(2);
      }
      detail.adapter.refresh();
    } else {
      if(!detail.hasPendingRefresh&&detail.headerWrapper!=null) {//如果没有待刷新的任务,需要显示加载失败的footView
        detail.headerWrapper.setLoadFailed(true);
        detail.headerWrapper.refresh();
      }
      // Connectivity is checked before the exception type. Exceptions outside the three IO types
      // show no tip.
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
  public void handleRefreshResult(Integer code) {
    detail.ptrLayout.refreshComplete();
    detail.isRequesting = false;
    if (code == 1 || code == 0) {//获取到数据
      detail.secondTabLoaded = true;
      detail.isDataFetched = true;

      if (detail.hasPendingRefresh) {//有下拉刷新
        detail.tabTwoItems.clear();
        detail.tabTwoItems.addAll(detail.parsedItems);
      } else {//上拉加载
        if (detail.adapter != null) {
        }
        detail.tabTwoItems.addAll(detail.parsedItems);
      }
      // Footer 0 when the tab has items and 4 when the merged list is empty, for example after a
      // refresh that returned no rows.
      if (detail.tabTwoItems.size() > 0) {
        detail.adapter.setFooterStatus(0);
      } else {
        detail.adapter.setFooterStatus(4);
      }

      detail.adapter.setItems(detail.tabTwoItems);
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

    // Cleared at the end of both paths, so the next load appends unless a refresh sets the flag
    // again.
    detail.hasPendingRefresh = false;
  }
}
