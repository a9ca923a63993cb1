/*
 * Handles the choice from the car-ownership sheet. It stores "1" or "0" under car in
 * changedFields, copies the parsed number into userInfo and redraws.
 */
package com.calnedor.dfwc.ui;

import com.widget.actionsheet.ActionSheet;

class CarOwnershipChoiceListener implements ActionSheet.ActionSheetItemClickListener {
    final CarOwnershipClickListener carClick;

    CarOwnershipChoiceListener(CarOwnershipClickListener carClick) {
        this.carClick = carClick;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first sheet item (owned) and 1 is the second. Any other index writes
        // nothing, so the parse below reads whatever car value was stored before.
        switch (index) {
            case 0:
                carClick.activity.changedFields.put("car", "1");
                break;
            case 1:
                carClick.activity.changedFields.put("car", "0");
                break;
        }
        carClick.activity.userInfo.car = Integer.valueOf(carClick.activity.changedFields.get("car"));
        carClick.activity.refreshViews();
    }
}
