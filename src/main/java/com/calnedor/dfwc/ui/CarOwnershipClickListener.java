/*
 * On the user's own profile, opens a sheet that asks whether the user owns a car. It lists an
 * owned item, then a not-owned item, plus a cancel button, and hands the choice to
 * CarOwnershipChoiceListener.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class CarOwnershipClickListener implements View.OnClickListener {
    final UserDetailInfoActivity activity;

    CarOwnershipClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSelf) {
            TipDialogFragment.Builder b = TipDialogFragment.createBuilder(activity, activity.getSupportFragmentManager());
            b.setCancelText("取消");
            b.setContent("是否购车");
            ArrayList<ActionSheet.ActionSheetItem> items = new ArrayList<>();
            // This item order fixes the indices the choice listener reads: index 0 stores car 1
            // and index 1 stores car 0. Both items use 17dp text converted to pixels for the
            // device.
            items.add(new ActionSheet.ActionSheetItem(0, "已购", 0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
            items.add(new ActionSheet.ActionSheetItem(0, "未购", 0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
            b.setItemClickListener(new CarOwnershipChoiceListener(this));
            b.setItems(items);
            b.setCancelable(true).show();
        }
    }
}
