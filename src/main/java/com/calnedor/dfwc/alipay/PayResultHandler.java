/*
 * Turns the raw string returned by the Alipay SDK into user feedback on the handler's thread.
 * Status 9000 starts a server-side order check, a few known codes show fixed toasts, and any other
 * code shows the result's memo if it has one.
 */
package com.calnedor.dfwc.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayResultHandler extends Handler {

    final PayDemoActivity activity;

    PayResultHandler(PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // PayTaskRunnable posts only what 1; any other message is ignored.
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parse();
                // Switching on a String needs resultStatus to be non-null; a null value throws
                // NullPointerException.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                switch (resultStatus){
                    // No success toast is shown here; it comes from PaySuccessCallback once the
                    // order query returns code 200.
                    case "9000": activity.checkPayResult(activity.outTradeNo); break;
                    case "8000": Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show(); break;
                    // 判断resultStatus 为非9000则代表可能支付失败
                    case "4000": Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show(); break;
                    case "6001": Toast.makeText(activity, " 取消支付", Toast.LENGTH_SHORT).show(); break;
                    // 判断resultStatus 为非9000则代表可能支付失败
                    case "6002": Toast.makeText(activity, " 网络连接出错", Toast.LENGTH_SHORT).show(); break;
                    default:
                        if (!TextUtils.isEmpty(payResult.getMemo())) {
                            Toast.makeText(activity, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                if (!TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultStatus, "8000")) {}

                break;
            }
            default:
                break;
        }
    }

}
