package com.calnedor.dfwc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.calnedor.dfwc.event.IntCounter;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands a pay's result to this activity of the app's package. Its code goes out as an
 * IntCounter (0 paid, -1 failed, -2 cancelled), which the screen waiting for the pay reads.
 */
public class WXPayEntryActivity extends Activity implements com.tencent.b.b.g.b_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.tencent.b.b.g.c_2.a(this, "YOUR_WECHAT_APP_ID").a(getIntent(), this);
        finish();
    }

    /** onResp */
    @Override
    public void a(com.tencent.b.b.f.b_2 resp) {
        EventBus.getDefault().post(new IntCounter(resp.a));
    }
}
