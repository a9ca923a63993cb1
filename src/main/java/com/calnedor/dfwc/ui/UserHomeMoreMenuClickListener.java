/*
 * Builds and shows the more-actions sheet for the viewed user. It always has exactly three items:
 * detail, report, and a blacklist entry whose label depends on page.userInfo.shielded.
 * UserHomeMoreMenuItemListener switches on positions 0, 1 and 2, so the order here must stay in
 * step with that switch.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class UserHomeMoreMenuClickListener implements View.OnClickListener {

    final UserHomePageNew page;

    UserHomeMoreMenuClickListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public void onClick(View v) {
        ActionSheet.ActionSheetBuilder sheetBuilder = ActionSheet.createBuilder(page,
                page.getSupportFragmentManager()).setCancelButtonTitle("取消");
        ArrayList<ActionSheet.ActionSheetItem> list = new ArrayList<>();

        // Every item uses color 0xff2e2e2e and a 17 dp value converted to pixels for this page.
        list.add(new ActionSheet.ActionSheetItem(0, "查看详情", 0xff2e2e2e, DensityUtil.dpToPx(page, 17.0f)));
        // Only the third label differs between the two states. Index 2 leads to showBlacklistSheet
        // either way.
        if (page.userInfo.shielded) {
            list.add(new ActionSheet.ActionSheetItem(0, "举报", 0xff2e2e2e, DensityUtil.dpToPx(page, 17.0f)));
            list.add(new ActionSheet.ActionSheetItem(0, "取消拉黑", 0xff2e2e2e, DensityUtil.dpToPx(page,
                    17.0f)));
        } else {
            list.add(new ActionSheet.ActionSheetItem(0, "举报", 0xff2e2e2e, DensityUtil.dpToPx(page, 17.0f)));
            list.add(new ActionSheet.ActionSheetItem(0, "拉黑", 0xff2e2e2e, DensityUtil.dpToPx(page, 17.0f)));
        }
        // The item listener keeps this object so it can reach page when an item is tapped.
        sheetBuilder.setListener(new UserHomeMoreMenuItemListener(this));
        sheetBuilder.setItems(list);
        sheetBuilder.setCancelableOnTouchOutside(true).show();
    }
}
