/*
 * Handler that turns a payment result, posted as a message with what == 1, into UI changes on the
 * user detail screen. The obj string is parsed by PayResult, and its status picks the action: 6002
 * shows a network-error tip and hides loading, 6001 hides loading and toasts a cancel, 4000 shows
 * a failure tip, and 8000 and 9000 both show loading and ask the server for the state of
 * detail.orderId. Other what values and other statuses change nothing.
 */
package com.calnedor.dfwc.interflow;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnedor.dfwc.alipay.PayResult;

class DetailHandler extends Handler {
    final RecommendUserDetail detail;

    DetailHandler(RecommendUserDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1: {
                // msg.obj must be a String here; any other type throws ClassCastException.
                PayResult payResult = new PayResult(((String)msg.obj));
                payResult.parse();

                String resultStatus = payResult.getResultStatus();
                switch(resultStatus)
                {
                    case "6002":
                        this.detail.showTip("网络异常,请稍后重试");
                        this.detail.hideLoading();
                        break;
                    case "6001":
                        this.detail.hideLoading();
                        Toast.makeText(detail, " 取消支付", Toast.LENGTH_SHORT).show();
                        break;
                    case "4000":
                        this.detail.showTip("支付失败,请稍后重试");
                        break;
                    case "8000":
                        this.detail.showLoading();
                        // orderId was stored by DetailPayOrderSubscriber when the order was
                        // created, so this query is for that same order.
                        this.detail.requestOrderStatus(this.detail.orderId);
                        break;
                    case "9000":
                        this.detail.showLoading();
                        this.detail.requestOrderStatus(this.detail.orderId);
                        break;
                }

                if(!TextUtils.equals(resultStatus, "9000")) {
                    if(TextUtils.equals(resultStatus, "8000")) {
                    }
                }

                break;
            }
        }
    }
}
