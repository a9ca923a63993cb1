/*
 * Handles the choice from the house-ownership sheet. It stores "1" or "0" under house in
 * changedFields, then copies the parsed number into userInfo and redraws.
 */
package com.calnedor.dfwc.ui;

import com.widget.actionsheet.ActionSheet;

class HouseOwnershipChoiceListener implements ActionSheet.ActionSheetItemClickListener {
    final HouseOwnershipClickListener houseClick;

    HouseOwnershipChoiceListener(HouseOwnershipClickListener houseClick) {
        this.houseClick = houseClick;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first sheet item (owned) and 1 is the second. Another index writes
        // nothing, so the parse below reads the earlier house value.
        switch (index) {
            case 0:
                houseClick.activity.changedFields.put("house", "1");
                break;
            case 1:
                houseClick.activity.changedFields.put("house", "0");
                break;
        }

        houseClick.activity.userInfo.house = Integer.valueOf(houseClick.activity.changedFields.get("house"));
        houseClick.activity.refreshViews();
    }
}
