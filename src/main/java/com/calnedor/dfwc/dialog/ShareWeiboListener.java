/*
 * Reports share target id 4 to the sheet's listener, which must already be set, then dismisses the
 * sheet.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class ShareWeiboListener implements View.OnClickListener {

    final ShareActionSheet sheet;

    ShareWeiboListener(ShareActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.shareListener.onShareTargetSelected(4);
        sheet.dismiss();
    }
}
