/*
 * Receives the server's create-order reply for the user detail screen and either starts a WeChat
 * payment or reports why it can't. On code 200 it stores the order number on the detail screen,
 * fills a payment request from the reply's weixin object, and hands it to the screen's wxApi,
 * toasting when that call returns true. Other codes become tips or, for 10052, an alert whose
 * button closes the screen. A transport error hides loading and shows a network tip.
 */
package com.calnedor.dfwc.interflow;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class DetailPayOrderSubscriber extends Subscriber<JSONObject> {
    final RecommendUserDetail detail;

    DetailPayOrderSubscriber(RecommendUserDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.detail.hideLoading();
        this.detail.showTip("网络异常,请检查网络配置");
    }

    @Override
    public void onNext(JSONObject response) {
        this.handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        // getIntValue gives 0 when code is absent, which falls to the default branch below and
        // shows nothing.
        int code = response.getIntValue("code");
        if(code == 200) {
            // Build the WeChat pay request from the server's order data
            JSONObject weixin = response.getJSONObject("weixin");
            // Saved before the payment starts so DetailHandler can query this order once the
            // payment result comes back.
            this.detail.orderId = weixin.getString("out_trade_no");
            com.tencent.b.b.f.a_2 payReq = new com.tencent.b.b.f.a_2();
            payReq.c = "YOUR_WECHAT_APP_ID";
            payReq.d = "YOUR_WECHAT_PARTNER_ID";
            payReq.e = weixin.getString("prepay_id");
            payReq.f = weixin.getString("nonce_str");
            payReq.g = weixin.getString("timestamp");
            payReq.h = weixin.getString("package");
            payReq.i = weixin.getString("sign");
            payReq.j = "app data";
            // The toast appears only when this call returns true; on false nothing is shown.
            if(this.detail.wxApi.a(payReq)) {
                Toast.makeText(this.detail, "正常调起支付", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            String tip = "";
            switch(code) {
                case 10034: {
                    tip = "此版本已不支持,请升级到最新版本";
                    break;
                }
                case 10036: {
                    tip = "由于对方设置，您无法获取Ta的联系方式";
                    break;
                }
                case 10037: {
                    tip = "创建订单失败， 请稍后重试";
                    break;
                }
                case 10052: {
                    // tip stays empty for this code, so only the alert appears; its button ends
                    // the activity through ContactAlertClickListener.
                    this.detail.showAlertNoCancel("", "您已经获取过该用户的联系方式", "确定", new ContactAlertClickListener(this));
                    break;
                }
                default: {
                    break;
                }
            }

            // Codes without a message, such as 10052 or unknown ones, leave tip empty and skip
            // this.
            if(!TextUtils.isEmpty(tip)) {
                this.detail.showTip(tip);
            }
        }
    }
}
