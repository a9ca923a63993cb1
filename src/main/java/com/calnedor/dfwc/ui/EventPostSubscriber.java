/*
 * Rx subscriber for an integer result code from a UserHomeActivity request tied to targetId.
 * onError checks connectivity first, then ConnectException, SocketTimeoutException and IOException
 * in that order, showing a network tip for whichever matches. handleResult posts to EventBus on
 * code 200 and maps the listed failure codes to tips. Both paths hide the loading indicator.
 */
package com.calnedor.dfwc.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Handles the result code of a request about targetId. On success it passes an IdHolder for
 * targetId to EventBus; otherwise it shows a tip.
 */
class EventPostSubscriber extends Subscriber
{
    /**
     * Fixed at construction and wrapped in the IdHolder that is posted on success.
     */
    final long targetId;
    final UserHomeActivity activity;

    EventPostSubscriber(final UserHomeActivity userhomeactivity, final long targetId) {
        super();
        this.activity = userhomeactivity;
        this.targetId = targetId;
    }

    @Override
    public void onNext(final Object o) {
        this.handleResult((Integer)o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable t) {
        if (!NetworkUtils.isNetworkAvailable()) {
            this.activity.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
        }
        else if (t instanceof ConnectException) {
            this.activity.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
        }
        else if (t instanceof SocketTimeoutException) {
            this.activity.showTip("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6");
        }
        else if (t instanceof IOException) {
            // Checked after ConnectException and SocketTimeoutException, which are both
            // IOException subclasses, so those two keep their own tips. Throwables outside this
            // hierarchy get no tip.
            this.activity.showTip("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
        }
        this.activity.hideLoading();
    }

    public void handleResult(final Integer n) {
        String s = "";
        this.activity.hideLoading();
        if (n == 200) {
            // Goes to the default EventBus instance, so any handler registered there for IdHolder
            // receives targetId.
            EventBus.getDefault().post(new IdHolder(this.targetId));
        }
        else {
            switch (n) {
                case 10034: {
                    s = "\u6b64\u7248\u672c\u5df2\u4e0d\u652f\u6301,\u8bf7\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c";
                    break;
                }
                case 10006: {
                    s = "\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u65b0\u5c1d\u8bd5";
                    break;
                }
                case 10019: {
                    s = "\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u65b0\u5c1d\u8bd5";
                    break;
                }
                case 10007: {
                    s = "\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u65b0\u5c1d\u8bd5";
                    break;
                }
                case 10013: {
                    s = "\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u65b0\u5c1d\u8bd5";
                    break;
                }
            }
            // Code 10034 has its own tip, while 10006, 10019, 10007 and 10013 share one. Any other
            // code, for example 0, leaves s empty and shows nothing.
            if (s.length() > 0) {
                this.activity.showTip(s);
            }
        }
    }
}
