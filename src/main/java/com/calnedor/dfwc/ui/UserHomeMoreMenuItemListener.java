/*
 * Acts on the index picked in the more-actions sheet. Index 0 opens user detail, 1 starts
 * ReportActivity for the viewed user, and 2 opens the blacklist sheet. Any other index and every
 * dismissal do nothing.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.whitecollar.ReportActivity;

class UserHomeMoreMenuItemListener implements ActionSheet.ActionSheetItemClickListener {

    final UserHomeMoreMenuClickListener menuListener;

    UserHomeMoreMenuItemListener(UserHomeMoreMenuClickListener listener) {
        menuListener = listener;
    }

    @Override public void onDismiss(ActionSheet actionSheet, boolean open) {

    }

    @Override public void onItemClick(ActionSheet actionSheet, int index) {
        Intent intent;
        // These indexes match the order in which UserHomeMoreMenuClickListener adds the items.
        switch (index) {
            case 0:
                menuListener.page.openUserDetail();
                break;
            case 1:
                intent = new Intent(menuListener.page, ReportActivity.class);
                // The report screen receives the whole userInfo under the key userbaseinfo and the
                // value 4 under reportCategory.
                intent.putExtra("userbaseinfo", menuListener.page.userInfo);
                intent.putExtra("reportCategory", 4);
                menuListener.page.startActivity(intent);
                break;
            case 2:
                menuListener.page.showBlacklistSheet();
                break;
            default:
                break;
        }
    }
}
