/*
 * Pull-to-refresh handler for HotGatherFragment that reloads from "0" and shares the fragment's
 * requesting flag with HotGatherScrollListener.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HotGatherFragmentRefreshHandler implements PtrHandler
{
    final HotGatherFragment fragment;

    HotGatherFragmentRefreshHandler(HotGatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout)
    {
        if (!fragment.requesting)
        {
            fragment.requesting = true;
            // Clearing dataLoaded lets HotGatherScrollListener page again after the refresh, and
            // refreshing marks the reply as a full reload.
            fragment.dataLoaded = false;
            fragment.refreshing = true;
            fragment.reloadData("0", "0");
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1)
    {
        // A pull is allowed only when no request is running and the fragment is visible to the
        // user, and then only if the library finds the content scrolled to its top.
        return (!fragment.requesting && fragment.visibleToUser) ?
                PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1) : false;

    }
}
