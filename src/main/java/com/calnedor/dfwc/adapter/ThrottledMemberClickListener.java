/*
 * Passes an action-icon tap to the adapter's ItemClickListener at most once per second across all
 * pages, using the adapter's shared lastClickTime. For example, after a tap accepted at 5000 ms, a
 * tap at 5600 ms is dropped and one at 6000 ms goes through. Taps made with no listener set are
 * dropped without updating the time.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.UserBaseInfo;

class ThrottledMemberClickListener implements android.view.View.OnClickListener {
    final JobCategoryMemberPagerAdapter owner;

    final UserBaseInfo member;

    ThrottledMemberClickListener(final JobCategoryMemberPagerAdapter owner, UserBaseInfo item) {
        this.owner = owner;
        member = item;

    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null && (owner.lastClickTime <= 0
                || android.os.SystemClock.elapsedRealtime() - owner.lastClickTime >= 1000)) {
            owner.lastClickTime = android.os.SystemClock.elapsedRealtime();
            owner.listener.onMemberClick(member);
        }
    }

}
