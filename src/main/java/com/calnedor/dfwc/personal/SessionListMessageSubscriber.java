/*
 * Receives the message-list query result for SessionList. A delivered list always replaces the
 * sessions, hides the loading layout, rebuilds the adapter and sets isLoading, which marks that
 * data has arrived. On failure, needRefresh and needReload are cleared and isLoading decides the
 * reaction. Once data has been shown, only a tip is displayed. Before that, the list frame is
 * hidden and the error layout is shown in place of the loading and empty layouts, with a tip added
 * when the network is up.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;
import android.view.View;

import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.util.ExceptionUnwrapper;
import com.calnedor.dfwc.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

class SessionListMessageSubscriber extends Subscriber {
    final SessionList sessionList;

    SessionListMessageSubscriber(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void onNext( Object data) {
        handleMessages((List<ConversationRow>) data);
    }

    @Override
    public void onCompleted() {
        Log.d("queryMessageList", "onCompleted");
    }

    @Override
    public void onError( Throwable e) {
        Throwable ex = ExceptionUnwrapper.unwrap(e);
        sessionList.needRefresh = false;
        sessionList.needReload = false;
        // In this class only handleMessages sets isLoading, so true here means an earlier list was
        // delivered and the list can stay on screen.
        if (sessionList.isLoading) {
            // Same order as the other subscribers: offline first, then the more specific
            // IOException subclasses before IOException itself.
            if (!NetworkUtils.isNetworkAvailable()) {//无网络时提示
                sessionList.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            } else if (ex instanceof ConnectException) {//网络不好
                sessionList.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            } else if (ex instanceof SocketTimeoutException) {//连接超时
                sessionList.showTip("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
            } else if (ex instanceof IOException) {//网络异常
                sessionList.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            } else if (ex instanceof HttpException) {//请求失败，请重新尝试
                sessionList.showTip("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            } else if (ex instanceof RequestException) {
                String msg = "";
                int code = ((RequestException) ex).getRetCode();
                // Codes outside the four cases leave msg empty, so no tip appears.
                switch (code) {
                    case 10006:
                        msg = "\u975e\u6cd5\u8bf7\u6c42";
                        break;
                    case 10007:
                        msg = "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5 ";
                        break;
                    case 10019:
                        msg = "\u53c2\u6570\u4e3a\u7a7a";
                        break;
                    case 10034:
                        msg = "\u6b64\u7248\u672c\u5df2\u4e0d\u652f\u6301,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c";
                        break;
                }
                if (msg.length() > 0) {
                    sessionList.showTip(msg);
                }
            } else {//请求失败，请重新尝试
                sessionList.showTip("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
            }
        } else {
            // Offline before the first load: the error layout replaces everything and no tip is
            // shown.
            if (!NetworkUtils.isNetworkAvailable()) {//无网络时提示
                sessionList.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                sessionList.errorLayout.setVisibility(View.VISIBLE);
                sessionList.loadingLayout.setVisibility(View.INVISIBLE);
                sessionList.emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                sessionList.ptrrListViewFrame.setVisibility(View.INVISIBLE);
                sessionList.errorLayout.setVisibility(View.VISIBLE);
                sessionList.loadingLayout.setVisibility(View.INVISIBLE);
                sessionList.emptyLayout.setVisibility(View.INVISIBLE);
                 if (e instanceof ConnectException) {//网络不好
                     sessionList.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
                } else if (ex instanceof SocketTimeoutException) {//连接超时
                     sessionList.showTip("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
                } else if (ex instanceof IOException) {//网络异常
                     sessionList.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
                } else if (ex instanceof HttpException) {//请求失败,请稍后
                     sessionList.showTip("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e");
                } else if (ex instanceof RequestException) {
                    String msg = "";
                    int code = ((RequestException) ex).getRetCode();
                    switch (code) {
                        case 10006:
                             msg = "\u975e\u6cd5\u8bf7\u6c42";
                            break;
                        case 10007:
                             msg = "\u5176\u4ed6\u9519\u8bef ";
                            break;
                        case 10019:
                             msg = "\u53c2\u6570\u4e3a\u7a7a";
                            break;
                        case 10034:
                             msg = "\u6b64\u7248\u672c\u5df2\u4e0d\u652f\u6301,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c";
                            break;
                    }
                    if (msg.length() > 0) {
                         sessionList.showTip(msg);
                    }
                }
            }
        }

    }

    public void handleMessages(List<ConversationRow> list) {
        Log.i("RxThread", "onNext:"+ ", run In :" + Thread.currentThread().getName());

        // Set before the layout changes so that any later error takes the tip-only path above.
        sessionList.isLoading = true;
        // Fewer than 50 rows sets hasPending, which stops further load-more triggers; it is not
        // cleared here.
        if(list.size()<50){
             sessionList.hasPending = true;
        }
         sessionList.loadingLayout.setVisibility(View.INVISIBLE);
         // Unlike the load subscriber, an empty list also clears the shown sessions.
         sessionList.sessions.clear();
         sessionList.sessions.addAll(list);
         sessionList.setupAdapter();
         sessionList.needRefresh = false;
         sessionList.needReload = false;
    }
}
