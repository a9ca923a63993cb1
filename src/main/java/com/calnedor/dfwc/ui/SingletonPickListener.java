/*
 * Takes the choice from the picker opened by SingletonEditClickListener and stores it in the
 * activity's changedFields under "singleton". It mirrors the value into userInfo.marryStatus and
 * redraws the views.
 */
package com.calnedor.dfwc.ui;

import com.b.a.a_2;

class SingletonPickListener implements a_2.b_2 {

    final SingletonEditClickListener owner;

    SingletonPickListener(SingletonEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 state, int which) {
        // Index 0 stores "1" and index 1 stores "0". The string is parsed into userInfo.marryStatus,
        // so the two always agree.
        switch (which) {
            case 0:
                owner.activity.changedFields.put("singleton", "1");
                break;
            case 1:
                owner.activity.changedFields.put("singleton", "0");
                break;
        }
        // An index other than 0 or 1 stores nothing, so the value already under "singleton" is
        // parsed again.
        owner.activity.userInfo.marryStatus = Integer.valueOf(owner.activity.changedFields.get("singleton"));
        owner.activity.refreshViews();
    }

    @Override
    public void a(a_2 state, boolean isCancel) {
    }
}
