/*
 * Connects pull-to-refresh to the follow view. A pull is allowed only when no load is in progress,
 * the view is active and the user is logged in. Starting a refresh marks the view as loading and
 * requests dynamics from the start.
 */
package com.calnedor.dfwc.whitecollar;

import android.util.Log;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FollowPullHandler implements PtrHandler {
    final WhiteWcFollow follow;

    FollowPullHandler(WhiteWcFollow follow) {this.follow = follow;}

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The guard stops a second refresh from starting while hasLoadedData is still set.
        if(!follow.hasLoadedData) {
            Log.d("WhiteWCDynamic", "refresh data");
            follow.hasLoadedData = true;
            // Clearing isLoadingMore lets this refresh take over from any load-more that was
            // marked in progress.
            follow.isLoadingMore = false;
            follow.loginChecked = true;
            follow.refreshDynamics("0", "0");
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Returns false if a load is running, the view is inactive or the user is logged out.
        // Otherwise it defers to the library's check of whether the content is scrolled to its
        // top.
        return follow.hasLoadedData || !follow.isActive || !DFWCApplication.isLogin ? false : PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
}
