/*
 * On click, asks the package manager for the WeChat package and shows a toast saying whether it
 * was found.
 */
package com.calnedor.dfwc;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

/** Tells whether the WeChat client, which WeChat pay needs, is installed. */
class PayWeixinAvailableClick implements View.OnClickListener {
    final PayActivity activity;

    PayWeixinAvailableClick(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starts true; only the NameNotFoundException that getPackageInfo throws for a missing
        // package turns it false.
        boolean installed = true;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Toast.makeText(activity, installed ? "支持微信支付" : "未安装微信", Toast.LENGTH_SHORT).show();
    }
}
