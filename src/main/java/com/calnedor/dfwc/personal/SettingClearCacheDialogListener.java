/*
 * Reacts to the confirm dialog: tapping any item shows the loading indicator and then calls
 * startClearCache, while dismissal does nothing.
 */
package com.calnedor.dfwc.personal;

import com.widget.actionsheet.ActionSheet;

class SettingClearCacheDialogListener implements ActionSheet.ActionSheetItemClickListener {
    final SettingClearCacheClickListener owner;

    SettingClearCacheDialogListener( SettingClearCacheClickListener clearCacheClickListener) {
        this.owner = clearCacheClickListener;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean cancelClick) {

    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int position) {
        // position is not checked, since the dialog built by SettingClearCacheClickListener has a
        // single item.
        owner.setting.showLoading();
        owner.setting.startClearCache();
    }
}
