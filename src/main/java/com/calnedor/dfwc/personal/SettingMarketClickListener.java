/*
 * Opens this app's market listing through a market URI built from the package name. If no
 * installed activity can handle the URI, it shows a tip instead.
 */
package com.calnedor.dfwc.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SettingMarketClickListener implements View.OnClickListener {
    final Setting setting;

    SettingMarketClickListener( Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {

        Uri uri = null;
        try {
            uri = Uri.parse("market://details?id="+setting.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK makes the market activity start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setting.startActivity(intent);
        }catch (ActivityNotFoundException ex){
            setting.showTip("\u6ca1\u6709\u5b89\u88c5\u5e94\u7528\u5e02\u573a");
        }
    }
}
