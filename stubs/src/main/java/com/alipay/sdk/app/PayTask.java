// Stand-in for Alipay's PayTask: billing stand-in, answers unpaid (6001, cancelled) unless a test has called setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) { }

    /** For tests only: whether the next payments answer paid (9000). */
    public static void setPaidForTest(boolean value) { paid = value; }

    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
