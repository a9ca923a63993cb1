package com.calnedor.dfwc.personal;

import android.view.View;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

/**
 * Asks for confirmation before clearing the cache. A click builds a tip dialog with a cancel text,
 * a message and one confirm item. It also passes a dialog listener that holds this object so it
 * can reach back to Setting.
 */
class SettingClearCacheClickListener implements View.OnClickListener {
    final Setting setting;

    SettingClearCacheClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(setting, setting.getSupportFragmentManager());
        builder.setCancelText("\u53d6\u6d88");
        builder.setContent("\u786e\u5b9a\u8981\u6e05\u9664\u7f13\u5b58\u5417\uff1f");
        ArrayList<ActionSheet.ActionSheetItem> list = new ArrayList<ActionSheet.ActionSheetItem>();
        // Item id 0, with a text color and a 17dp text size converted to pixels for the current
        // screen density.
        list.add(new ActionSheet.ActionSheetItem(0, "\u786e\u5b9a", 0xff2e2e2e, DensityUtil.dip2px(setting, 17.0F)));
        // The listener receives this instance rather than the Setting, and reaches the activity
        // through its setting field.
        builder.setListener(new SettingClearCacheDialogListener(this));
        builder.setItems(list);
        // Made cancelable, so the dialog can be dismissed without choosing the item.
        builder.setCancelable(true).show();
    }

}
