/*
 * Records the picked sex: index 0 stores "1" and index 1 stores "0" under "sex" in changedFields.
 * The stored string is then parsed into userInfo.sex and the views are redrawn.
 */
package com.calnedor.dfwc.ui;

import com.b.a.a_2;

class SexPickListener implements a_2.b_2 {
    final SexEditClickListener owner;

    SexPickListener(SexEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 state, int which) {
        switch (which) {
            case 0:
                owner.activity.changedFields.put("sex", "1");
                break;
            case 1:
                owner.activity.changedFields.put("sex", "0");
                break;
        }
        // Any other index leaves the map unchanged, so whatever was stored earlier is parsed
        // again.
        owner.activity.userInfo.sex = Integer.valueOf(owner.activity.changedFields.get("sex"));
        owner.activity.refreshViews();
    }

    @Override
    public void a(a_2 state, boolean isCancel) {
    }
}
