/*
 * Drives pull-to-refresh on the user home page from PullLayout swipe events. Progress events scale
 * the detail icon by the pulled fraction and arm a refresh once the pull passes half the range. On
 * release, an armed swipe starts loadDynamics and any other release resets the icon. swipeArmed
 * carries state between the two callbacks, and the activity's refreshing flag mutes them while a
 * load runs.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.views.PullLayout;

class HomeSwipeListener
implements PullLayout.SwipeListener {
    boolean swipeArmed;
    final UserHomeActivity activity;

    HomeSwipeListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeProgress(final float n, final float n2, final boolean b) {
        if (!this.activity.refreshing) {
            if (!b || n <= 0.0f) {
                this.activity.updateDetailIcon(false);
                return;
            }
            this.activity.animateDetailIcon(true, 1.0f * n / n2);
            // With n2 = 200, a pull of 120 arms the refresh because 120 > 100, and a pull of 80
            // does not; the icon fractions are 0.6 and 0.4.
            this.swipeArmed = (n > 0.5f * n2);
        }
    }

    @Override
    public void onSwipeRelease(final float n, final float n2) {
        if (this.activity.refreshing) {
            if (this.swipeArmed) {
                this.swipeArmed = false;
                this.activity.updateDetailIcon(false);
            }
            return;
        }
        if (this.swipeArmed) {
            this.swipeArmed = false;
            this.activity.reachedEnd = false;
            this.activity.refreshing = true;
            this.activity.loading = true;
            // The flags are set first and rolled back when offline, so the icon returns to idle
            // and a later pull can retry.
            if (!NetworkUtils.isNetworkAvailable()) {
                this.activity.showTip("当前网络不可用,请检查网络配置");
                this.activity.refreshing = false;
                this.activity.loading = false;
                this.activity.updateDetailIcon(false);
                return;
            }
            if (DFWCApplication.isLogin) {
                this.activity.loadDynamics(DFWCApplication.userNo, this.activity.userInfo.userId);
            }
            else {
                // A logged-out viewer sends 0 in place of userNo.
                this.activity.loadDynamics(0, this.activity.userInfo.userId);
            }
            this.activity.updateDetailIcon(true);
            return;
        }
        this.activity.updateDetailIcon(false);
    }
}
