/*
 * Receives the result of a conversation-list load for SessionList. A delivered list replaces the
 * shown sessions when it is non-empty, rebuilds the adapter and clears needRefresh and needReload.
 * A failure marks the footer as failed, clears the same flags and picks one tip from the unwrapped
 * exception. Both paths leave the flags cleared, so the load-more listener and pull-to-refresh can
 * start again.
 */
package com.calnedor.dfwc.personal;

import android.util.Log;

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

class SessionListLoadSubscriber extends Subscriber {
    final SessionList sessionList;

    SessionListLoadSubscriber(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void onNext( Object data) {
        handleList((List<ConversationRow>) data);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Throwable ex = ExceptionUnwrapper.unwrap(e);
        // The failed footer is shown only when the load was not a reload and the adapter exists.
        if (!sessionList.needReload && sessionList.wrapperAdapter != null) {
            sessionList.wrapperAdapter.setLoadFailed(true);
            sessionList.wrapperAdapter.updateFooter();
        }
        sessionList.needRefresh = false;
        sessionList.needReload = false;
        // Checks run in order and the first match wins. Connectivity is tested before the
        // exception type, so any error while offline gets the offline tip.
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
            // Only the four listed return codes produce a tip; any other code leaves msg empty and
            // nothing is shown.
            int code = ((RequestException) ex).getRetCode();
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
    }

    public void handleList(List<ConversationRow> list) {

        Log.i("RxThread", "onNext:"+ ", run In :" + Thread.currentThread().getName());

        // Fewer than 50 rows sets hasPending, which the load-more listener then treats as a reason
        // to stop; the flag is never cleared here. For example, 30 rows sets it, while 50 rows
        // leave it as it was.
        if (list.size() < 50) {
            sessionList.hasPending = true;
        }
        // An empty result keeps the previous sessions rather than clearing them, but the adapter
        // is still rebuilt.
        if (list.size() > 0) {
            sessionList.sessions.clear();
            sessionList.sessions.addAll(list);
        }
        sessionList.setupAdapter();
        sessionList.needRefresh = false;
        sessionList.needReload = false;
    }
}
