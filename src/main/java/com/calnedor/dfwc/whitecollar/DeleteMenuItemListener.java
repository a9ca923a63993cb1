/*
 * Handles a pick in the author's menu on a PersonalDetail screen: index 0 opens a confirmation
 * alert whose buttons go to PersonalDetailDeleteConfirmListener, and any other index does nothing.
 */
package com.calnedor.dfwc.whitecollar;

import com.b.a.a_2;

class DeleteMenuItemListener implements a_2.b_2 {
    final PersonalDetailMoreClickListener parent;
    DeleteMenuItemListener(PersonalDetailMoreClickListener p) {
        this.parent=p;
    }
    @Override
    public void a(a_2 actionSheet, int index) {
        switch (index) {
            //删除
            case 0:
                parent.activity.showAlert("您确定要删除这条动态吗", "确定",
                        "取消", new PersonalDetailDeleteConfirmListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void a(a_2 actionSheet, boolean b) {

    }
}
